package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng social share's WXCallbackActivity (com.umeng.socialize, not served by Maven):
 * the screen WeChat calls back after a share; with no WeChat here it just closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub closes at once, unlike Umeng's, which first handles the reply intent WeChat
        // sends.
        finish();
    }
}
