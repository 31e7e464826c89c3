package com.raldenia.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the AMap location client in tests. The real SDK runs under Robolectric, but in the
 * high-accuracy mode the app asks for it answers from AMap's network positioning (its servers),
 * not from the device's GPS, so offline it only ever reports a failed fix. This hands the
 * listener the fix in {@link #fix} instead, on the main thread, as the SDK does.
 * Use with @Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location").
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    /**
     * Read when the posted runnable runs, not when startLocation is called, so a test may set it
     * until then. If it is still null, the listener gets null.
     */
    public static AMapLocation fix;
    private AMapLocationListener listener;

    /** A fix at the given place, in the given city. */
    public static AMapLocation fixAt(double latitude, double longitude, String city) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setCity(city);
        return location;
    }

    /**
     * Empty, so none of the SDK's own setup runs.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        // Taken now, so a listener set after startLocation does not receive this fix.
        final AMapLocationListener l = listener;
        // Posted rather than called directly, so the listener hears after startLocation returns,
        // on the main thread. Each call delivers one fix and nothing repeats.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onLocationChanged(fix);
            }
        });
    }

    /**
     * Nothing to stop, since no updates repeat.
     */
    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
    }
}
