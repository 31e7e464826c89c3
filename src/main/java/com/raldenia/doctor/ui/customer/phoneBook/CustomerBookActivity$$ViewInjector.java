/*
 * Binds the toolbar, search field, add button and refresh layout of CustomerBookActivity, and
 * routes add-button clicks to addClick. Each view is fetched with findRequiredView, which throws
 * if it is missing. reset nulls all four fields so the activity stops holding the views.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;

public class CustomerBookActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.customer.phoneBook.CustomerBookActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.keywordEditText, "field 'mSearchEditText'");
    target.mSearchEditText = (DrawClickableEditText) view;
    view = finder.findRequiredView(source, R.id.phone_add_iv, "field 'mPhoneAddIv' and method 'addClick'");
    target.mPhoneAddIv = (TextView) view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ssrl, "field 'mSsrl'");
    target.mSsrl = (SmartSwipeRefreshLayout) view;
  }

  public static void reset(com.raldenia.doctor.ui.customer.phoneBook.CustomerBookActivity target) {
    target.mToolbar = null;
    target.mSearchEditText = null;
    target.mPhoneAddIv = null;
    target.mSsrl = null;
  }
}
