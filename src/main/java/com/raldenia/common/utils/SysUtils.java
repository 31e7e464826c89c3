package com.raldenia.common.utils;

import android.content.Context;

/**
 * Device and build helpers.
 */
public class SysUtils {

    /**
     * A static field of the app's BuildConfig, or null when there is none.
     */
    public static Object getBuildConfigValue(Context context, String fieldName) {
        try {
            Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            return clazz.getField(fieldName).get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
