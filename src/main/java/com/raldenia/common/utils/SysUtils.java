package com.raldenia.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;

import com.raldenia.common.app.PermissionCallback;
import com.raldenia.common.app.RaldeniaActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Device and build helpers.
 */
public class SysUtils {

    /**
     * A static field of the app's BuildConfig, or null when there is none.
     */
    public static Object getBuildConfigValue(Context context, String fieldName) {
        try {
            // The class is looked up by the package name.
            Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            return clazz.getField(fieldName).get(null);
        } catch (Exception e) {
            // A missing class or field, or a non-static field, all give null.
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True while the monkey stress tool drives the device.
     */
    public static boolean isMonkeyTester(Context context) {
        return ActivityManager.isUserAMonkey();
    }

    /**
     * True while the device runs in an automated test harness.
     */
    public static boolean isAutoTester(Context context) {
        return ActivityManager.isRunningInTestHarness();
    }

    /**
     * The camera, and storage for the photos it takes.
     */
    public static void requestCameraPermission(Activity activity, PermissionCallback callback) {
        // Storage is asked for too, since the camera writes its photos to a file.
        requestPermissions(activity, callback, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestReadContactsPermission(Activity activity, PermissionCallback callback) {
        requestPermissions(activity, callback, Manifest.permission.READ_CONTACTS);
    }

    public static void requestLocationPermission(Activity activity, PermissionCallback callback) {
        requestPermissions(activity, callback, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Answers at once when everything is granted; otherwise asks through the screen, which hands the
     * answer to the callback. A screen that can't route the answer gets noPermission.
     */
    private static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only the permissions still missing are asked for.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Granted already: the callback runs at once, before this method returns.
            callback.hasPermission();
        } else if (activity instanceof RaldeniaActivity) {
            ((RaldeniaActivity) activity).requestPermissions(missing.toArray(new String[0]), callback);
        } else {
            // Only a RaldeniaActivity can pass the user's answer back, so any other screen is
            // refused.
            callback.noPermission();
        }
    }

    /**
     * Picks one phone number of the contacts.
     */
    public static Intent getPickPhoneContactIntent(Context context) {
        return new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
    }

    /**
     * {name, phone} of the picked contact, the phone as bare digits without the +86 prefix; null
     * when nothing can be read.
     */
    public static String[] getPhoneContactFromResult(Context context, Intent data) {
        if (data == null || data.getData() == null) return null;
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(data.getData(), projection, null, null, null)) {
            // No picked row gives null.
            if (cursor == null || !cursor.moveToFirst()) return null;
            // A missing number becomes "". "+86 139 1234 5678" becomes "8613912345678".
            String phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9]", "");
            // Thirteen digits starting with 86 lose the prefix, so the example above gives
            // "13912345678". Shorter numbers starting with 86 are kept.
            if (phone.length() == 13 && phone.startsWith("86")) {
                phone = phone.substring(2);
            }
            // The name may be null.
            return new String[]{cursor.getString(0), phone};
        } catch (Exception e) {
            L.e(e);
            return null;
        }
    }
}
