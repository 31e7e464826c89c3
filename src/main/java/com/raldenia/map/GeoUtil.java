/*
 * Location helpers built on the AMap SDK. They cover a factory for one-shot, high-accuracy
 * location clients that return addresses, plus asynchronous reverse and forward geocoding. The
 * geocoding methods and getCurrentGeoInfo all report through LocationListener. The geocoding paths
 * strip the province, city and district prefix from the formatted address and report zeros and
 * nulls on failure. Pure helpers convert between GCJ-02 and BD-09 coordinates and give
 * straight-line distance in whole meters.
 */
package com.raldenia.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.List;

/**
 * 地理工具包
 */
public class GeoUtil {

    public static AMapLocationClient newAMapLocationClient(Context context) {
        return newAMapLocationClient(context, null);
    }

    /**
     * Defaults are a 5000 ms HTTP timeout, one-shot location, address lookup on and GPS not
     * preferred. The hook runs after the defaults and before the option is attached, so it can
     * override any of them, as MapFragment does to get repeated updates. The application context
     * keeps the client from holding an Activity.
     */
    public static AMapLocationClient newAMapLocationClient(Context context, OnSetLocationOptionListener onSetLocationOptionListener) {
        AMapLocationClient locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setHttpTimeOut(5000);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        locationOption.setOnceLocation(true); // 设置为单次定位
        locationOption.setNeedAddress(true);//设置返回逆地理地址信息
        locationOption.setGpsFirst(false);//设置gps不优先
        if (onSetLocationOptionListener != null) {
            onSetLocationOptionListener.onSet(locationOption);
        }
        locationClient.setLocationOption(locationOption);
        return locationClient;
    }

    /**
     * Lets a caller adjust the option before the client receives it.
     */
    public interface OnSetLocationOptionListener {
        void onSet(AMapLocationClientOption option);
    }

