/*
 * Binds the three views of an image row to the holder's fields by id and casts each one to its
 * field type; reset clears them again. Every lookup is required, so a row layout without one of
 * these ids makes binding fail, with the quoted field name in the error.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class AddHouseTypeImageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddHouseTypeImageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vr_cover_iv, "field 'mVrCoverIv'");
    target.mVrCoverIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cover_textView, "field 'mCoverTextView'");
    target.mCoverTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete_iv, "field 'mDeleteIv'");
    target.mDeleteIv = (ImageView) view;
  }

  public static void reset(AddHouseTypeImageAdapter.ViewHolder target) {
    target.mVrCoverIv = null;
    target.mCoverTextView = null;
    target.mDeleteIv = null;
  }
}
