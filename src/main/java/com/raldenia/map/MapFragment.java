/*
 * A support map fragment that hides the zoom and my-location buttons, zooms to level 13 and acts
 * as its own location source. When the map activates location, the fragment creates a repeating
 * location client through GeoUtil and relays each fix to the map's listener. Visibility changes
 * stop and restart that client, and deactivate destroys it. The camera callbacks do nothing.
 */
package com.raldenia.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;

public class MapFragment extends SupportMapFragment implements AMap.OnCameraChangeListener, LocationSource, AMapLocationListener {


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AMap aMap = getMap();
        UiSettings us = aMap.getUiSettings();
        us.setMyLocationButtonEnabled(false);
        us.setZoomControlsEnabled(false);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(13f));
        aMap.setOnCameraChangeListener(this);
        aMap.setLocationSource(this);
        // With location enabled, the map calls activate with its listener, which is what starts
        // the updates.
        aMap.setMyLocationEnabled(true);
    }

    private AMapLocationClient mlocationClient; //定位client

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before activate has created a client this does nothing, so visibility alone never
        // creates a client.
        if (mlocationClient != null) {
            if (isVisibleToUser) {
                mlocationClient.startLocation();
            } else {
                mlocationClient.stopLocation();
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    private OnLocationChangedListener mListener;//定位监听

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on each activation, but the client is built only once until
        // deactivate clears it.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = GeoUtil.newAMapLocationClient(getContext(), new GeoUtil.OnSetLocationOptionListener() {
                @Override
                public void onSet(AMapLocationClientOption option) {
                    // Overrides the one-shot default so fixes keep arriving every 5000 ms.
                    option.setOnceLocation(false);
                    option.setInterval(5000);
                }
            });

            //设置定位监听
            mlocationClient.setLocationListener(this);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops, destroys and drops the client so the next activate builds a new one; mListener is
        // cleared first, so a fix that arrives late is discarded.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive while no listener is set are dropped.
        if (mListener != null) {
            mListener.onLocationChanged(aMapLocation);
        }
    }
}
