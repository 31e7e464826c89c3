/*
 * Shows a VR tour full screen inside a Cordova web view. startThisActivity passes a
 * HouseResourceBean as an intent extra. onCreate sets the window flags and layout, injects the
 * view, and then lets Cordova build its web view around it through makeWebView and createViews.
 * initData then hands the tour URL to PanoViewPlugin before loading Cordova's launch page. onStart
 * and onStop bracket a log session, and both the back key and the back button finish the activity.
 */
package com.raldenia.doctor.ui.resource;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.utils.LogUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.belronia.sdk.ipano2.PanoViewPlugin;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class PanoViewWatchActivity extends CordovaActivity {

    @InjectView(R.id.cordovaWebView)
    SystemWebView mCordovaWebView;
    /**URl*/
    private String loadUrl;
    /**资源数据*/
    private HouseResourceBean resourceBean;

    public static void startThisActivity(Activity context, HouseResourceBean resourceBean) {
        Intent intent = new Intent(context, PanoViewWatchActivity.class);
        // The key must match the one initData reads with getSerializable.
        intent.putExtra("houseResourceBean", resourceBean);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.beginLog(this, "查看VR");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAJ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because requestWindowFeature is only allowed before content
        // is set.
        setFullscreen();
        setContentView(R.layout.pano_view_watch_activity);
        // Injection must come before super.init, since init calls makeWebView, which wraps
        // mCordovaWebView and would otherwise get null.
        ButterKnife.inject(this);
        super.init();
        initData();

    }
    @Override
    protected CordovaWebView makeWebView() {
        return new CordovaWebViewImpl(new SystemWebViewEngine(mCordovaWebView));
    }

    /**
     * Replaces the base view creation, so the layout set in onCreate stays as the content; only an
     * optional background color and touch focus are applied to the web view.
     */
    @Override
    protected void createViews() {
        if (preferences.contains("BackgroundColor")) {
            int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);

            // Background of activity:
            appView.getView().setBackgroundColor(backgroundColor);
        }
        appView.getView().requestFocusFromTouch();
    }
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        resourceBean = (HouseResourceBean) bundle.getSerializable("houseResourceBean");
        loadUrl = resourceBean.getVrTourUrl();
        // The tour URL is not loaded directly: it is left in the plugin's static path, and the
        // page at launchUrl is loaded instead.
        PanoViewPlugin.path = loadUrl;
        this.loadUrl(launchUrl);
    }

    public void setFullscreen()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// must be called before setContentView
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /*******************************************
     *             Button 监听
     *******************************************/
    @OnClick(R.id.back_iv)
    public void backClick(View v){
        this.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only the key-down half of a back press finishes and is consumed; the key-up and all
        // other keys go to the base handler.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onDestroy()
    {
        super.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
