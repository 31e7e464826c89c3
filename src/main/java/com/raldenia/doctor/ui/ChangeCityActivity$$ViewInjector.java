/*
 * ButterKnife binding for ChangeCityActivity: inject finds the toolbar and the pull-refresh list
 * under the source by id, casts them and stores them in the activity's fields, and reset clears
 * both fields. Both lookups are required, and the string argument names the field in the finder's
 * failure message.
 */
package com.raldenia.doctor.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;

public class ChangeCityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.ChangeCityActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'mPullRefreshRv'");
    target.mPullRefreshRv = (SmartSwipeRefreshLayout) view;
  }

  public static void reset(com.raldenia.doctor.ui.ChangeCityActivity target) {
    target.mToolbar = null;
    target.mPullRefreshRv = null;
  }
}
