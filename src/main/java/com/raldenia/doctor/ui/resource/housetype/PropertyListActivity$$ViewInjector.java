/*
 * Binds the toolbar and pull-to-refresh layout of PropertyListActivity by id and clears both
 * references in reset. No click handlers are registered here, since row clicks go through the list
 * adapter.
 */
package com.raldenia.doctor.ui.resource.housetype;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PropertyListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PropertyListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.ssrl, "field 'mSsrl'");
    target.mSsrl = (SmartSwipeRefreshLayout) view;
  }

  public static void reset(PropertyListActivity target) {
    target.mToolbar = null;
    target.mSsrl = null;
  }
}
