/*
 * Binds the feedback screen's views to the activity's fields, wires three click handlers, and
 * later clears those fields again. inject looks up each view by resource id through the Finder in
 * source, casts it to the field's declared type and stores it on target. For the photo button, the
 * commit text and the feedback-type row it also attaches a DebouncingOnClickListener that calls
 * the activity's method. reset nulls every field that inject set, so it belongs after inject, once
 * the views are no longer used.
 */
package com.raldenia.doctor.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.doctor.R;

public class ProjectFeedBackActivity$$ViewInjector {
  /**
   * Each description string names the field and method, so a missing id can be reported by name;
   * each cast must match the view class in the layout, or a ClassCastException is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, final ProjectFeedBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar1, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.iv_poto, "field 'mPoto' and method 'onAddPicButtonClick'");
    target.mPoto = (ImageView) view;
    // The listener captures target, which is why the parameter is final, and passes the clicked
    // view on to onAddPicButtonClick(View).
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onAddPicButtonClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_poto1, "field 'mPoto1'");
    target.mPoto1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_poto2, "field 'mPoto2'");
    target.mPoto2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_poto3, "field 'mPoto3'");
    target.mPoto3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mcCommit' and method 'onCommit'");
    target.mcCommit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          // onCommit takes no argument, so the clicked view is dropped here.
          target.onCommit();
        }
      });
    view = finder.findRequiredView(source, R.id.et_text, "field 'problemDescription'");
    target.problemDescription = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mCount'");
    target.mCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mType1'");
    target.mType1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'contact'");
    target.contact = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'mFeedBack' and method 'mFeedBack_Click'");
    target.mFeedBack = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.mFeedBack_Click();
        }
      });
    view = finder.findRequiredView(source, R.id.type_textView, "field 'mType'");
    target.mType = (TextView) view;
  }

  /**
   * Only the twelve field references are cleared; the click listeners set in inject remain on the
   * views themselves.
   */
  public static void reset(ProjectFeedBackActivity target) {
    target.mToolbar = null;
    target.mPoto = null;
    target.mPoto1 = null;
    target.mPoto2 = null;
    target.mPoto3 = null;
    target.mcCommit = null;
    target.problemDescription = null;
    target.mCount = null;
    target.mType1 = null;
    target.contact = null;
    target.mFeedBack = null;
    target.mType = null;
  }
}
