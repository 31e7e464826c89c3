/*
 * Binds the views of a HouseDetailFullInfoLayout to its fields, wires its collapse button, and can
 * clear those fields again. inject looks up each id in source through the Finder, casts the result
 * to the field's declared type and assigns it. reset sets the same fields back to null.
 * ButterKnife.inject(this, this) in the layout's onFinishInflate reaches inject, so the children
 * must already be inflated when it runs. Both methods must cover the same fields; collapseBtn is
 * the one id that is bound only to a click handler.
 */
package com.raldenia.doctor.ui.house.detail;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.FormatTextView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.widget.WrapHeightListView;

public class HouseDetailFullInfoLayout$$ViewInjector {
  /**
   * source is the view whose subtree is searched, and the layout passes itself as both target and
   * source, so every id must be a descendant of the layout. A missing id makes findRequiredView
   * fail at once, with the quoted field or method description in its message. A layout file that
   * drops any of these ids therefore breaks inflation of this view.
   */
  public static void inject(ButterKnife.Finder finder, final HouseDetailFullInfoLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    // The cast is not checked at build time: if the layout declares tabLayout as another view
    // class, this line throws ClassCastException during inflation.
    target.mTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.house_detail_body, "field 'mHouseDetailBody'");
    target.mHouseDetailBody = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.selling_point_linearLayout, "field 'mSellingPointLinearLayout'");
    target.mSellingPointLinearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.house_open_time_textView, "field 'mHouseOpenTimeTextView'");
    // These fields take FormatTextView, while the sale-point fields further down take plain
    // TextView; the view classes in the layout file must match each cast.
    target.mHouseOpenTimeTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.house_take_time_textView, "field 'mHouseTakeTimeTextView'");
    target.mHouseTakeTimeTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.developer_textView, "field 'mDeveloperTextView'");
    target.mDeveloperTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.building_area_textView, "field 'mBuildingAreaTextView'");
    target.mBuildingAreaTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.area_covered_textView, "field 'mAreaCoveredTextView'");
    target.mAreaCoveredTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.areasize_textView, "field 'mAreasizeTextView'");
    target.mAreasizeTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.greensize_textView, "field 'mGreensizeTextView'");
    target.mGreensizeTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.totol_num_textView, "field 'mTotolNumTextView'");
    target.mTotolNumTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.overground_car_num_textView, "field 'mOvergroundCarNumTextView'");
    target.mOvergroundCarNumTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.underground_car_num_textView, "field 'mUndergroundCarNumTextView'");
    target.mUndergroundCarNumTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.carnum_textView, "field 'mCarnumTextView'");
    target.mCarnumTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.car_rate_textView, "field 'mCarRateTextView'");
    target.mCarRateTextView = (FormatTextView) view;
    // The layout id list_view is stored under a field with a different name, so renaming either
    // the id or the field needs both names in this pair kept in step.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mHouseApartInfoListView'");
    target.mHouseApartInfoListView = (WrapHeightListView) view;
    view = finder.findRequiredView(source, R.id.price_advantage_textView, "field 'mPriceAdvantage_textView'");
    target.mPriceAdvantage_textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_type_area_textView, "field 'mHouseTypeAreatextView'");
    target.mHouseTypeAreatextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.supporting_life_textView, "field 'mSupportingLifeTextView'");
    target.mSupportingLifeTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.school_district_matching_textView, "field 'mSchoolDistrictMatchingTextView'");
    target.mSchoolDistrictMatchingTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.traffic_textView, "field 'mTrafficTextView'");
    target.mTrafficTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.project_characteristics_textView, "field 'mProjectCharacteristicsTextView'");
    target.mProjectCharacteristicsTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.estate_management_textView, "field 'mEstateManagementTextView'");
    target.mEstateManagementTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand_advantage_textView, "field 'mBrandAdvantageTextView'");
    target.mBrandAdvantageTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.competitive_contrast_textView, "field 'mCompetitiveContrastTextView'");
    target.mCompetitiveContrastTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.sail_point_others_textView, "field 'mSailPointOthersTextView'");
    target.mSailPointOthersTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.collapseLayout, "field 'mCollapseLayout'");
    target.mCollapseLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.collapseTextView, "field 'mCollapseTextView'");
    target.mCollapseTextView = (TextView) view;
    // collapseBtn has no field; the view is looked up only to attach the listener, and reset below
    // leaves this listener in place.
    view = finder.findRequiredView(source, R.id.collapseBtn, "method 'onCollapseBtnClick'");
    // The debouncing wrapper drops extra clicks that arrive before it re-enables itself, so a
    // quick double tap toggles the collapse state once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCollapseBtnClick();
        }
      });
  }

  /**
   * Nulls every field that inject set, so the layout no longer holds the views; any layout method
   * that reads these fields hits null until inject runs again.
   */
  public static void reset(HouseDetailFullInfoLayout target) {
    target.mTabLayout = null;
    target.mHouseDetailBody = null;
    target.mSellingPointLinearLayout = null;
    target.mHouseOpenTimeTextView = null;
    target.mHouseTakeTimeTextView = null;
    target.mDeveloperTextView = null;
    target.mBuildingAreaTextView = null;
    target.mAreaCoveredTextView = null;
    target.mAreasizeTextView = null;
    target.mGreensizeTextView = null;
    target.mTotolNumTextView = null;
    target.mOvergroundCarNumTextView = null;
    target.mUndergroundCarNumTextView = null;
    target.mCarnumTextView = null;
    target.mCarRateTextView = null;
    target.mHouseApartInfoListView = null;
    target.mPriceAdvantage_textView = null;
    target.mHouseTypeAreatextView = null;
    target.mSupportingLifeTextView = null;
    target.mSchoolDistrictMatchingTextView = null;
    target.mTrafficTextView = null;
    target.mProjectCharacteristicsTextView = null;
    target.mEstateManagementTextView = null;
    target.mBrandAdvantageTextView = null;
    target.mCompetitiveContrastTextView = null;
    target.mSailPointOthersTextView = null;
    target.mCollapseLayout = null;
    target.mCollapseTextView = null;
  }
}
