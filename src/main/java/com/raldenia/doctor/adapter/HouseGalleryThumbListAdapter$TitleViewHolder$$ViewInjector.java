/*
 * Looks up the R.id.textView view in the source and stores it in a TitleViewHolder's mTextView;
 * reset sets the field back to null so the holder no longer references the view.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class HouseGalleryThumbListAdapter$TitleViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseGalleryThumbListAdapter.TitleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = (TextView) view;
  }

  public static void reset(HouseGalleryThumbListAdapter.TitleViewHolder target) {
    target.mTextView = null;
  }
}
