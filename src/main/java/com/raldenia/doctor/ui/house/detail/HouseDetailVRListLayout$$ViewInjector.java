/*
 * Binds the VR list layout's add button, list and empty label to its fields. The add button is
 * both stored and wired to addClick through a debouncing listener, so quick repeat taps start one
 * add flow.
 */
package com.raldenia.doctor.ui.house.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.doctor.R;
import com.raldenia.doctor.widget.ScrollViewWithListView;

public class HouseDetailVRListLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseDetailVRListLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.summary_add_tv, "field 'mSummaryAddTv' and method 'addClick'");
    target.mSummaryAddTv = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addClick();
      }
    });
    // The list and the empty label are looked up from the same source, and all three ids must
    // exist.
    view = finder.findRequiredView(source, R.id.summary_vrlist_lv, "field 'mSummaryVrlistLv'");
    target.mSummaryVrlistLv = (ScrollViewWithListView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = (TextView) view;
  }

  /**
   * Nulls the fields; the add button keeps its click listener.
   */
  public static void reset(HouseDetailVRListLayout target) {
    target.mSummaryAddTv = null;
    target.mSummaryVrlistLv = null;
    target.mEmptyView = null;
  }
}
