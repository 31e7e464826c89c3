package com.belronia.sdk.ipano2.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's Wi-Fi as the scan flow uses it: on or off, the scanned and the saved networks, and the
 * current connection, which is the camera's when its SSID starts with STI.
 */
public class WifiAdmin {

    /**
     * A case-sensitive prefix of the camera's SSID.
     */
    private static final String DEVICE_WIFI_PREFIX = "STI";

    private WifiManager mWifiManager;
    private WifiInfo mWifiInfo;
    private List<ScanResult> mWifiList;
    private List<WifiConfiguration> mWifiConfiguration;

    public WifiAdmin(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        refresh();
    }

    /** Reads the current connection again. */
    public void refresh() {
        // A snapshot: isWifiOfDevice and getWifiName answer for the last refresh, not the live
        // connection.
        mWifiInfo = mWifiManager.getConnectionInfo();
    }

    public boolean isWifiEnable() {
        return mWifiManager.isWifiEnabled();
    }

    public boolean openWifi() {
        return mWifiManager.setWifiEnabled(true);
    }

    /** Whether the current connection is the camera's network. */
    public boolean isWifiOfDevice() {
        String ssid = getWifiName();
        return ssid != null && ssid.startsWith(DEVICE_WIFI_PREFIX);
    }

    /** The SSID of the current connection without the quotes the system puts round it, or null. */
    public String getWifiName() {
        if (mWifiInfo == null || mWifiInfo.getSSID() == null) {
            return null;
        }
        // Removes every double quote, inner ones too.
        return mWifiInfo.getSSID().replace("\"", "");
    }

    /** Asks for a new scan and keeps the results at hand (getConfiguration reads the saved networks). */
    public void startScan() {
        // startScan only asks for a scan. getScanResults returns the latest finished scan, which
        // may predate this request.
        mWifiManager.startScan();
        mWifiList = mWifiManager.getScanResults();
    }

    public List<ScanResult> getWifiList() {
        return mWifiList;
    }

    /** Reads the saved networks again. */
    public void getConfiguration() {
        mWifiConfiguration = mWifiManager.getConfiguredNetworks();
    }

    /**
     * The network id of the saved network with this SSID (in quotes, as the system keeps it), or -1.
     */
    public int IsConfiguration(String SSID) {
        // getConfiguration must run first; until then every lookup gives -1.
        if (mWifiConfiguration != null) {
            for (WifiConfiguration config : mWifiConfiguration) {
                if (SSID.equals(config.SSID)) {
                    return config.networkId;
                }
            }
        }
        return -1;
    }

    /**
     * Saves the scanned network ssid as a WPA network with this password; its network id, or -1 when
     * it is not in the list or the system refuses it.
     */
    public int AddWifiConfig(List<ScanResult> wifiList, String ssid, String pwd) {
        for (ScanResult result : wifiList) {
            // Scan results hold the bare SSID, and only the first match is saved. The saved form
            // needs quotes, which IsConfiguration then expects. ssid must not be null.
            if (ssid.equals(result.SSID)) {
                WifiConfiguration config = new WifiConfiguration();
                config.SSID = "\"" + result.SSID + "\"";
                // A quoted key is a passphrase, not a hex key.
                config.preSharedKey = "\"" + pwd + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.status = WifiConfiguration.Status.ENABLED;
                return mWifiManager.addNetwork(config);
            }
        }
        return -1;
    }

    /** Connects to the saved network with this id. */
    public boolean ConnectWifi(int wifiId) {
        // true disables the other saved networks, so the phone stays on this one.
        return mWifiManager.enableNetwork(wifiId, true);
    }
}
