/*
 * Binds each view of ResourceInfoWatchActivity's layout to its matching field by resource id, and
 * later clears those fields. inject must run after the activity's content view is set, because it
 * looks the ids up in that view tree. reset undoes inject field by field, so the activity keeps no
 * view references once it is called.
 */
package com.raldenia.doctor.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class ResourceInfoWatchActivity$$ViewInjector
{
  /**
   * finder hides where the lookup happens; source is the object searched for the ids.
   * findRequiredView fails when an id is absent, and the quoted text names the field in that
   * error, so a layout missing any of these ids stops injection at that point.
   */
  public static void inject(ButterKnife.Finder finder, final ResourceInfoWatchActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // The cast must match the real view class in the layout, or a ClassCastException is thrown
    // here.
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.house_property_tv, "field 'mHousePropertyTv'");
    target.mHousePropertyTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.city_tv, "field 'mCityTv'");
    target.mCityTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.area_tv, "field 'mAreaTv'");
    target.mAreaTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.community_et, "field 'mCommunityEt'");
    // Ids ending in _et are still cast to TextView, which also accepts an EditText because
    // EditText extends TextView; the field type in the activity must agree with this cast.
    target.mCommunityEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.house_resource_name_tv, "field 'mHouseResourceNameTv'");
    target.mHouseResourceNameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.building_no_et, "field 'mBuildingNoEt'");
    target.mBuildingNoEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.floor_tv, "field 'mFloorTv'");
    target.mFloorTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.house_no_tv, "field 'mHouseNoTv'");
    target.mHouseNoTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.room_count_et, "field 'mRoomCountEt'");
    target.mRoomCountEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.hall_count_tv, "field 'mHallCountTv'");
    target.mHallCountTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toilet_count_tv, "field 'mToiletCountTv'");
    target.mToiletCountTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.building_area_et, "field 'mBuildingAreaEt'");
    target.mBuildingAreaEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sale_price_et, "field 'mSalePriceEt'");
    target.mSalePriceEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.completed_year_et, "field 'mCompletedYearEt'");
    target.mCompletedYearEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.host_name_et, "field 'mHostNameEt'");
    target.mHostNameEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.host_mobile_et, "field 'mHostMobileEt'");
    target.mHostMobileEt = (android.widget.TextView) view;
  }

  /**
   * Sets to null every field that inject assigns; a field added to inject needs a matching line
   * here or its view reference outlives the reset.
   */
  public static void reset(ResourceInfoWatchActivity target)
  {
    target.mToolbar = null;
    target.mHousePropertyTv = null;
    target.mCityTv = null;
    target.mAreaTv = null;
    target.mCommunityEt = null;
    target.mHouseResourceNameTv = null;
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
  }
}
