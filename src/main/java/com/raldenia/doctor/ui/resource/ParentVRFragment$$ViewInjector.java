/*
 * Binds ParentVRFragment's three tab labels, their three indicator views and the tab pager from a
 * layout source by id, and fails on any id that is missing. reset sets all seven fields back to
 * null, so the fragment drops its references to the destroyed view.
 */
package com.raldenia.doctor.ui.resource;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.common.view.TabViewPager;
import com.raldenia.doctor.R;

public class ParentVRFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ParentVRFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_house_tab, "field 'mNewHouseTab'");
    target.mNewHouseTab = (TextView) view;
    view = finder.findRequiredView(source, R.id.second_house_tab, "field 'mSecondHouseTab'");
    target.mSecondHouseTab = (TextView) view;
    view = finder.findRequiredView(source, R.id.renting_house_tab, "field 'mRentingHouseTab'");
    target.mRentingHouseTab = (TextView) view;
    view = finder.findRequiredView(source, R.id.new_house_tab_x, "field 'mNewHouseTabX'");
    // The indicator views are stored as plain View without a cast, unlike the labels and the
    // pager, which are cast to their declared types.
    target.mNewHouseTabX = view;
    view = finder.findRequiredView(source, R.id.second_house_tab_x, "field 'mSecondHouseTabX'");
    target.mSecondHouseTabX = view;
    view = finder.findRequiredView(source, R.id.renting_house_tab_x, "field 'mRentingHouseTabX'");
    target.mRentingHouseTabX = view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (TabViewPager) view;
  }

  public static void reset(ParentVRFragment target) {
    target.mNewHouseTab = null;
    target.mSecondHouseTab = null;
    target.mRentingHouseTab = null;
    target.mNewHouseTabX = null;
    target.mSecondHouseTabX = null;
    target.mRentingHouseTabX = null;
    target.mViewPager = null;
  }
}
