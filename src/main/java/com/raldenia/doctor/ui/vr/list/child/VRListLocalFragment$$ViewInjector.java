/*
 * inject finds R.id.refresh in the source view as a required view and binds it to mRefresh. reset
 * sets the field back to null.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;

public class VRListLocalFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VRListLocalFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (SmartSwipeRefreshLayout) view;
  }

  public static void reset(VRListLocalFragment target) {
    target.mRefresh = null;
  }
}
