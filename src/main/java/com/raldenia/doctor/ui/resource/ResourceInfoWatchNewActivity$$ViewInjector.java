/*
 * Binds the eight views of ResourceInfoWatchNewActivity's layout to its fields by resource id and
 * clears them on reset. Like the other injector, inject must run after the content view is set.
 */
package com.raldenia.doctor.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class ResourceInfoWatchNewActivity$$ViewInjector
{
  /**
   * Each findRequiredView call fails when its id is missing from the layout, and the quoted field
   * name appears in that error.
   */
  public static void inject(ButterKnife.Finder finder, final ResourceInfoWatchNewActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.project_address_tv, "field 'mProjectAddressTv'");
    target.mProjectAddressTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.house_name_tv, "field 'mHouseNameTv'");
    target.mHouseNameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.housetype_name_et, "field 'mHousetypeNameEt'");
    target.mHousetypeNameEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.room_count_et, "field 'mRoomCountEt'");
    target.mRoomCountEt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.hall_count_tv, "field 'mHallCountTv'");
    target.mHallCountTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toilet_count_tv, "field 'mToiletCountTv'");
    target.mToiletCountTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.info_area_et, "field 'mInfoAreaEt'");
    target.mInfoAreaEt = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns; the two methods must list the same fields.
   */
  public static void reset(ResourceInfoWatchNewActivity target)
  {
    target.mToolbar = null;
    target.mProjectAddressTv = null;
    target.mHouseNameTv = null;
    target.mHousetypeNameEt = null;
    target.mRoomCountEt = null;
    target.mHallCountTv = null;
    target.mToiletCountTv = null;
    target.mInfoAreaEt = null;
  }
}
