/*
 * Fills a PackageAdapter.ViewHolder's name and description fields from its row view. inject looks
 * up each id as a required view and casts it to TextView, and reset sets both fields back to null.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class PackageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.adapter.PackageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_textView, "field 'mNameTextView'");
    target.mNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.desc_textView, "field 'mDescTextView'");
    target.mDescTextView = (TextView) view;
  }

  public static void reset(com.raldenia.doctor.adapter.PackageAdapter.ViewHolder target) {
    target.mNameTextView = null;
    target.mDescTextView = null;
  }
}
