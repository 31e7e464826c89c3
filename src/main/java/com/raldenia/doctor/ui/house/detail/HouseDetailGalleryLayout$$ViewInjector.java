/*
 * Binds each view that HouseDetailGalleryLayout uses to its field by looking up layout ids in the
 * given source, and undoes that binding. inject casts each found view to its field's type and, for
 * the back, thumbnail-list and two tab-arrow image views, also installs a click listener that
 * forwards to the target's onClick. reset nulls all fifteen fields again. inject must run after
 * the layout has been inflated into source, because every lookup is required.
 */
package com.raldenia.doctor.ui.house.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class HouseDetailGalleryLayout$$ViewInjector {
  /**
   * findRequiredView fails on a missing id with a message built from the description string, which
   * names the field and, where one is bound, the click method; the single view variable is reused
   * for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final HouseDetailGalleryLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.descTextView, "field 'mDescTextView'");
    target.mDescTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.totol_num_textView, "field 'mTtotolNumTextView'");
    target.mTtotolNumTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.indicatorTextView, "field 'mIndicatorTextView'");
    target.mIndicatorTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textLayout, "field 'mTextLayout'");
    target.mTextLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = (com.raldenia.common.widget.ProgressWheel) view;
    view = finder.findRequiredView(source, R.id.galleryLayout, "field 'mGalleryLayout'");
    target.mGalleryLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.typeNameTextView, "field 'mTypeNameTextView'");
    target.mTypeNameTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.priceDescTextView, "field 'mPriceDescTextView'");
    target.mPriceDescTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = (android.widget.ImageView) view;
    // All four clickable views share one target.onClick, which tells them apart by view id; the
    // debouncing base class ignores a further click that arrives before it has re-enabled itself
    // on the main thread.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.thumbListBtn, "field 'mThumbListBtn' and method 'onClick'");
    target.mThumbListBtn = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    // The cast requires the layout to declare this id with the app's ScrollableTabLayout; any
    // other widget type would make the cast throw ClassCastException here.
    target.mTabLayout = (com.raldenia.doctor.widget.ScrollableTabLayout) view;
    view = finder.findRequiredView(source, R.id.navLeftImageView, "field 'mNavLeftImageView' and method 'onClick'");
    target.mNavLeftImageView = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.navRightImageView, "field 'mNavRightImageView' and method 'onClick'");
    target.mNavRightImageView = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every bound field so the target no longer holds its views; the click listeners set in
   * inject stay attached to the views themselves.
   */
  public static void reset(HouseDetailGalleryLayout target) {
    target.mBottomLayout = null;
    target.mDescTextView = null;
    target.mTtotolNumTextView = null;
    target.mIndicatorTextView = null;
    target.mTextLayout = null;
    target.mProgressBar = null;
    target.mGalleryLayout = null;
    target.mTypeNameTextView = null;
    target.mPriceDescTextView = null;
    target.mViewPager = null;
    target.mBackBtn = null;
    target.mThumbListBtn = null;
    target.mTabLayout = null;
    target.mNavLeftImageView = null;
    target.mNavRightImageView = null;
  }
}
