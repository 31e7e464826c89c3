/*
 * Measures how long an object stays between beginLog and commitLog and sends that duration, with
 * device, app, screen and network details, as query parameters of an HTTP GET issued on a
 * background AsyncTask. init must run first: it fills the static fields that commitLog reads,
 * namely context, screen metrics, version, channel and a device id persisted in shared
 * preferences. Each tracked object maps to a StatInfo in a WeakHashMap. beginLog creates the
 * entry, setTitle edits it, and commitLog reads it. Reporting stays off when the LOGS_TYPE build
 * value is empty.
 */
package com.raldenia.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.raldenia.common.app.RaldeniaApp;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class LogUtils {
    private static final String TAG = "LogUtils";
    private static final String KEY_DEVICE_ID = "log_key_device_id";
    private static final String SERIAL_NO_RESET_TO_INVALID = "00000000000000";
    /**
     * LOGS_TYPE from the build config; "B" selects 2.gif in commitLog, any other non-empty value
     * selects 1.gif, and an empty value disables reporting.
     */
    private static String type;
    private static int screenHeight;
    private static int screenWidth;
    private static int densityDpi;
    private static int versionCode;
    private static String versionName;
    private static String deviceId;
    private static String uuid;
    /**
     * Starts true; init clears it when LOGS_TYPE is empty, and commitLog returns at once while it
     * is false.
     */
    private static boolean enable = true;
    /**
     * Weak keys let an entry disappear once its object is garbage collected; lookups use the key's
     * equals and hashCode.
     */
    private static WeakHashMap<Object, StatInfo> logMap = new WeakHashMap<>();
    /**
     * Set only by init; commitLog passes it to getNetworkState and getNetworkCarrier, so init must
     * run before the first commit.
     */
    private static RaldeniaApp context;
    private static String channel;

    public static void init(RaldeniaApp app) {
        // Forcing enable here does not override the LOGS_TYPE check, because that check runs
        // afterwards and can still clear it.
        if (L.debug) enable = true;
        context = app;
        type = (String) SysUtils.getBuildConfigValue(context, "LOGS_TYPE");
        if (TextUtils.isEmpty(type)) {
            enable = false;
        }
        // Called for its side effect of filling the static deviceId; the return value is ignored.
        getDeviceId(context);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        densityDpi = metrics.densityDpi;

        String packageName = context.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo pInfo;
            pInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = pInfo.versionCode;
            versionName = pInfo.versionName;
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                // Stays null when the meta-data entry is missing, and commitLog then sends an
                // empty value for it.
                channel = appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On this path versionCode keeps 0, and versionName and channel keep null.
            e.printStackTrace();
        }
    }

    /**
     * Only updates an existing entry; a title set before beginLog is dropped.
     */
    public static void setTitle(Object obj, String title) {
        StatInfo si = logMap.get(obj);
        if (si == null) {
            L.e(TAG, obj.getClass().getName()+" get lost and stray on set title!");
        } else {
            si.title = title;
        }
    }

    public static void beginLog(Object obj) {
        beginLog(obj, null);
    }

    /**
     * Replaces any earlier entry for the same key, so a second call restarts the timer.
     */
    public static void beginLog(Object obj, String title) {
        StatInfo si = new StatInfo();
        si.startTime = System.currentTimeMillis();
        si.title = title;
        logMap.put(obj, si);
    }

    /**
     * The entry is not removed, so committing twice measures both durations from the same beginLog
     * time.
     */
    public static void commitLog(Object obj, String pageId) {
        if (!enable || pageId==null) return;
        StatInfo si = logMap.get(obj);
        if (si == null) {
            L.e(TAG, obj.getClass().getName()+" get lost and stray on unSetup log!");
        } else {
            if (si.title == null) {
                // Falls back to the first Toolbar title found by reflection; it may still be null.
                si.title = parseTitle(obj);
            }
            HashMap<String, String> param = new HashMap<>();
            param.put("bsp", obj.getClass().getName());
            // Elapsed milliseconds since beginLog; a start of 1000 and a current time of 4500 give
            // "3500".
            param.put("bva", String.valueOf(System.currentTimeMillis() - si.startTime));
            param.put("btt", si.title);
            param.put("eid", "3");
            param.put("epf", "2");
            param.put("eit", "移动端");
            param.put("elg", getLanguage());
            param.put("eqc", deviceId);
            param.put("est", "安卓");
            param.put("eba", Build.BRAND);
            param.put("epm", Build.MODEL);
            param.put("esc", String.valueOf(densityDpi));
            param.put("esh", String.valueOf(screenHeight));
            param.put("esw", String.valueOf(screenWidth));
            param.put("apn", String.valueOf(versionCode));
            param.put("avn", versionName);
            param.put("adc", channel);
            param.put("uid", uuid);
            param.put("bid", pageId);
            param.put("onw", getNetworkState(context));
            param.put("ois", getNetworkCarrier(context));

            L.d(TAG, "param=" + param.toString());
            String host;
            if (L.debug) {
                host = "http://stats-dev.example:8080";
            } else {
                host = "http://stats.example";
            }

            String file;
            if ("B".equals(type)) {
                file = "2.gif";
            } else {
                file = "1.gif";
            }
            StringBuilder url = new StringBuilder(host);
            url.append("/").append(file).append("?");

            try {
                // HashMap iteration order is unspecified, so parameter order varies, and a
                // trailing '&' is left after the last pair.
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    String value = entry.getValue();
                    String key = entry.getKey();
                    if (TextUtils.isEmpty(value)) {
                        // Null or empty values are written as "key=" with nothing after the '='.
                        url.append(key).append("=").append("&");
                    } else {
                        // Values are form-encoded, so "a b" becomes "a+b".
                        url.append(key).append("=").append(URLEncoder.encode(value, "utf-8")).append("&");
                    }
                }
                // Each commit starts its own task; since API 11, execute() runs tasks one after
                // another on a shared serial executor.
                new LogPostTask().execute(url.toString());
            } catch(Exception e) {
                // An encoding failure lands here, and no request is sent.
                L.e(TAG, e);
            }
        }
    }

    /**
     * Fires the GET and reduces the outcome to a short status string; the response body is never
     * read.
     */
    private static class LogPostTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            String msg;
            int responseCode;
            try {
                URL mUrl = new URL(strings[0]);
                HttpURLConnection httpConnection = (HttpURLConnection) mUrl.openConnection();
                httpConnection.setRequestMethod("GET");
                // Declares an empty body for the GET.
                httpConnection.setRequestProperty("Content-length", "0");
                httpConnection.setUseCaches(false);
                httpConnection.setAllowUserInteraction(false);
                // Connecting may take up to 10 s and reading up to 30 s before an exception ends
                // the task.
                httpConnection.setConnectTimeout(10000);
                httpConnection.setReadTimeout(30000);
                httpConnection.connect();
                responseCode = httpConnection.getResponseCode();
                httpConnection.disconnect();
            } catch (Exception e) {
                L.e(TAG, e);
                // A failure returns the exception message followed by its stack trace instead of a
                // status.
                msg = e.getMessage() + "\n" + L.getStackTraceString(e);
                return msg;
            }
            msg = "HTTP CODE: " + responseCode + "  URL: " + strings[0];
            L.d(TAG, msg);
            // Only 200 maps to "ok"; a 404, for example, returns "HTTP CODE: 404  URL: ..." with
            // the full URL.
            if (responseCode == 200) {
                msg = "ok";
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String response) {
            // Runs on the main thread after doInBackground and only reports the result string.
            L.d(TAG, "log response: " + response);
        }
    }

    /**
     * getDeclaredFields covers only fields of the object's own class, not inherited ones; the
     * first Toolbar-valued field wins, and a null title yields null.
     */
    private static String parseTitle(Object obj) {
        String result = null;
        Class<?> cls = obj.getClass();
        Field[] fields = cls.getDeclaredFields();
        try {
            for(Field f : fields) {
                // Needed to read private fields such as a Toolbar kept in a private member.
                f.setAccessible(true);
                Object val = f.get(obj);
                if (val instanceof Toolbar) {
                    CharSequence title = ((Toolbar) val).getTitle();
                    if (title == null) {
                        return result;
                    }
                    return title.toString();
                }
            }
        } catch(Exception e) {
            // Reflection failures, such as an access or security exception, leave the result null.
            L.e(TAG, e);
        }
        return result;
    }

    public static void setUser(String _uuid) {
        // The regex removes every hyphen, so "ab-cd-ef" becomes "abcdef"; null stays null.
        uuid = _uuid==null?_uuid:_uuid.replaceAll("\\-", "");
    }

    private static String getLanguage() {
        String language = Locale.getDefault().toString();
        // Locale strings such as "zh_CN" become "zh-CN". A bare "en" has no underscore, and "_US"
        // has it at index 0, so both fall back to the fixed string.
        if (!TextUtils.isEmpty(language) && language.indexOf("_") > 1) {
            language = language.replace("_", "-");
        } else {
            language = "中文";
        }
        return language;
    }

    @SuppressLint("CommitPrefEdits")
    private static String getDeviceId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        deviceId = sp.getString(KEY_DEVICE_ID, null);
        if (deviceId != null) return deviceId;

        deviceId = getMacAddress(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getSerialNumber();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getAndroid_ID(context);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = getIMEI(context);
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                    }
                }
            }
        }
        // apply() (API 9+) writes asynchronously; older releases need the synchronous commit().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        } else {
            sp.edit().putString(KEY_DEVICE_ID, deviceId).commit();
        }
        return deviceId;
    }

    private static String getMacAddress(Context context) {
        String macAddress = null;
        // Below API 9, NetworkInterface.getHardwareAddress is unavailable, so null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Read the hardware address of the wlan0 interface first
            try {
                String wifiInterfaceName = "wlan0";
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface iface = interfaces.nextElement();
                    if (iface.getName().equalsIgnoreCase(wifiInterfaceName)){
                        byte[] addr = iface.getHardwareAddress();
                        if (addr == null || addr.length == 0) return null;
                        StringBuilder buf = new StringBuilder();
                        for (byte b : addr) {
                            // Formatter treats a negative Byte as unsigned, so bytes 0x0A and -1
                            // give "0A:FF:", and the trailing colon is then trimmed.
                            buf.append(String.format("%02X:", b));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        macAddress = buf.toString();
                        break;
                    }
                }
            } catch (SocketException e) {
            }

            // Fall back to the WifiManager connection info
            if (TextUtils.isEmpty(macAddress)) {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                macAddress = wifiManager.getConnectionInfo().getMacAddress();
            }
            // This fixed address is reported by newer platform releases in place of the real one,
            // so it is treated as absent.
            if ("02:00:00:00:00:00".equals(macAddress)) {
                macAddress = null;
            }
        }
        return macAddress;
    }

    private static String getIMEI(Context context) {
        String deviceId = null;
        // Without READ_PHONE_STATE this returns null, and getDeviceId moves on to a random UUID.
        if (context!=null && isReadPhoneStateGranted(context)) {
            TelephonyManager telecomManager = (TelephonyManager) context
                    .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telecomManager.getDeviceId();
        }
        return deviceId;
    }

    private static String getSerialNumber() {
        // A serial equal to the reset marker, or the placeholder of platforms that hide the serial,
        // is treated as absent so the next id source is used.
        if (!Build.SERIAL.equals(SERIAL_NO_RESET_TO_INVALID) && !Build.UNKNOWN.equals(Build.SERIAL)) {
            return Build.SERIAL;
        }
        return null;
    }

    private static String getAndroid_ID(Context context) {
        if (context != null) {
            // Returns the ANDROID_ID secure setting, which getDeviceId tries after the serial.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return null;
    }

    private static boolean isReadPhoneStateGranted(Context context) {
        // ContextCompat performs the runtime check on API 23+ and the install-time check below
        // that.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                ==PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isAccessWifiStateGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                ==PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 返回网络类型（wifi\3G\2G\4G），需要android.permission.ACCESS_NETWORK_STATE
     * 返回空字符串表示无网络
     */
    private static String getNetworkState(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns an empty string when there is no connectivity service or no available active
        // network.
        if (connManager == null) {
            return "";
        }

        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
            return "";
        }

        // check wifi first
        NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi is checked first, so a connected or still-connecting Wi-Fi link reports "WIFI"
        // even when mobile data is also up.
        if (null != info) {
            NetworkInfo.State state = info.getState();
            if (null != state) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return "WIFI";
                }
            }
        }
        info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (null != info) {
            NetworkInfo.State state = info.getState();
            String subTypeName = info.getSubtypeName();
            if (null != state) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    // The generation comes from the active network's subtype, while only the
                    // connection state is read from the mobile NetworkInfo.
                    switch (activeNetInfo.getSubtype()) {
                        // 2G network
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            return "2G";
                        // 3G network
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return "3G";
                        // 4G network
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return "4G";
                        // Unknown
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        // Unlisted subtypes return the subtype name as-is, except "TD-SCDMA",
                        // "WCDMA" and "CDMA2000", which map to "3G" in any letter case.
                        default:
                            // TD-SCDMA, WCDMA and CDMA2000 count as 3G
                            if (!subTypeName.equalsIgnoreCase("TD-SCDMA")
                                    && !subTypeName.equalsIgnoreCase("WCDMA")
                                    && !subTypeName.equalsIgnoreCase("CDMA2000")) {

                                return subTypeName;
                            } else {
                                return "3G";
                            }
                    }
                }
            }
        }

        // Reached when neither Wi-Fi nor mobile is connected or connecting.
        return "";
    }

    private static String getNetworkCarrier(Context context) {
        String carrier = "";
        if (!isReadPhoneStateGranted(context)) {
            // "DENIED" tells the server the permission is missing; otherwise the operator name may
            // be empty, for example without a SIM.
            return "DENIED";
        }
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        carrier = telManager.getNetworkOperatorName();
        return carrier;
    }

    /**
     * Per-object timing state; startTime is the epoch-millisecond value set by beginLog, and title
     * comes from beginLog, setTitle or parseTitle.
     */
    private static class StatInfo {
        String title;
        long startTime;
    }
}
