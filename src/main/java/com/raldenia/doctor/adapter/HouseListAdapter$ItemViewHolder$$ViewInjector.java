/*
 * Wires an ItemViewHolder to its house row layout: six views, the picture, mVrlableIv, the
 * picture's frame, the name, the location and the commission text, are each found by id in the
 * source and cast to the holder's field type. Every lookup is required, so a layout lacking any of
 * these ids fails as soon as the holder is built. reset nulls every one of the six fields.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class HouseListAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseListAdapter.ItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vrlable_iv, "field 'mVrlableIv'");
    target.mVrlableIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
    target.mImageLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.house_name_text_view, "field 'mHouseNameTextView'");
    target.mHouseNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.commission_text_view, "field 'mCommissionTextView'");
    target.mCommissionTextView = (TextView) view;
  }

  public static void reset(HouseListAdapter.ItemViewHolder target) {
    target.mImageView = null;
    target.mVrlableIv = null;
    target.mImageLayout = null;
    target.mHouseNameTextView = null;
    target.mLocationTv = null;
    target.mCommissionTextView = null;
  }
}
