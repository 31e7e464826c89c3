package com.raldenia.common.app;

/**
 * Answer to a runtime permission request made through SysUtils.
 */
public interface PermissionCallback {
    /**
     * Called only when every requested permission was granted.
     */
    void hasPermission();

    void noPermission();
}
