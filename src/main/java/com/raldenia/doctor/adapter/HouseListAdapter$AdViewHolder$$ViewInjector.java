/*
 * Fills an AdViewHolder from its item view: the view pager, the circle page indicator and the
 * layout around them are each looked up by id and stored in the holder's fields, and a missing id
 * fails the lookup with the field name in its message. reset nulls all three fields.
 */
package com.raldenia.doctor.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;
import com.raldenia.doctor.widget.CirclePageIndicator;

public class HouseListAdapter$AdViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseListAdapter.AdViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.ad_vp_layout, "field 'mAdVpLayout'");
    target.mAdVpLayout = (LinearLayout) view;
  }

  public static void reset(HouseListAdapter.AdViewHolder target) {
    target.mViewPager = null;
    target.mIndicator = null;
    target.mAdVpLayout = null;
  }
}
