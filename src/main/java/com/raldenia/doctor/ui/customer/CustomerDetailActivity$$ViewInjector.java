/*
 * Holds the view-binding step for CustomerDetailActivity: inject looks up each widget by id in the
 * inflated layout, casts it to the field's declared type and stores it on the activity, and reset
 * clears those same references. inject must run after the activity's content view is set, because
 * every lookup goes through the finder against that view. Only the arrow gets behaviour here: a
 * click listener that routes taps to the activity's onArrowClick. Together, inject and reset
 * bracket the window in which the activity's view fields are non-null.
 */
package com.raldenia.doctor.ui.customer;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.widget.RedButtonGroupLayout;

/**
 * Static-only helper; the activity's fields are package-private so this class, in the same
 * package, can assign them directly.
 */
public class CustomerDetailActivity$$ViewInjector {
  /**
   * The finder abstracts where views are looked up, with source being the root to search (here the
   * activity itself). findRequiredView fails with an exception naming the description string when
   * the id is absent, so a layout lacking any of these ids stops injection partway through rather
   * than leaving a silent null.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.customer.CustomerDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // Each cast assumes the layout declares that widget type for the id. A mismatch, such as a
    // plain TextView under R.id.toolbar, throws ClassCastException at this point.
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.house_name_textView, "field 'mHouseNameTextView'");
    target.mHouseNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.addr_textView, "field 'mAddrTextView'");
    target.mAddrTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_textView, "field 'mStatusTextView'");
    target.mStatusTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_textView2, "field 'mStatusTextView2'");
    target.mStatusTextView2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_from_phone_contact_btn, "field 'mAddFromPhoneContactBtn'");
    target.mAddFromPhoneContactBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.client_name_editText, "field 'mClientNameEditText'");
    target.mClientNameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.man_checkBox, "field 'mManCheckBox'");
    target.mManCheckBox = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.woman_checkBox, "field 'mWomanCheckBox'");
    target.mWomanCheckBox = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.intention_summary_textView, "field 'mIntentionSummaryTextView'");
    target.mIntentionSummaryTextView = (TextView) view;
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.arrow, "field 'mArrow' and method 'onArrowClick'");
    target.mArrow = (ImageView) view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. A quick double
    // tap therefore toggles the collapsible section once instead of opening and immediately
    // closing it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The View argument is ignored; the activity's handler takes no parameters and always acts
        // on mCollapsableLayout.
        @Override public void doClick(View p0) {
          target.onArrowClick();
        }
      });
    // The progress views and the two sp views are stored uncast because their fields are typed as
    // plain View, so any widget type in the layout is accepted for those ids.
    view = finder.findRequiredView(source, R.id.follow_agent_progress, "field 'mFollowAgentProgress'");
    target.mFollowAgentProgress = view;
    view = finder.findRequiredView(source, R.id.follow_agent_num_textView, "field 'mFollowAgentNumTextView'");
    target.mFollowAgentNumTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.be_look_progress, "field 'mBeLookProgress'");
    target.mBeLookProgress = view;
    view = finder.findRequiredView(source, R.id.be_look_num_textView, "field 'mBeLookNumTextView'");
    target.mBeLookNumTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.be_report_progress, "field 'mBeReportProgress'");
    target.mBeReportProgress = view;
    view = finder.findRequiredView(source, R.id.be_report_num_textView, "field 'mBeReportNumTextView'");
    target.mBeReportNumTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.group_progress, "field 'mGroupProgress'");
    target.mGroupProgress = view;
    view = finder.findRequiredView(source, R.id.group_num_textView, "field 'mGroupNumTextView'");
    target.mGroupNumTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.buyed_progress, "field 'mBuyedProgress'");
    target.mBuyedProgress = view;
    view = finder.findRequiredView(source, R.id.buyed_num_textView, "field 'mBuyedNumTextView'");
    target.mBuyedNumTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.sexRadioGroup, "field 'mSexRadioGroup'");
    target.mSexRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.needGroupLayout, "field 'mNeedGroupLayout'");
    target.mNeedGroupLayout = (RedButtonGroupLayout) view;
    view = finder.findRequiredView(source, R.id.totalPriceGroupLayout, "field 'mTotalPriceGroupLayout'");
    target.mTotalPriceGroupLayout = (RedButtonGroupLayout) view;
    view = finder.findRequiredView(source, R.id.areaGroupLayout, "field 'mAreaGroupLayout'");
    target.mAreaGroupLayout = (RedButtonGroupLayout) view;
    view = finder.findRequiredView(source, R.id.typeGroupLayout, "field 'mTypeGroupLayout'");
    target.mTypeGroupLayout = (RedButtonGroupLayout) view;
    // mUnlimit keeps the view found here at injection time. renderAreaList later gives a newly
    // inflated button the same id, and that later button is not assigned to this field.
    view = finder.findRequiredView(source, R.id.unlimit, "field 'mUnlimit'");
    target.mUnlimit = (CheckedTextView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
    target.mOkBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.report_phone1, "field 'mReportPhone1'");
    target.mReportPhone1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.report_phone2, "field 'mReportPhone2'");
    target.mReportPhone2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.report_phone3, "field 'mReportPhone3'");
    target.mReportPhone3 = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout'");
    target.mPhoneLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mobile_textView, "field 'mMobileTextView'");
    target.mMobileTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.deal_id_textView, "field 'mDealIdTextView'");
    target.mDealIdTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.deal_id_layout, "field 'mDealIdLayout'");
    target.mDealIdLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sp1, "field 'mSp1'");
    target.mSp1 = view;
    view = finder.findRequiredView(source, R.id.sp2, "field 'mSp2'");
    target.mSp2 = view;
    // The ViewStub reference stays valid only until the stub is inflated, since inflating a stub
    // replaces it in the hierarchy.
    view = finder.findRequiredView(source, R.id.vs_order, "field 'vsOrder'");
    target.vsOrder = (ViewStub) view;
    view = finder.findRequiredView(source, R.id.collapsable_layout, "field 'mCollapsableLayout'");
    target.mCollapsableLayout = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.track_layout, "field 'mTrackLayout'");
    target.mTrackLayout = (ViewGroup) view;
  }

  /**
   * Clears every reference that inject assigned, in the same order, so the activity stops holding
   * the view tree. Any field access after this call hits null. The arrow view itself keeps its
   * click listener.
   */
  public static void reset(com.raldenia.doctor.ui.customer.CustomerDetailActivity target) {
    target.mToolbar = null;
    target.mHouseNameTextView = null;
    target.mAddrTextView = null;
    target.mStatusTextView = null;
    target.mStatusTextView2 = null;
    target.mAddFromPhoneContactBtn = null;
    target.mClientNameEditText = null;
    target.mManCheckBox = null;
    target.mWomanCheckBox = null;
    target.mIntentionSummaryTextView = null;
    target.mArrow = null;
    target.mFollowAgentProgress = null;
    target.mFollowAgentNumTextView = null;
    target.mBeLookProgress = null;
    target.mBeLookNumTextView = null;
    target.mBeReportProgress = null;
    target.mBeReportNumTextView = null;
    target.mGroupProgress = null;
    target.mGroupNumTextView = null;
    target.mBuyedProgress = null;
    target.mBuyedNumTextView = null;
    target.mSexRadioGroup = null;
    target.mNeedGroupLayout = null;
    target.mTotalPriceGroupLayout = null;
    target.mAreaGroupLayout = null;
    target.mTypeGroupLayout = null;
    target.mUnlimit = null;
    target.mScrollView = null;
    target.mProgressBar = null;
    target.mOkBtn = null;
    target.mReportPhone1 = null;
    target.mReportPhone2 = null;
    target.mReportPhone3 = null;
    target.mPhoneLayout = null;
    target.mMobileTextView = null;
    target.mDealIdTextView = null;
    target.mDealIdLayout = null;
    target.mSp1 = null;
    target.mSp2 = null;
    target.vsOrder = null;
    target.mCollapsableLayout = null;
    target.mTrackLayout = null;
  }
}
