/*
 * Binds LocalVRListAdapter.ViewHolder's six fields to their views in the source: the building
 * image, the name label and the four action labels click1 to click4. Each lookup uses
 * findRequiredView, so a missing id fails with a message naming the field. reset sets all six
 * fields back to null so the holder no longer keeps the views.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class LocalVRListAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.adapter.LocalVRListAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vrlist_iv, "field 'vrlistIv'");
        target.vrlistIv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vrlist_name_tv, "field 'vrlistNameTv'");
        target.vrlistNameTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.click1_tv, "field 'click1Tv'");
        target.click1Tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.click2_tv, "field 'click2Tv'");
        target.click2Tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.click3_tv, "field 'click3Tv'");
        target.click3Tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.click4_tv, "field 'click4Tv'");
        target.click4Tv = (TextView) view;
    }

    public static void reset(com.raldenia.doctor.adapter.LocalVRListAdapter.ViewHolder target) {
        target.vrlistIv = null;
        target.vrlistNameTv = null;
        target.click1Tv = null;
        target.click2Tv = null;
        target.click3Tv = null;
        target.click4Tv = null;
    }
}
