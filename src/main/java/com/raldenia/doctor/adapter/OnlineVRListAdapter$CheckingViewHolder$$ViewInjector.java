/*
 * Fills a CheckingViewHolder's one image field and two text fields from its row view. inject looks
 * up each id as a required view and casts it to the field's type. reset sets the same three fields
 * back to null, so the holder no longer holds its views.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class OnlineVRListAdapter$CheckingViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.adapter.OnlineVRListAdapter.CheckingViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vrlist_iv, "field 'vrlistIv'");
    target.vrlistIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vrlist_name_tv, "field 'vrlistNameTv'");
    target.vrlistNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vrlist_time_tv, "field 'vrlistTimeTv'");
    target.vrlistTimeTv = (TextView) view;
  }

  public static void reset(com.raldenia.doctor.adapter.OnlineVRListAdapter.CheckingViewHolder target) {
    target.vrlistIv = null;
    target.vrlistNameTv = null;
    target.vrlistTimeTv = null;
  }
}
