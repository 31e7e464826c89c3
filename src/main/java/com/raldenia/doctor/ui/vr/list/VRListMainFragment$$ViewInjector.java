/*
 * Binds the VR list fragment's segmented group and pager to fields and sends clicks on the photo
 * and back icons to one onClick method through debouncing listeners; reset nulls the two fields.
 */
package com.raldenia.doctor.ui.vr.list;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class VRListMainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.vr.list.VRListMainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = (info.hoang8f.android.segmented.SegmentedGroup) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (com.raldenia.common.view.TabViewPager) view;
    // Both icons call the same onClick with the clicked view, which the fragment distinguishes by
    // id.
    view = finder.findRequiredView(source, R.id.take_photo_icon, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Run from the fragment's onDestroyView, after which both fields are null until the next inject.
   */
  public static void reset(com.raldenia.doctor.ui.vr.list.VRListMainFragment target) {
    target.radiogroup = null;
    target.viewPager = null;
  }
}
