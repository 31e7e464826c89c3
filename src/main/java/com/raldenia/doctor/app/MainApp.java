package com.raldenia.doctor.app;

import android.content.pm.ApplicationInfo;

import com.raldenia.common.api.ApiV2;
import com.raldenia.common.app.RaldeniaApp;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.PHPApi;

public class MainApp extends RaldeniaApp {

    @Override
    public void onCreate() {
        super.onCreate();
        L.debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LogUtils.init(this);
        ApiV2.setBaseUrl(getString(R.string.api_url));
        PHPApi.PHP_API_URL = getString(R.string.php_api_url);
    }
}
