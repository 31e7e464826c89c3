/*
 * Binds the views and click handlers of AddHouseTypeActivity from its layout and clears those
 * references again. inject looks up each view by id in the given source, casts it to the field's
 * declared type and stores it on the target. The property-type row and the confirm button also get
 * a listener that forwards to target.onClick with the clicked view, and the activity tells the two
 * apart by id. reset nulls the same eleven fields.
 */
package com.raldenia.doctor.ui.resource.housetype;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.common.widget.WrapHeightGridView;
import com.raldenia.doctor.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AddHouseTypeActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here with the
   * quoted field description instead of leaving a null field. A view whose class does not match
   * the cast fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final AddHouseTypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.housetype_name_et, "field 'mHousetypeNameEt'");
    target.mHousetypeNameEt = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.room_count_et, "field 'mRoomCountEt'");
    target.mRoomCountEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.hall_count_tv, "field 'mHallCountTv'");
    target.mHallCountTv = (EditText) view;
    view = finder.findRequiredView(source, R.id.toilet_count_tv, "field 'mToiletCountTv'");
    target.mToiletCountTv = (EditText) view;
    view = finder.findRequiredView(source, R.id.info_area_et, "field 'mInfoAreaEt'");
    target.mInfoAreaEt = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.info_area_unit_tv, "field 'mInfoAreaUnitTv'");
    target.mInfoAreaUnitTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.property_type_tv, "field 'mPropertyTypeTv'");
    target.mPropertyTypeTv = (TextView) view;
    // This view both fills a field and gets a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.property_type_layout, "field 'mPropertyTypeLayout' and method 'onClick'");
    target.mPropertyTypeLayout = (LinearLayout) view;
    // DebouncingOnClickListener ignores a second click that comes right after a handled one, so a
    // quick double tap does not open the picker twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.typeImagesGridView, "field 'mTypeImagesGridView'");
    target.mTypeImagesGridView = (WrapHeightGridView) view;
    // The confirm button gets the same debounced forwarding. The activity also blocks repeated
    // submits with its own flag.
    view = finder.findRequiredView(source, R.id.confirm_add_btn, "field 'mConfirmAddBtn' and method 'onClick'");
    target.mConfirmAddBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops every bound reference so the target no longer holds the views. The listeners set on the
   * views are left in place.
   */
  public static void reset(AddHouseTypeActivity target) {
    target.mToolbar = null;
    target.mHousetypeNameEt = null;
    target.mRoomCountEt = null;
    target.mHallCountTv = null;
    target.mToiletCountTv = null;
    target.mInfoAreaEt = null;
    target.mInfoAreaUnitTv = null;
    target.mPropertyTypeTv = null;
    target.mPropertyTypeLayout = null;
    target.mTypeImagesGridView = null;
    target.mConfirmAddBtn = null;
  }
}
