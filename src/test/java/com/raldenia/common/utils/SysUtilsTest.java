/*
 * Checks SysUtils permission requests on a RaldeniaActivity. A permission already granted answers
 * at once through hasPermission. An ungranted one goes through the system request, and the
 * activity's onRequestPermissionsResult then calls noPermission if any result is denied or
 * hasPermission if all are granted. The answers builder keeps the order of those calls.
 */
package com.raldenia.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.raldenia.common.app.PermissionCallback;
import com.raldenia.common.app.RaldeniaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SysUtilsTest {
    /**
     * Each callback appends a word, so the final string shows the order of the answers.
     */
    private final StringBuilder answers = new StringBuilder();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void hasPermission() {
            answers.append("yes ");
        }

        @Override
        public void noPermission() {
            answers.append("no ");
        }
    };

    @Test
    public void permissionRequestsAnswerAtOnceOrThroughTheScreen() {
        RaldeniaActivity activity = Robolectric.buildActivity(RaldeniaActivity.class).setup().get();
        // Granted beforehand, so the request answers synchronously with "yes".
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SysUtils.requestReadContactsPermission(activity, callback);
        assertEquals("yes ", answers.toString());

        // Camera asked for: refused, then (on another screen) granted.
        SysUtils.requestCameraPermission(activity, callback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The camera request asks for two permissions in one call.
        assertEquals(2, request.requestedPermissions.length);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // A new activity stands for another screen. There both permissions are granted, which
        // gives "yes".
        activity = Robolectric.buildActivity(RaldeniaActivity.class).setup().get();
        SysUtils.requestCameraPermission(activity, callback);
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("yes no yes ", answers.toString());
    }
}
