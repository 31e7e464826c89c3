/*
 * Binds the views of BindNewPhoneActivity's layout to its fields and wires two clicks to its
 * handlers. inject looks up each view in the given source and casts it to its field type. It
 * attaches debouncing listeners that call getCodeClick and okClick, and reset later clears the
 * five fields.
 */
package com.raldenia.doctor.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;

public class BindNewPhoneActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final BindNewPhoneActivity target,
            Object source)
    {
        View view;
        // Each description string names the field or method that needed the view and appears in
        // ButterKnife's error if the id is absent; a view of another type fails the cast with
        // ClassCastException.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (CenterTitleToolbar) view;
        view = finder.findRequiredView(source, R.id.get_verification,
                "field 'mGetcodeTv' and method 'getCodeClick'");
        target.mGetcodeTv = (TextView) view;
        // The anonymous listener captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.getCodeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.account_editText,
                "field 'mAccountEditText'");
        target.mAccountEditText = (EditText) view;
        view = finder.findRequiredView(source, R.id.ok_btn,
                "field 'mOkBtn' and method 'okClick'");
        target.mOkBtn = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.okClick();
            }
        });
        view = finder.findRequiredView(source, R.id.vcode_editText,
                "field 'mVcodeEditText'");
        target.mVcodeEditText = (EditText) view;
    }

    /**
     * Only fields are nulled; the click listeners set in inject stay on the views.
     */
    public static void reset(BindNewPhoneActivity target)
    {
        target.mToolbar = null;
        target.mGetcodeTv = null;
        target.mAccountEditText = null;
        target.mOkBtn = null;
        target.mVcodeEditText = null;
    }
}
