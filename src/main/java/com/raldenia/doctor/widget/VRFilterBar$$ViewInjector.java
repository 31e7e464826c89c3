/*
 * Binds VRFilterBar's tabLayout and statusSpinner to the views with those ids found in source,
 * through findRequiredView, which fails if either view is absent. reset sets both fields back to
 * null.
 */
package com.raldenia.doctor.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class VRFilterBar$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VRFilterBar target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.status_spinner, "field 'statusSpinner'");
    target.statusSpinner = (Spinner) view;
  }

  public static void reset(VRFilterBar target) {
    target.tabLayout = null;
    target.statusSpinner = null;
  }
}
