/*
 * Wires a client row holder. inject finds three required views in the source, the name and phone
 * text views and the checkbox, and casts each to its field's type. reset sets all three fields
 * back to null.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class UnReportListAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnReportListAdapter.ItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name_textView, "field 'mUserNameTextView'");
    target.mUserNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_textView, "field 'mPhoneTextView'");
    target.mPhoneTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mCheckbox = (CheckBox) view;
  }

  public static void reset(UnReportListAdapter.ItemViewHolder target) {
    target.mUserNameTextView = null;
    target.mPhoneTextView = null;
    target.mCheckbox = null;
  }
}
