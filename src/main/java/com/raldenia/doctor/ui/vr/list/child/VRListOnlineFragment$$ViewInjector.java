/*
 * Binds the fragment's refresh layout: inject looks up R.id.refresh in the given source, fails if
 * it is absent, and casts it into mRefresh, while reset clears the field.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;

public class VRListOnlineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.vr.list.child.VRListOnlineFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (SmartSwipeRefreshLayout) view;
  }

  public static void reset(com.raldenia.doctor.ui.vr.list.child.VRListOnlineFragment target) {
    target.mRefresh = null;
  }
}
