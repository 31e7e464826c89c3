/*
 * Fills a NormalViewHolder's seven view fields from its row view. inject looks up each id as a
 * required view and casts it to the field's type. reset sets all seven fields back to null. The
 * layout inflated for this holder must contain every id listed here, because each lookup is a
 * required one.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class OnlineVRListAdapter$NormalViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.adapter.OnlineVRListAdapter.NormalViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vrlist_iv, "field 'vrlistIv'");
    target.vrlistIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vrlist_name_tv, "field 'vrlistNameTv'");
    target.vrlistNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vrlist_time_tv, "field 'vrlistTimeTv'");
    target.vrlistTimeTv = (TextView) view;
    // The four click ids map straight onto click1Tv to click4Tv. The unpass holder is different,
    // because there the field numbers and id numbers do not match.
    view = finder.findRequiredView(source, R.id.click1_tv, "field 'click1Tv'");
    target.click1Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.click2_tv, "field 'click2Tv'");
    target.click2Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.click3_tv, "field 'click3Tv'");
    target.click3Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.click4_tv, "field 'click4Tv'");
    target.click4Tv = (TextView) view;
  }

  public static void reset(com.raldenia.doctor.adapter.OnlineVRListAdapter.NormalViewHolder target) {
    target.vrlistIv = null;
    target.vrlistNameTv = null;
    target.vrlistTimeTv = null;
    target.click1Tv = null;
    target.click2Tv = null;
    target.click3Tv = null;
    target.click4Tv = null;
  }
}
