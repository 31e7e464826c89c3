/*
 * Gives screens a Context getter, a closing-state check, up-button navigation and permission
 * requests answered through a callback. requestPermissions stores the callback under a fresh
 * request code; onRequestPermissionsResult looks it up, removes it and calls exactly one of its
 * two methods.
 */
package com.raldenia.common.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.MenuItem;

/**
 * Base screen: closes on the up button and hands permission results to the callback that asked.
 */
public class RaldeniaActivity extends AppCompatActivity {
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    private int nextPermissionRequest = 1;

    public Context getContext() {
        return this;
    }

    /**
     * True once the screen is closing or gone, so late answers of the network leave it alone.
     */
    public boolean isDetached() {
        return isDestroyed() || isFinishing();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // Codes are masked to 0..255 and wrap: after 255 comes 0, then 1 again. A request still
        // pending from 256 calls earlier has its callback replaced.
        int requestCode = nextPermissionRequest++ & 0xff;
        permissionCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        // Codes this activity never stored are left to super alone.
        if (callback == null) return;
        permissionCallbacks.remove(requestCode);
        // Granted only when there is at least one result and every result is granted. An empty
        // array, as on a cancelled request, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.hasPermission();
        } else {
            callback.noPermission();
        }
    }
}
