package com.raldenia.doctor.app;

import android.content.pm.ApplicationInfo;

import com.raldenia.common.app.RaldeniaApp;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;

public class MainApp extends RaldeniaApp {

    @Override
    public void onCreate() {
        super.onCreate();
        L.debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LogUtils.init(this);
    }
}
