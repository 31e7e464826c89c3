package com.raldenia.doctor.app;

import android.content.pm.ApplicationInfo;

import com.raldenia.common.api.ApiV2;
import com.raldenia.common.app.RaldeniaApp;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.doctor.R;
import com.belronia.sdk.ipano2.manager.ScanManager;
import com.belronia.sdk.ipano2.task.StartSocketTask;
import com.raldenia.doctor.bean.DaoMaster;
import com.raldenia.doctor.bean.DaoSession;
import com.raldenia.doctor.helper.DBUpgradeHelper;
import com.raldenia.doctor.helper.HttpErrorInterceptor;
import com.raldenia.doctor.api.PHPApi;
import com.raldenia.doctor.ui.vr.list.child.VRUploader;

public class MainApp extends RaldeniaApp {

    @Override
    public void onCreate() {
        super.onCreate();
        // Logging is on only in debuggable builds, going by the manifest flag of the installed
        // app.
        L.debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LogUtils.init(this);
        // Set before anything can send a request; both URLs come from resources, so each build can
        // point elsewhere.
        ApiV2.setBaseUrl(getString(R.string.api_url));
        PHPApi.PHP_API_URL = getString(R.string.php_api_url);
        // A status "404" in any answer ends the session.
        HttpClient.setErrorInterceptor(new HttpErrorInterceptor());
        // Where the panorama camera is, from the settings.
        StartSocketTask.host = getString(R.string.camera_host);
        // parseInt throws NumberFormatException at startup if a port resource is not a whole
        // number.
        StartSocketTask.port = Integer.parseInt(getString(R.string.camera_socket_port));
        ScanManager.httpPort = Integer.parseInt(getString(R.string.camera_http_port));
        // Where the VR images go up (Qiniu), from the settings.
        VRUploader.upHost = getString(R.string.qiniu_up_host);
    }

    private DaoSession daoSession;

    /** The app's one greenDAO session, on the database that DBUpgradeHelper opens and upgrades. */
    public DaoSession getDaoSession() {
        // Made on first use, not in onCreate, so the database opens only when something needs it.
        if (daoSession == null) {
            // Opening through DBUpgradeHelper is what creates or upgrades the tables first.
            daoSession = new DaoMaster(new DBUpgradeHelper(this).getWritableDatabase()).newSession();
        }
        return daoSession;
    }
}
