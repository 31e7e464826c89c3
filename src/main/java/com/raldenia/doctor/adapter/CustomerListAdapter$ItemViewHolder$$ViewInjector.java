/*
 * Binds the seven text views of a customer list item, found by id in source, to the fields of
 * CustomerListAdapter.ItemViewHolder, and nulls them again in reset.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class CustomerListAdapter$ItemViewHolder$$ViewInjector {
  /**
   * Every id is required: a missing view makes finder fail with the quoted field name, and each
   * found view is cast to TextView, so the layout must use text views for all seven ids.
   */
  public static void inject(ButterKnife.Finder finder, final CustomerListAdapter.ItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_textView, "field 'mNameTextView'");
    target.mNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_textView, "field 'mPhoneTextView'");
    target.mPhoneTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_textView, "field 'mStatusTextView'");
    target.mStatusTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_textView2, "field 'mStatusTextView2'");
    target.mStatusTextView2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.addr_textView, "field 'mAddrTextView'");
    target.mAddrTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_textView, "field 'mDateTextView'");
    target.mDateTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.intention_textView, "field 'mIntentionTextView'");
    target.mIntentionTextView = (TextView) view;
  }

  /**
   * Drops the holder's references in the same seven fields that inject filled.
   */
  public static void reset(CustomerListAdapter.ItemViewHolder target) {
    target.mNameTextView = null;
    target.mPhoneTextView = null;
    target.mStatusTextView = null;
    target.mStatusTextView2 = null;
    target.mAddrTextView = null;
    target.mDateTextView = null;
    target.mIntentionTextView = null;
  }
}
