/*
 * Binds the activity's layout views to its fields and attaches four click handlers. `inject` runs
 * after the layout is set, and `reset` undoes the field bindings. Each view is looked up by id in
 * `source` through the finder, cast to the field's type and stored on `target`. Each lookup stands
 * alone, so their order does not matter.
 */
package com.raldenia.doctor.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class ResourceInfoFromHomeActivity$$ViewInjector {
  /**
   * `target` is final so the anonymous listeners below can call back into it. `source` is what the
   * finder searches; `ButterKnife.inject(this)` passes the activity itself.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.resource.ResourceInfoFromHomeActivity target, Object source) {
    View view;
    // `findRequiredView` fails with the quoted description, which names the field, when the id is
    // absent from `source`, so injection stops at the first missing view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // The cast must match the field's declared type, or a `ClassCastException` is raised here.
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.housetype_name_tv, "field 'mHousetypeNameTv'");
    target.mHousetypeNameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.room_count_et, "field 'mRoomCountEt'");
    target.mRoomCountEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.hall_count_tv, "field 'mHallCountTv'");
    target.mHallCountTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toilet_count_tv, "field 'mToiletCountTv'");
    target.mToiletCountTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.info_area_et, "field 'mInfoAreaEt'");
    target.mInfoAreaEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.info_area_unit_tv, "field 'mInfoAreaUnitTv'");
    target.mInfoAreaUnitTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.typeImagesGridView, "field 'mTypeImagesGridView'");
    target.mTypeImagesGridView = (com.raldenia.common.widget.WrapHeightGridView) view;
    view = finder.findRequiredView(source, R.id.vr_cover_iv, "field 'mVrCoverIv' and method 'onCoverImageClick'");
    target.mVrCoverIv = (android.widget.ImageView) view;
    // `DebouncingOnClickListener` drops clicks that arrive in quick succession, so a double tap
    // runs the handler once; the clicked view argument is ignored.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCoverImageClick();
        }
      });
    view = finder.findRequiredView(source, R.id.go_take_photos_btn, "field 'mGoTakePhotosBtn' and method 'go2TakePhotos'");
    target.mGoTakePhotosBtn = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.go2TakePhotos();
        }
      });
    view = finder.findRequiredView(source, R.id.cover_textView, "field 'mCoverTextView' and method 'onChangeCoverBtnClick'");
    target.mCoverTextView = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onChangeCoverBtnClick();
        }
      });
    // This layout only gets a click handler and is stored on no field, so `reset` has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.housetype_name_layout, "method 'onHouseTypeNameClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHouseTypeNameClick();
        }
      });
  }

  /**
   * Nulls each injected field; the click listeners already set on the views stay attached.
   */
  public static void reset(com.raldenia.doctor.ui.resource.ResourceInfoFromHomeActivity target) {
    target.mToolbar = null;
    target.mHousetypeNameTv = null;
    target.mRoomCountEt = null;
    target.mHallCountTv = null;
    target.mToiletCountTv = null;
    target.mInfoAreaEt = null;
    target.mInfoAreaUnitTv = null;
    target.mTypeImagesGridView = null;
    target.mVrCoverIv = null;
    target.mGoTakePhotosBtn = null;
    target.mCoverTextView = null;
  }
}
