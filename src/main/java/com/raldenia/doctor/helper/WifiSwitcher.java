/*
 * Moves the device between its usual Wi-Fi network and a camera network whose SSID starts with
 * STI, and back again. switchToCameraWifi turns Wi-Fi on and remembers the current non-camera
 * network in static fields. It then starts a scan, and the scan broadcast picks the camera
 * network, asking the user when several match. connectCameraWifi adds a WPA configuration for that
 * network, and connectNetworkId enables it and starts AsyncWaitConnected, which polls until that
 * id is connected and then calls the listener. restoreWifi either reconnects the remembered
 * network the same way or disables the camera networks and asks the system to reconnect.
 */
package com.raldenia.doctor.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.app.AlertDialog;

import com.android.volley.misc.AsyncTask;
import com.raldenia.common.utils.L;
import com.raldenia.common.widget.ProgressHUD;
import com.raldenia.doctor.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 切换Wifi
 */
public class WifiSwitcher {
    /**
     * Camera networks are recognised only by this SSID prefix, compared case-sensitively.
     */
    private static final String STI_WIFI_PREFIX = "STI";

    /**
     * Network id of the Wi-Fi in use before switching to the camera; it stays -1 (no network) until
     * a non-camera network is seen connected, and restoreWifi treats -1 as nothing remembered.
     */
    private static int normalWifiId = -1;
    private static String normalWifiSSID;
    /**
     * Set to the chosen camera SSID, without quotes, on each connect attempt before the network is
     * added, so it holds that SSID even when adding fails.
     */
    public static String stiWifiSSID;

    public interface OnWifiSwitchListener {
        void onSuccess();
        void onError(String message);
    }

    private final Context context;
    private final WifiManager wifiManager;

