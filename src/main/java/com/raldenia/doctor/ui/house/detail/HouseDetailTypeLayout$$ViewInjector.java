/*
 * Binds the house-type layout's count label, horizontal list and empty placeholder to its fields,
 * and routes clicks on the header row to the layout's onClick. reset clears the three fields but
 * leaves that click listener attached.
 */
package com.raldenia.doctor.ui.house.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.doctor.R;

public class HouseDetailTypeLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseDetailTypeLayout target, Object source) {
    View view;
    // Each lookup fails if its id is missing from the inflated hierarchy.
    view = finder.findRequiredView(source, R.id.house_shape_count_textView, "field 'mHouseShapeCountTextView'");
    target.mHouseShapeCountTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_shape_lv, "field 'mHouseShapeLv'");
    target.mHouseShapeLv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.houst_type_layout, "method 'onClick'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  public static void reset(HouseDetailTypeLayout target) {
    target.mHouseShapeCountTextView = null;
    target.mHouseShapeLv = null;
    target.mEmptyView = null;
  }
}
