/*
 * Binds the search screen's toolbar, search box and result list from the activity's layout into
 * its fields, and clears them again on reset.
 */
package com.raldenia.doctor.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;

public class SearchShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.me.SearchShopActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'mSearchEditText'");
    target.mSearchEditText = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.search_shop_list, "field 'mShopListView'");
    target.mShopListView = (SmartSwipeRefreshLayout) view;
  }

  /**
   * Nulls the three bound views so the activity no longer holds them once it is destroyed.
   */
  public static void reset(com.raldenia.doctor.ui.me.SearchShopActivity target) {
    target.mToolbar = null;
    target.mSearchEditText = null;
    target.mShopListView = null;
  }
}
