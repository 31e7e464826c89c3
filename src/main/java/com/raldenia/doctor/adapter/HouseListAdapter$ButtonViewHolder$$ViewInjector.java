/*
 * Binds the four shortcut buttons of a ButtonViewHolder and routes their clicks to the holder's
 * handlers. Each view is found by id, stored in its TextView field and given a
 * DebouncingOnClickListener, which collapses rapid repeated taps so a double tap does not open the
 * same screen twice. reset drops the field references but leaves the click listeners on the views.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.doctor.R;

public class HouseListAdapter$ButtonViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseListAdapter.ButtonViewHolder target, Object source) {
    View view;
    // The description names both the field and the handler, so a missing view reports both in its
    // error.
    view = finder.findRequiredView(source, R.id.vr_btn, "field 'mVrBtn' and method 'onVRBtnClick'");
    target.mVrBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onVRBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.poster_btn, "field 'mPosterBtn' and method 'onPosterBtnClick'");
    target.mPosterBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPosterBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.calculator_btn, "field 'mCalculatorBtn' and method 'onCalculatorBtnClick'");
    target.mCalculatorBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Only the calculator handler takes the clicked view, which it uses as the context for
          // the screen it starts.
          target.onCalculatorBtnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.feedback_btn, "field 'mFeedbackBtn' and method 'onFeedbackBtnClick'");
    target.mFeedbackBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFeedbackBtnClick();
        }
      });
  }

  public static void reset(HouseListAdapter.ButtonViewHolder target) {
    target.mVrBtn = null;
    target.mPosterBtn = null;
    target.mCalculatorBtn = null;
    target.mFeedbackBtn = null;
  }
}
