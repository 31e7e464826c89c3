/*
 * Shows one property on a 2D AMap map as a custom marker holding its name and address, and tracks
 * the user's location. A tap on the marker offers navigation apps to route from the user to the
 * property. startActivity packs the coordinates and texts into the intent, and onCreate reads them
 * back after setupMap has prepared the map. The location callbacks fill myLatlng, which
 * onMarkerClick uses as the route start. The MapView must receive the create, resume, pause, save
 * and destroy lifecycle calls as shown, and computeOffset is a standalone spherical-geometry
 * helper.
 */
package com.raldenia.doctor.ui.house.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.UIBaseUtils;
import com.raldenia.doctor.R;
import com.raldenia.map.GeoUtil;
import com.raldenia.map.MapUtil;

public class HouseAddressMapNavActivity extends RaldeniaActivity implements LocationSource,
        AMapLocationListener, AMap.OnMarkerClickListener {

    @InjectView(R.id.map)
    MapView mMap;
    @InjectView(R.id.backBtn)
    ImageView mBackBtn;
    @InjectView(R.id.mainLayout)
    FrameLayout mMainLayout;

    private OnLocationChangedListener mListener;

    private AMapLocationClient mlocationClient;
    private AMap aMap;
    private LatLng latlng;
    private String name;
    private String mAddress;
    private LatLng myLatlng;

    /**
     * These extra keys must match the ones read in onCreate, and the coordinates are in degrees.
     */
    public static void startActivity(Context context, double latitude, double longitude, String
            projectName, String projectAddress) {
        Intent it = new Intent(context, HouseAddressMapNavActivity.class);
        it.putExtra("latitude", latitude);
        it.putExtra("longitude", longitude);
        it.putExtra("name", projectName);
        it.putExtra("address", projectAddress);
        context.startActivity(it);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts a log session that the commit in onStop closes.
        LogUtils.beginLog(this, "楼盘详情地图");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAS");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_address_map_nav_activity);
        ButterKnife.inject(this);

        // The MapView needs onCreate before setupMap calls getMap, and setupMap must run before
        // addHouseMarker, which uses aMap.
        mMap.onCreate(savedInstanceState);
        setupMap();

        Intent it = getIntent();
        // Missing extras default to 0, which gives the position (0, 0).
        double latitude = it.getDoubleExtra("latitude", 0);
        double longitude = it.getDoubleExtra("longitude", 0);
        latlng = new LatLng(latitude, longitude);
        name = it.getStringExtra("name");
        mAddress = it.getStringExtra("address");
        L.d("latitude=" + latitude + "longitude=" + longitude + " name=" + name);
        addHouseMarker();
    }

    /**
     * setUpMap
     */
    private void setupMap() {
        aMap = mMap.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.current_location));// 设置小蓝点的图标
        aMap.setMyLocationStyle(myLocationStyle);

        UiSettings ui = aMap.getUiSettings();
        ui.setScaleControlsEnabled(true);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        ui.setMyLocationButtonEnabled(true);

        ui.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT); // 设置Logo位置
        ui.setZoomControlsEnabled(false);
        // Taps on the house marker go to onMarkerClick.
        aMap.setOnMarkerClickListener(this);

    }

    private void moveToHouseLocation() {
        // Centres on the house first, then sets zoom level 13 as a second camera step.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLng(latlng);
        aMap.moveCamera(mCameraUpdate);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
    }

    private void addHouseMarker() {
        // mMainLayout only supplies layout params, and attachToRoot false keeps the view off
        // screen, where it is used only to draw the marker icon.
        View view = LayoutInflater.from(this).inflate(R.layout
                .house_address_map_nav_marker, mMainLayout, false);
        ((TextView) view.findViewById(R.id.nameTextView)).setText(name);
        ((TextView) view.findViewById(R.id.address_textView)).setText(mAddress);
        // The view is measured without limits so it has a natural size before it is turned into a
        // bitmap.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = UIBaseUtils.viewToBitmap(view);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        // Anchor (0.5, 1) puts the bottom centre of the icon on the house, so the card sits above
        // the point.
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).position(latlng).icon(bitmapDescriptor));
        bitmapDescriptor.recycle();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        MapUtil.NavInfo navInfo = new MapUtil.NavInfo();
        navInfo.fromName = getString(R.string.current_location);
        // Stays null until the first location fix reaches onLocationChanged.
        navInfo.fromLatLng = myLatlng;
        navInfo.toLatLng = latlng;
        navInfo.toName = name;
        MapUtil.showSupportedMaps(this, navInfo);
        // Returning true marks the tap as handled by this listener.
        return true;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            mMap.onDestroy();
        }
        // The map listeners are cleared and the references dropped so this activity no longer
        // reaches the destroyed map.
        if (aMap != null) {
            aMap.setOnCameraChangeListener(null);
            aMap.setLocationSource(null);
        }
        aMap = null;
        mMap = null;

        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
        // Location updates stop whenever the screen pauses, and deactivate also destroys the
        // client.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMap.onSaveInstanceState(outState);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on each call, but a client is created and started only when
        // none exists.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = GeoUtil.newAMapLocationClient(this);//初始化定位
            mlocationClient.setLocationListener(this);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Dropping the client lets the next activate build and start a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate has cleared mListener are ignored.
        if (mListener != null && amapLocation != null) {
            mListener.onLocationChanged(amapLocation);
            // On the first fix only, the camera jumps to the house; later fixes only update
            // myLatlng.
            if (myLatlng == null) {
                moveToHouseLocation();
            }
            myLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        }
    }

    /**
     * Mean earth radius in metres, so computeOffset takes its distance in metres.
     */
    static final double EARTH_RADIUS = 6371009;

    /**
     * Returns the point reached by travelling distance metres from from, at heading degrees
     * clockwise from north, on a sphere. Example: from (0, 0), 111195 m at heading 0 is an angular
     * distance of 111195 / 6371009 ≈ 0.01745 rad, which is 1°. That gives sinLat = sin 1° and dLng
     * = atan2(0, …) = 0, so the result is (1, 0).
     */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        distance /= EARTH_RADIUS;
        heading = Math.toRadians(heading);
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double cosDistance = Math.cos(distance);
        double sinDistance = Math.sin(distance);
        double sinFromLat = Math.sin(fromLat);
        double cosFromLat = Math.cos(fromLat);
        // Spherical law of cosines for the sine of the destination latitude.
        double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading);
        // atan2 gives the longitude change with the correct sign for headings east or west.
        double dLng = Math.atan2(
                sinDistance * cosFromLat * Math.sin(heading),
                cosDistance - sinFromLat * sinLat);
        return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
    }

    @OnClick(R.id.backBtn)
    public void onBackBtnClick() {
        finish();
    }
}
