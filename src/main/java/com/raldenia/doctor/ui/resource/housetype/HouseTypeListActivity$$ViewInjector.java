/*
 * Binds the toolbar and refresh layout of HouseTypeListActivity and wires the add button to its
 * no-argument onClick. reset clears the two fields.
 */
package com.raldenia.doctor.ui.resource.housetype;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HouseTypeListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseTypeListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.ssrl, "field 'mSsrl'");
    target.mSsrl = (SmartSwipeRefreshLayout) view;
    // The add button is looked up only to set its listener and is not stored on the target, so
    // reset has nothing of it to clear. The debounced listener ignores a quick repeat tap.
    view = finder.findRequiredView(source, R.id.add_house_type_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(HouseTypeListActivity target) {
    target.mToolbar = null;
    target.mSsrl = null;
  }
}
