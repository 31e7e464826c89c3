/*
 * Finds the four text views of a commission package row by id in source and stores them in
 * HouseCommissionPackageAdapter.ViewHolder, casting each to TextView; reset nulls the same four
 * fields.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class HouseCommissionPackageAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a missing id makes finder fail with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final HouseCommissionPackageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_textView, "field 'mNameTextView'");
    target.mNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.preferential_textView, "field 'mPreferentialTextView'");
    target.mPreferentialTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.bc_textView, "field 'mBcTextView'");
    target.mBcTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.ac_textView, "field 'mAcTextView'");
    target.mAcTextView = (TextView) view;
  }

  public static void reset(HouseCommissionPackageAdapter.ViewHolder target) {
    target.mNameTextView = null;
    target.mPreferentialTextView = null;
    target.mBcTextView = null;
    target.mAcTextView = null;
  }
}
