/*
 * A view-only panorama screen. It builds its Cordova web view on the layout's SystemWebView, gives
 * the "group_url" extra to PanoViewPlugin and loads Cordova's launch page. It has no rename dialog
 * and sets no result. The back icon and the back key both just finish, and destroying the activity
 * ends the process.
 */
package com.raldenia.doctor.ui.resource;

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
import com.belronia.sdk.ipano2.PanoViewPlugin;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class PanoViewNormalActivity extends CordovaActivity {

  @InjectView(R.id.cordovaWebView)
  SystemWebView mCordovaWebView;
  private String loadUrl;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The window feature request must precede setContentView.
    this.setFullscreen();
    setContentView(R.layout.pano_view_normal_activity);
    ButterKnife.inject(this);
    // init calls makeWebView, which needs the injected view, so ButterKnife runs first.
    super.init();
    this.initData();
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
  protected CordovaWebView makeWebView() {
    // Cordova renders into the layout's view rather than creating its own.
    return new CordovaWebViewImpl(new SystemWebViewEngine(mCordovaWebView));
  }

  @Override
  protected void createViews() {
    if (this.preferences.contains("BackgroundColor")) {
      int backgroundColor = this.preferences.getInteger("BackgroundColor", Color.BLACK);
      this.appView.getView().setBackgroundColor(backgroundColor);
    }
    this.appView.getView().requestFocusFromTouch();
  }

  private void initData() {
    // The intent must carry extras, since getExtras() is dereferenced directly.
    loadUrl = getIntent().getExtras().getString("group_url");
    PanoViewPlugin.path = loadUrl;
    // Loads Cordova's configured launch page after the plugin path is set.
    this.loadUrl(this.launchUrl);
  }

  public void setFullscreen() {
    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    // Turn off the title bar
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Enable fullscreen mode
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @OnClick(R.id.back_iv)
  public void backClick(View view) {
    finish();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    boolean handled;
    // The back key's down event closes immediately, with no confirmation.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      finish();
      handled = true;
    } else {
      handled = super.dispatchKeyEvent(event);
    }
    return handled;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Ends the app process once teardown has run.
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
