/*
 * Binds the thumbnail panel's recycler view, close button and blurring view from the inflated
 * panel, and sends close-button clicks to onCloseButtonClick through a debouncing listener; reset
 * nulls the three fields again.
 */
package com.raldenia.doctor.ui.house.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class HouseDetailGalleryThumbList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseDetailGalleryThumbList target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn' and method 'onCloseButtonClick'");
    target.mCloseBtn = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.blurring_view, "field 'mBlurringView'");
    // The cast requires the layout to use the app's BlurringView for this id.
    target.mBlurringView = (com.raldenia.doctor.widget.BlurringView) view;
  }

  public static void reset(HouseDetailGalleryThumbList target) {
    target.mRecyclerView = null;
    target.mCloseBtn = null;
    target.mBlurringView = null;
  }
}