    public WifiSwitcher(Context context) {
        this.context = context;
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    private void enabledWifi() {
        if(!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * WifiInfo.getSSID returns a named network wrapped in double quotes, so one leading quote is
     * dropped before the prefix test; for example "STI01" with its quotes is tested as STI01 plus
     * the trailing quote and matches.
     */
    private boolean isSTIWifi(String ssid) {
        if(ssid.startsWith("\"")) {
            ssid = ssid.substring(1);
        }
        return ssid.startsWith(STI_WIFI_PREFIX);
    }

    /**
     * 切换至摄像机的WIFI
     */
    public void switchToCameraWifi(final OnWifiSwitchListener listener) {
        enabledWifi();
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // Only a fully associated connection counts. If it is already a camera network the
        // listener succeeds at once with no scan; otherwise its SSID and id are remembered for
        // restoreWifi. When nothing is connected, the previously remembered values are kept.
        if(connectionInfo.getSupplicantState() == SupplicantState.COMPLETED) {
            String ssid = connectionInfo.getSSID();
            if(isSTIWifi(ssid)) {
                listener.onSuccess();
                return;
            } else {
                normalWifiSSID = ssid;
                normalWifiId = connectionInfo.getNetworkId();
            }
        }

        // The progress HUD stays up until the scan-results broadcast arrives and is dismissed in
        // onReceive.
        final ProgressHUD progressHUD = ProgressHUD.show(context, context.getString(R.string.connectting_to_camera_wifi), true, false, null);
        // 注册一个监听事件，扫描完成进行下一步
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first makes this receiver handle a single scan broadcast; later
                // scans no longer reach it.
                WifiSwitcher.this.context.unregisterReceiver(this);
                List<ScanResult> results = wifiManager.getScanResults();
                progressHUD.dismiss();
                // Null or empty results are reported as a scan failure; otherwise camera SSIDs are
                // collected with every quote removed, since connectCameraWifi adds its own.
                if (results != null && !results.isEmpty()) {
                    List<String> ssids = new ArrayList<>();
                    for (ScanResult result : results) {
                        if (isSTIWifi(result.SSID)) {
                            ssids.add(result.SSID.replaceAll("\"", ""));
                        }
                    }
                    // No match is an error, one match connects directly, and two or more open a
                    // chooser whose clicked index selects the SSID from items.
                    if(ssids.isEmpty()) {
                        listener.onError(WifiSwitcher.this.context.getString(R.string.wifi_sti_not_found));
                    } else if(ssids.size() == 1) {
                        connectCameraWifi(ssids.get(0), listener);
                    } else {
                        final String[] items = new String[ssids.size()];
                        ssids.toArray(items);
                        AlertDialog.Builder builder = new AlertDialog.Builder(WifiSwitcher.this.context);
                        builder.setTitle(WifiSwitcher.this.context.getString(R.string.select_a_camera_wifi));
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                connectCameraWifi(items[which], listener);
                            }
                        }).show();
                    }
                } else {
                    // 扫描失败
                    listener.onError(WifiSwitcher.this.context.getString(R.string.wifi_not_results));
                }
            }
        }, new IntentFilter("android.net.wifi.SCAN_RESULTS"));

        L.d("wifiSwitcher", ":" + wifiManager.isWifiEnabled());
        // The receiver was registered before this call, so a quick scan-results broadcast cannot
        // arrive before anything listens.
        wifiManager.startScan();
    }

    /**
     * Builds a WPA/WPA2 personal configuration for the camera SSID with the same pre-shared key
     * for every camera, both pairwise ciphers and all four listed group ciphers, adds it and
     * connects to the returned id.
     */
    private void connectCameraWifi(String selectWifiSSID, OnWifiSwitchListener listener) {
        final String networkPass = "12345678";
        stiWifiSSID = selectWifiSSID;
        WifiConfiguration conf = new WifiConfiguration();
        // WifiConfiguration expects the SSID and passphrase wrapped in double quotes; the selected
        // SSID arrives without them.
        conf.SSID = "\"" + selectWifiSSID + "\"";
        conf.preSharedKey = "\"" + networkPass + "\"";
        conf.status = WifiConfiguration.Status.ENABLED;
        conf.priority = 40;

        conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA); // For WPA
        conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN); // For WPA2

        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);

        // addNetwork returns -1 when the system rejects the configuration; that is reported as an
        // error and no connection is attempted.
        int netId = wifiManager.addNetwork(conf);
        if(netId == -1) {
            listener.onError(context.getString(R.string.wifi_cannt_add));
        } else {
            connectNetworkId(netId, listener);
        }
    }

    public void restoreWifi(OnWifiSwitchListener listener) {
        // With a remembered id the connect-and-poll path is reused, so the listener hears success
        // or failure after polling.
        if(normalWifiId != -1) {
            connectNetworkId(normalWifiId, listener);
        } else {
            // A null list of configured networks is reported as an error and nothing is disabled.
            List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
            if(list == null) {
                listener.onError(context.getString(R.string.wifi_switch_exception));
            } else {
                // 断开STIWIFI
                for(WifiConfiguration config : list) {
                    if(config.SSID != null && isSTIWifi(config.SSID)) {
                        wifiManager.disableNetwork(config.networkId);
                    }
                }

                // Only a refused reconnect is reported; when reconnect returns true the listener
                // receives no call on this path.
                if(!wifiManager.reconnect()) {
                    listener.onError(context.getString(R.string.wifi_switch_exception));
                }
            }
        }
    }

    private void connectNetworkId(int netId, OnWifiSwitchListener listener) {
        // Passing true disables the other configured networks so the system connects to this one;
        // the poll then confirms the connection by id.
        wifiManager.enableNetwork(netId, true);
        new AsyncWaitConnected(context, listener).execute(netId);
    }

    /**
     * Polls for up to about 13 seconds (3 s wait, then 10 checks 1 s apart); a weak reference lets
     * the context be collected while it waits. The listener is held: callers hand in a listener
     * nothing else keeps.
     */
    private static class AsyncWaitConnected extends AsyncTask<Integer, Void, Boolean> {
        private final WeakReference<Context> contextWR;
        private final OnWifiSwitchListener listener;

        public AsyncWaitConnected(Context context, OnWifiSwitchListener listener) {
            this.contextWR = new WeakReference<>(context);
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // If the context has been collected the task ends at once with false, which
            // onPostExecute reports as a failure.
            Context context = contextWR.get();
            if(context == null) return false;

            int connectId = params[0];
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 等待连接ID正确
            try {
                Thread.sleep(3000);
            } catch(InterruptedException e) {
                // An interrupted sleep is only logged; polling still goes ahead.
                e.printStackTrace();
            }

            // 三秒后去检测轮询检测
            int timer = 0;
            while (timer < 10) {
                NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // All three must hold: Wi-Fi NetworkInfo connected, supplicant COMPLETED and the
                // requested id, so a connection to another network does not count. Example: if the
                // link comes up 5 s after start, the checks at 3 s and 4 s fail and the check at 5
                // s returns true.
                if (wifi.isConnected() && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED && wifiInfo.getNetworkId() == connectId) {
                    return true;
                }
                timer++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The listener gets one call per task: onSuccess, or onError with a fixed text rather
            // than a string resource.
            if(listener != null) {
                if (result) {
                    listener.onSuccess();
                } else {
                    listener.onError("WIFI自动链接失败，是否手动设置");
                }
            }
        }
    }
}
