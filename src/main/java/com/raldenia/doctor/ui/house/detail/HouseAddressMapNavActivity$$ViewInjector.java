/*
 * Binds HouseAddressMapNavActivity's map view, back button and root frame layout to their ids and
 * sends debounced back-button clicks to onBackBtnClick(). reset() nulls the three fields.
 */
package com.raldenia.doctor.ui.house.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.raldenia.doctor.R;

public class HouseAddressMapNavActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.house.detail.HouseAddressMapNavActivity target, Object source) {
        View view;
        // A missing id makes findRequiredView fail and name the field from this text; a view of
        // the wrong type fails at the cast.
        view = finder.findRequiredView(source, R.id.map, "field 'mMap'");
        target.mMap = (MapView) view;

        view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtn' and method 'onBackBtnClick'");
        target.mBackBtn = (ImageView) view;
        // The debouncing listener drops rapid repeat taps before calling onBackBtnClick().
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onBackBtnClick();
                    }
                });

        view = finder.findRequiredView(source, R.id.mainLayout, "field 'mMainLayout'");
        target.mMainLayout = (FrameLayout) view;
    }

    /**
     * Reached through ButterKnife.reset in the activity's onDestroy.
     */
    public static void reset(com.raldenia.doctor.ui.house.detail.HouseAddressMapNavActivity target) {
        target.mMap = null;
        target.mBackBtn = null;
        target.mMainLayout = null;
    }
}
