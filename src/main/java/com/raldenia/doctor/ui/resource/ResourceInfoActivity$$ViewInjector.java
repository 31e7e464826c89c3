/*
 * Binds each view in the ResourceInfoActivity layout to the matching field of the activity and
 * routes clicks on five of those views to the activity's handler methods. inject looks every view
 * up in source through the finder, casts it to the field's type and, where a handler exists,
 * attaches a DebouncingOnClickListener. reset sets all the fields back to null. The lookups read
 * IDs from the inflated layout, so inject can only run once the content view has been set.
 */
package com.raldenia.doctor.ui.resource;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.doctor.R;

/**
 * Has only static methods and no state of its own. It writes the target's package-private fields
 * directly, so those fields must stay visible from this package.
 */
public class ResourceInfoActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails at once if the ID is absent and names the field
   * or method from the description string. A single local view variable is reused for every
   * lookup.
   */
  public static void inject(ButterKnife.Finder finder, final ResourceInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // Each cast must match the view class declared in the layout, or a ClassCastException is
    // thrown here during inject.
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.go_take_photos_btn, "field 'mGoTakePhotosBtn' and method 'go2TakePhotos'");
    target.mGoTakePhotosBtn = (TextView) view;
    // The debouncing listener ignores clicks that come in quick succession. A double tap therefore
    // starts the save-and-photo flow only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.go2TakePhotos();
        }
      });
    view = finder.findRequiredView(source, R.id.house_property_tv, "field 'mHousePropertyTv' and method 'propertyClick'");
    target.mHousePropertyTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view on, so propertyClick can cast it to TextView and write the
          // chosen type straight into it.
          target.propertyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.city_tv, "field 'mCityTv'");
    target.mCityTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.area_tv, "field 'mAreaTv' and method 'selectArea'");
    target.mAreaTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The view is passed the same way here, so selectArea opens its picker for this exact
          // TextView.
          target.selectArea(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.community_et, "field 'mCommunityEt'");
    target.mCommunityEt = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.house_name_et, "field 'mHouseNameEt'");
    target.mHouseNameEt = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.building_no_et, "field 'mBuildingNoEt'");
    target.mBuildingNoEt = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.floor_tv, "field 'mFloorTv'");
    // The floor and house-number fields are typed as DrawClickableEditText despite their Tv
    // suffix, and the cast follows the field type.
    target.mFloorTv = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.house_no_tv, "field 'mHouseNoTv'");
    target.mHouseNoTv = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.room_count_et, "field 'mRoomCountEt'");
    target.mRoomCountEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.hall_count_tv, "field 'mHallCountTv'");
    target.mHallCountTv = (EditText) view;
    view = finder.findRequiredView(source, R.id.toilet_count_tv, "field 'mToiletCountTv'");
    target.mToiletCountTv = (EditText) view;
    view = finder.findRequiredView(source, R.id.building_area_et, "field 'mBuildingAreaEt'");
    target.mBuildingAreaEt = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.sale_price_et, "field 'mSalePriceEt'");
    target.mSalePriceEt = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.completed_year_et, "field 'mCompletedYearEt'");
    target.mCompletedYearEt = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.host_name_et, "field 'mHostNameEt'");
    target.mHostNameEt = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.host_mobile_et, "field 'mHostMobileEt'");
    target.mHostMobileEt = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.location_iv, "field 'mLocationIv' and method 'locationClick'");
    target.mLocationIv = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.locationClick();
        }
      });
    view = finder.findRequiredView(source, R.id.info_area_unit_tv, "field 'mInfoAreaUnitTv'");
    target.mInfoAreaUnitTv = (TextView) view;
    // save_menu gets a click listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.save_menu, "method 'saveClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.saveClick();
        }
      });
  }

  /**
   * Only the field references are cleared here. The click listeners attached in inject stay on the
   * views themselves.
   */
  public static void reset(ResourceInfoActivity target) {
    target.mToolbar = null;
    target.mGoTakePhotosBtn = null;
    target.mHousePropertyTv = null;
    target.mCityTv = null;
    target.mAreaTv = null;
    target.mCommunityEt = null;
    target.mHouseNameEt = null;
    target.mBuildingNoEt = null;
    target.mFloorTv = null;
    target.mHouseNoTv = null;
    target.mRoomCountEt = null;
    target.mHallCountTv = null;
    target.mToiletCountTv = null;
    target.mBuildingAreaEt = null;
    target.mSalePriceEt = null;
    target.mCompletedYearEt = null;
    target.mHostNameEt = null;
    target.mHostMobileEt = null;
    target.mLocationIv = null;
    target.mInfoAreaUnitTv = null;
  }
}
