/*
 * Binds BindShopActivity's layout to nine fields and wires the later-bind and submit buttons to
 * unBindClick and bindSubmit; reset clears the same nine fields.
 */
package com.raldenia.doctor.ui.me;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.ClearableEditText;
import com.raldenia.doctor.R;

public class BindShopActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final BindShopActivity target,
            Object source)
    {
        View view;
        // Each lookup fails with its description if the id is missing from the layout, and each
        // cast throws ClassCastException if the view is of another type; shop_name_editText is
        // cast to TextView to match its field.
        view = finder.findRequiredView(source, R.id.shop_code_editText,
                "field 'mCodeEditText'");
        target.mCodeEditText = (ClearableEditText) view;
        view = finder.findRequiredView(source, R.id.bind_city_tv,
                "field 'mCityTextView'");
        target.mCityTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.bind_com_tv,
                "field 'mComNameTextView'");
        target.mComNameTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.shop_name_editText,
                "field 'mNameEditText'");
        target.mNameEditText = (TextView) view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (CenterTitleToolbar) view;
        view = finder.findRequiredView(source, R.id.bind_tip_b, "field 'mBindTip'");
        target.mBindTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.city_tr, "field 'mCityTr'");
        target.mCityTr = (TableRow) view;
        view = finder.findRequiredView(source, R.id.company_tr, "field 'mCompanyTr'");
        target.mCompanyTr = (TableRow) view;
        view = finder.findRequiredView(source, R.id.store_tr, "field 'mStoreTr'");
        target.mStoreTr = (TableRow) view;
        // These two views are looked up only to attach listeners, so they have no field and reset
        // has nothing to clear for them.
        view = finder
                .findRequiredView(source, R.id.later_bind, "method 'unBindClick'");
        // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the
        // view on each accepted click, has run, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.unBindClick();
            }
        });
        view = finder.findRequiredView(source, R.id.shop_code_submit,
                "method 'bindSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.bindSubmit();
            }
        });
    }

    /**
     * Listeners attached in inject stay on the views after reset.
     */
    public static void reset(BindShopActivity target)
    {
        target.mCodeEditText = null;
        target.mCityTextView = null;
        target.mComNameTextView = null;
        target.mNameEditText = null;
        target.mToolbar = null;
        target.mBindTip = null;
        target.mCityTr = null;
        target.mCompanyTr = null;
        target.mStoreTr = null;
    }
}
