/*
 * Fills an UnpassViewHolder's six view fields from its row view. inject looks up each id as a
 * required view and casts it to the field's type, and reset sets the same six fields back to null.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class OnlineVRListAdapter$UnpassViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.adapter.OnlineVRListAdapter.UnpassViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vrlist_iv, "field 'vrlistIv'");
    target.vrlistIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vrlist_name_tv, "field 'vrlistNameTv'");
    target.vrlistNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vrlist_time_tv, "field 'vrlistTimeTv'");
    target.vrlistTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.click1_tv, "field 'click1Tv'");
    target.click1Tv = (TextView) view;
    // Field numbers and id numbers differ here. click2Tv takes the view with id click5_tv, and
    // click3Tv takes the view with id click4_tv, which matches the annotations on the holder's
    // fields.
    view = finder.findRequiredView(source, R.id.click5_tv, "field 'click2Tv'");
    target.click2Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.click4_tv, "field 'click3Tv'");
    target.click3Tv = (TextView) view;
  }

  public static void reset(com.raldenia.doctor.adapter.OnlineVRListAdapter.UnpassViewHolder target) {
    target.vrlistIv = null;
    target.vrlistNameTv = null;
    target.vrlistTimeTv = null;
    target.click1Tv = null;
    target.click2Tv = null;
    target.click3Tv = null;
  }
}
