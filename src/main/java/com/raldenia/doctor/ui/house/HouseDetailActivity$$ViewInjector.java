/*
 * Wires the detail screen's views from a source into the activity's fields, looking each one up by
 * its id and casting it to the field's declared type. Three of the views also get click listeners:
 * the cover image, the report button and the contact text. Each listener forwards the click to a
 * handler method on the activity. The reset method nulls every field set here, so the activity
 * holds no view references after it runs.
 */
package com.raldenia.doctor.ui.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.LoadingView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.house.detail.HouseDetailBaseInfoLayout;
import com.raldenia.doctor.ui.house.detail.HouseDetailCommissionPackageLayout;
import com.raldenia.doctor.ui.house.detail.HouseDetailFullInfoLayout;
import com.raldenia.doctor.ui.house.detail.HouseDetailSummaryLayout;
import com.raldenia.doctor.ui.house.detail.HouseDetailTypeLayout;
import com.raldenia.doctor.ui.house.detail.HouseDetailVRListLayout;

public class HouseDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.house.HouseDetailActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is missing from the layout; the
    // description string names the field for that error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    // A single lookup serves both the field and the click handler, because the same id is bound to
    // both.
    view = finder.findRequiredView(source, R.id.coverImageView, "field 'mCoverImageView' and method 'onCoverImageViewClick'");
    target.mCoverImageView = (ImageView) view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // accepted click's re-enable post has run, so a quick double tap triggers the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The cover handler takes no arguments, so the clicked view is not passed on.
          target.onCoverImageViewClick();
        }
      });
    // Assigned in one step, with no shared local, since this view has no click handler.
    target.mGalleryLabel = (TextView) finder.findRequiredView(source, R.id.gallery_label, "field 'mGalleryLabel'");
    view = finder.findRequiredView(source, R.id.houseDetailBaseInfoLayout, "field 'mHouseDetailBaseInfoLayout'");
    target.mHouseDetailBaseInfoLayout = (HouseDetailBaseInfoLayout) view;
    view = finder.findRequiredView(source, R.id.houseDetailTypeLayout, "field 'mHouseDetailTypeLayout'");
    target.mHouseDetailTypeLayout = (HouseDetailTypeLayout) view;
    view = finder.findRequiredView(source, R.id.houseDetailSummaryLayout, "field 'mHouseDetailSummaryLayout'");
    target.mHouseDetailSummaryLayout = (HouseDetailSummaryLayout) view;
    view = finder.findRequiredView(source, R.id.houseDetailFullInfoLayout, "field 'mHouseDetailFullInfoLayout'");
    target.mHouseDetailFullInfoLayout = (HouseDetailFullInfoLayout) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.report_btn, "field 'mReportBtn' and method 'OnReportButtonClick'");
    target.mReportBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The report handler, unlike the other two, receives the clicked view.
          target.OnReportButtonClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.contact_tv, "field 'mContactTv' and method 'phoneClick'");
    target.mContactTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The contact handler takes no arguments; the number it dials comes from the activity's
          // own state.
          target.phoneClick();
        }
      });
    // Cast straight into the field; a view of another type at this id fails here with a
    // ClassCastException.
    target.mButtonLayout = (LinearLayout) finder.findRequiredView(source, R.id.buttonLayout, "field 'mButtonLayout'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingView = (LoadingView) view;
    view = finder.findRequiredView(source, R.id.houseDetailVRLayout, "field 'mHouseDetailVRLayout'");
    target.mHouseDetailVRLayout = (HouseDetailVRListLayout) view;
    view = finder.findRequiredView(source, R.id.commissionPackageLayout, "field 'mCommissionPackageLayout'");
    // Each custom detail layout must be the exact class, or a subclass, named by its field.
    target.mCommissionPackageLayout = (HouseDetailCommissionPackageLayout) view;
  }

  /**
   * Nulls all fourteen fields set by inject. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.raldenia.doctor.ui.house.HouseDetailActivity target) {
    target.mToolbar = null;
    target.mCoverImageView = null;
    target.mGalleryLabel = null;
    target.mHouseDetailBaseInfoLayout = null;
    target.mHouseDetailTypeLayout = null;
    target.mHouseDetailSummaryLayout = null;
    target.mHouseDetailFullInfoLayout = null;
    target.mScrollView = null;
    target.mReportBtn = null;
    target.mContactTv = null;
    target.mButtonLayout = null;
    target.mLoadingView = null;
    target.mHouseDetailVRLayout = null;
    target.mCommissionPackageLayout = null;
  }
}
