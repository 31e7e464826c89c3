/*
 * Binds HouseTypeListAdapter.ViewHolder's text field to the view with id textView in the source,
 * failing with the quoted field name if it is absent; reset clears the field.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class HouseTypeListAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.adapter.HouseTypeListAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
        target.mTextView = (TextView) view;
    }

    public static void reset(com.raldenia.doctor.adapter.HouseTypeListAdapter.ViewHolder target) {
        target.mTextView = null;
    }
}
