/*
 * Stores the gallery layout found in ProjectGalleryActivity's content into its field, and reset
 * nulls that field again.
 */
package com.raldenia.doctor.ui.house;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.house.detail.HouseDetailGalleryLayout;

public class ProjectGalleryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectGalleryActivity target, Object source) {
    View view;
    // ButterKnife raises an error naming this field if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.houseDetailGalleryLayout, "field 'mHouseDetailGalleryLayout'");
    target.mHouseDetailGalleryLayout = (HouseDetailGalleryLayout) view;
  }

  public static void reset(ProjectGalleryActivity target) {
    target.mHouseDetailGalleryLayout = null;
  }
}
