/*
 * Binds and clears the text view of a property row holder: inject looks up the required
 * R.id.textView in the source and stores it in mTextView, and reset sets that field back to null.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class PropertyListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PropertyListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = (TextView) view;
  }

  public static void reset(PropertyListAdapter.ViewHolder target) {
    target.mTextView = null;
  }
}
