package com.raldenia.doctor.app;

import android.content.pm.ApplicationInfo;

import com.raldenia.common.app.RaldeniaApp;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.doctor.R;
import com.belronia.sdk.ipano2.manager.ScanManager;
import com.belronia.sdk.ipano2.task.StartSocketTask;

public class MainApp extends RaldeniaApp {

    @Override
    public void onCreate() {
        super.onCreate();
        L.debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LogUtils.init(this);
        // Where the panorama camera is, from the settings.
        StartSocketTask.host = getString(R.string.camera_host);
        StartSocketTask.port = Integer.parseInt(getString(R.string.camera_socket_port));
        ScanManager.httpPort = Integer.parseInt(getString(R.string.camera_http_port));
    }
}
