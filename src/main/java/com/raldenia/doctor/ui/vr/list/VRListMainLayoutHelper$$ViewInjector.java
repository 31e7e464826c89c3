/*
 * Looks up the filter bar and the tab pager by their ids in the given source and stores them in
 * the helper's fields, with findRequiredView failing if either is absent; reset clears both fields
 * again.
 */
package com.raldenia.doctor.ui.vr.list;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.common.view.TabViewPager;
import com.raldenia.doctor.R;
import com.raldenia.doctor.widget.VRFilterBar;

public class VRListMainLayoutHelper$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VRListMainLayoutHelper target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vrFilterBar, "field 'vrFilterBar'");
    target.vrFilterBar = (VRFilterBar) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (TabViewPager) view;
  }

  public static void reset(VRListMainLayoutHelper target) {
    target.vrFilterBar = null;
    target.viewPager = null;
  }
}
