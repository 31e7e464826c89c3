/*
 * Binds the views of TakePhotosActivity's layout to its fields and wires two click handlers.
 * inject looks up each required view by id, casts it to the field's type and stores it on the
 * target. The save and edit text views also get debounced click listeners that call saveClick and
 * editClick. reset clears the same fifteen fields again.
 */
package com.raldenia.doctor.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class TakePhotosActivity$$ViewInjector {
  /**
   * Each findRequiredView call takes a description naming the field (and method, if any). That
   * text goes into the error raised when the layout lacks the id. Each cast must match the field's
   * declared type, or the assignment fails at runtime.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.resource.TakePhotosActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mToolbar'");
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.photos_save_tv, "field 'mPhotosSaveTv' and method 'saveClick'");
    target.mPhotosSaveTv = (android.widget.TextView) view;
    // The debouncing listener passes one click to doClick and drops clicks that follow it too
    // closely. So a fast double tap runs saveClick only once, which matters because saveClick
    // finishes the activity.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.saveClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'mEditTv' and method 'editClick'");
    target.mEditTv = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scan_status_tv, "field 'scanStatusTv'");
    target.scanStatusTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.stick_status_tv, "field 'stickStatusTv'");
    target.stickStatusTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.getpicture_status_tv, "field 'getpictureStatusTv'");
    target.getpictureStatusTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.status_layout, "field 'mStatusLayout'");
    target.mStatusLayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.bed_label_tv, "field 'mBedLabelTv'");
    target.mBedLabelTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bed_gv, "field 'mBedGv'");
    target.mBedGv = (com.raldenia.common.widget.WrapHeightGridView) view;
    view = finder.findRequiredView(source, R.id.living_label_tv, "field 'mLivingLabelTv'");
    target.mLivingLabelTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.living_gv, "field 'mLivingGv'");
    target.mLivingGv = (com.raldenia.common.widget.WrapHeightGridView) view;
    view = finder.findRequiredView(source, R.id.toilet_label_tv, "field 'mToiletLabelTv'");
    target.mToiletLabelTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toilet_gv, "field 'mToiletGv'");
    target.mToiletGv = (com.raldenia.common.widget.WrapHeightGridView) view;
    view = finder.findRequiredView(source, R.id.other_label_tv, "field 'mOtherLabelTv'");
    target.mOtherLabelTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.other_gv, "field 'mOtherGv'");
    target.mOtherGv = (com.raldenia.common.widget.WrapHeightGridView) view;
  }

  /**
   * Nulls every field that inject set, so the activity stops holding views after they are unbound.
   * A field added to inject must be added here as well.
   */
  public static void reset(com.raldenia.doctor.ui.resource.TakePhotosActivity target) {
    target.mToolbar = null;
    target.mPhotosSaveTv = null;
    target.mEditTv = null;
    target.scanStatusTv = null;
    target.stickStatusTv = null;
    target.getpictureStatusTv = null;
    target.mStatusLayout = null;
    target.mBedLabelTv = null;
    target.mBedGv = null;
    target.mLivingLabelTv = null;
    target.mLivingGv = null;
    target.mToiletLabelTv = null;
    target.mToiletGv = null;
    target.mOtherLabelTv = null;
    target.mOtherGv = null;
  }
}
