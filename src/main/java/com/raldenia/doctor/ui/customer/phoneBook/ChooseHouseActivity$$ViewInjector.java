/*
 * Binds ChooseHouseActivity's toolbar, refresh list and city label by id, and hooks two clicks:
 * the city label calls cityChange and the submit view calls chooseBaobei. The submit view gets a
 * listener but no field, so reset clears only the three bound fields. inject needs the content
 * view already set, since every lookup is required.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;

public class ChooseHouseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.customer.phoneBook.ChooseHouseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'mPullRefreshRv'");
    target.mPullRefreshRv = (SmartSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.location_city, "field 'mLocationCity' and method 'cityChange'");
    target.mLocationCity = (TextView) view;
    // Debounced so that a double tap starts the city picker only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cityChange();
        }
      });
    view = finder.findRequiredView(source, R.id.choose_baobei_tv, "method 'chooseBaobei'");
    // Debounced so that one tap sends one report request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseBaobei();
        }
      });
  }

  public static void reset(com.raldenia.doctor.ui.customer.phoneBook.ChooseHouseActivity target) {
    target.mToolbar = null;
    target.mPullRefreshRv = null;
    target.mLocationCity = null;
  }
}