    /**
     * 获取当前地址坐标
     *
     * @param context  Context
     * @param listener LocationListener
     */
    public static AMapLocationClient getCurrentGeoInfo(Context context, final LocationListener listener) {
        // Uses the one-shot defaults and returns the running client, so stopping or destroying it
        // is left to the caller. Each callback is passed on field by field, with the street as the
        // last argument.
        AMapLocationClient locationClient = newAMapLocationClient(context);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                listener.onReceiveLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getProvince(), aMapLocation
                        .getCity(), aMapLocation.getDistrict(), aMapLocation.getStreet());
            }
        });
        locationClient.startLocation();
        return locationClient;
    }

    public static void queryLatlngAddress(Context context, double lat, double lng, final LocationListener listener) {
        // Searches around the point with a radius of 10 meters, taking the coordinates as
        // GeocodeSearch.AMAP type.
        final RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(lat, lng), 10, GeocodeSearch.AMAP);
        GeocodeSearch geocoderSearch = new GeocodeSearch(context.getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                RegeocodeAddress ad = regeocodeResult.getRegeocodeAddress();
                // Success is rCode 1000 or 0 together with a non-null address. Any other outcome
                // reports latitude and longitude 0 and four null strings.
                if ((rCode == 1000 || rCode == 0) && ad != null) {
                    LatLonPoint latLonPoint = regeocodeQuery.getPoint();
                    String formatAddress = ad.getFormatAddress();
                    String province = ad.getProvince();
                    String city = ad.getCity();
                    String district = ad.getDistrict();
                    // Null parts become empty strings so the length sum below cannot throw.
                    if (formatAddress == null) {
                        formatAddress = "";
                    }
                    if (province == null) {
                        province = "";
                    }
                    if (city == null) {
                        city = "";
                    }
                    if (district == null) {
                        district = "";
                    }
                    // Cuts as many leading characters as province, city and district hold
                    // together. For example, parts of 3, 3 and 3 characters give len 9, so a
                    // 15-character formatted address keeps only its last 6. An address no longer
                    // than len is reported whole.
                    int len = province.length() + city.length() + district.length();
                    if (formatAddress.length() > len) {
                        formatAddress = formatAddress.substring(len);
                    }
                    // Reports the queried point rather than a point from the result, with the
                    // trimmed address passed in the street slot.
                    listener.onReceiveLocation(latLonPoint.getLatitude(), latLonPoint.getLongitude(), province, city, district, formatAddress);
                } else {
                    listener.onReceiveLocation(0, 0, null, null, null, null);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * Forward-geocodes locationName within cityName. Only the first match is used, and its own
     * coordinates are reported; the success test and failure report are the same as in
     * queryLatlngAddress.
     */
    public static void queryLocationName(Context context, String locationName, String cityName, final LocationListener listener) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(context.getApplicationContext());
        final GeocodeQuery geocodeQuery = new GeocodeQuery(locationName, cityName);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                List<GeocodeAddress> list = geocodeResult.getGeocodeAddressList();
                //whether the addressName can be translated to geo-position.
                if ((rCode == 1000 || rCode == 0) && list != null && !list.isEmpty()) {
                    GeocodeAddress ad = list.get(0);
                    LatLonPoint latLonPoint = ad.getLatLonPoint();
                    String formatAddress = ad.getFormatAddress();
                    String province = ad.getProvince();
                    String city = ad.getCity();
                    String district = ad.getDistrict();

                    if (formatAddress == null) {
                        formatAddress = "";
                    }
                    if (province == null) {
                        province = "";
                    }
                    if (city == null) {
                        city = "";
                    }
                    if (district == null) {
                        district = "";
                    }
                    // Same prefix trimming as in queryLatlngAddress, applied to the first match.
                    int len = province.length() + city.length() + district.length();
                    if (formatAddress.length() > len) {
                        formatAddress = formatAddress.substring(len);
                    }
                    listener.onReceiveLocation(latLonPoint.getLatitude(), latLonPoint.getLongitude(), province, city, district, formatAddress);
                } else {
                    listener.onReceiveLocation(0, 0, null, null, null, null);
                }
            }
        });
        geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    /**
     * Shared callback for the current-location and both geocoding lookups; on failure the
     * geocoding methods pass 0, 0 and four nulls.
     */
    public interface LocationListener {
        void onReceiveLocation(double latitude, double longitude, String province, String city, String district, String street);
    }

    // PI * 3000 / 180, used by the GCJ-02 / BD-09 conversions
    private static double x_pi = 3.14159265358979323846264338327950288 * 3000.0 / 180.0;

    /**
     * 高德经纬度 转百度经纬度
     *
     * @param gg_lat GCJ-02
     * @param gg_lng GCJ-02
     */
    public static LatLng Convert_GCJ02_To_BD09(double gg_lat, double gg_lng) {
        // Treats the point as (x = longitude, y = latitude), adds small sine and cosine terms to
        // its radius and angle, converts back to Cartesian form and then adds fixed offsets.
        // LatLng itself takes latitude first.
        double x = gg_lng, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }


    /**
     * 百度经纬度 转高德经纬度
     *
     * @param bd_lat BD-09
     * @param bd_lng BD-09
     */
    public static LatLng Convert_BD09_To_GCJ02(double bd_lat, double bd_lng) {
        // Reverses Convert_GCJ02_To_BD09: it removes the offsets first, then subtracts the same
        // kinds of terms. The round trip is approximate because the terms are evaluated at the
        // shifted point.
        double x = bd_lng - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);

        return new LatLng(gg_lat, gg_lng);
    }


    /**
     * Each point is given latitude first, then longitude.
     */
    public static int calculateLineDistance(double lat1, double lon1, double lat2, double lon2) {
        return calculateLineDistance(new LatLng(lat1, lon1), new LatLng(lat2, lon2));
    }

    /**
     * 计算两点的距离, 单位是 meters
     */
    public static int calculateLineDistance(LatLng start, LatLng end) {
        // The cast truncates the SDK's float distance toward zero, so 12.9 meters becomes 12.
        return (int) AMapUtils.calculateLineDistance(start, end);
    }
}
