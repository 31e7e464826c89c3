package com.umeng.onlineconfig;

import android.content.Context;

/**
 * Stand-in for Umeng's online-config service (com.umeng.onlineconfig, not served by Maven): the
 * parameters the service last handed to this device, kept in the app's "umeng_onlineconfig"
 * preferences, where the service would cache them. Nothing fetches them here, so a parameter is
 * null until something stores it there.
 */
public class OnlineConfigAgent {
    private static final String PREFS = "umeng_onlineconfig";
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /** The value of the parameter, or null when the service never sent it. */
    public String getConfigParams(Context context, String key) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }
}
