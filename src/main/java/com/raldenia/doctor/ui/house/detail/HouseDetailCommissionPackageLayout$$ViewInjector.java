/*
 * Connects a HouseDetailCommissionPackageLayout to its layout through ButterKnife. inject looks up
 * three views and assigns them to the target's fields, then routes taps on the count area to the
 * target's onClick. reset clears those fields again.
 */
package com.raldenia.doctor.ui.house.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.doctor.R;

public class HouseDetailCommissionPackageLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseDetailCommissionPackageLayout target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent from source. The quoted text names
    // the member in that error message.
    view = finder.findRequiredView(source, R.id.house_shape_count_textView, "field 'mHouseShapeCountTextView'");
    target.mHouseShapeCountTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_shape_lv, "field 'mHouseShapeLv'");
    target.mHouseShapeLv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.commission_count_layout, "method 'onClick'");
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so the popup is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the three view fields are cleared. The click listener stays set on its view.
   */
  public static void reset(HouseDetailCommissionPackageLayout target) {
    target.mHouseShapeCountTextView = null;
    target.mHouseShapeLv = null;
    target.mEmptyView = null;
  }
}
