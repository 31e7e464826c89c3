/*
 * Shows a panorama in a full-screen Cordova web view and lets the user keep it under a new name,
 * retake it, or leave. onCreate makes the window full screen, sets the layout, injects views and
 * runs Cordova's init, which builds the engine on the injected view. initData then passes the
 * group URL to PanoViewPlugin and loads Cordova's launch page. Each exit goes through
 * setResultFlag. Saving returns flag true with the edited name, retake returns false with the
 * current name, and leaving returns false with an empty name. The back key and the back icon both
 * open the leave dialog. Destroying the activity ends the process.
 */
package com.raldenia.doctor.ui.resource;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.UIHelper;
import com.belronia.sdk.ipano2.PanoViewPlugin;

import java.util.ArrayList;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class PanoViewActivity extends CordovaActivity {

  @InjectView(R.id.cordovaWebView)
  SystemWebView mCordovaWebView;
  private String loadUrl;
  private String name;
  /**
   * Names already in use, from the "nameList" extra; it may be null.
   */
  private ArrayList<String> nameList;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must run before any content is set, so this has to come before
    // setContentView.
    this.setFullscreen();
    setContentView(R.layout.pano_view_activity);
    ButterKnife.inject(this);
    // Cordova's init calls makeWebView, which wraps mCordovaWebView, so injection must happen
    // first or the wrapped view would be null.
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
    // Paired with beginLog in onStart, so logging spans the time the screen is visible.
    LogUtils.commitLog(this, "AAJ");
  }

  @Override
  protected CordovaWebView makeWebView() {
    // Wraps the layout's own view, so Cordova renders into it instead of creating one.
    return new CordovaWebViewImpl(new SystemWebViewEngine(mCordovaWebView));
  }

  /**
   * The layout is already set in onCreate. This only applies an optional BackgroundColor
   * preference, with black as the fallback, and takes focus.
   */
  @Override
  protected void createViews() {
    if (this.preferences.contains("BackgroundColor")) {
      int backgroundColor = this.preferences.getInteger("BackgroundColor", Color.BLACK);
      this.appView.getView().setBackgroundColor(backgroundColor);
    }
    this.appView.getView().requestFocusFromTouch();
  }

  private void initData() {
    // getExtras() is dereferenced directly, so the launching intent must carry extras; "name" and
    // "group_url" are read from them.
    name = getIntent().getExtras().getString("name");
    nameList = (ArrayList<String>) getIntent().getSerializableExtra("nameList");
    L.i("vrtag", "name:" + name);
    loadUrl = getIntent().getExtras().getString("group_url");
    // The static path is set before the page loads.
    PanoViewPlugin.path = loadUrl;
    // Cordova's loadUrl method, called with the configured launchUrl and not with the loadUrl
    // field.
    this.loadUrl(this.launchUrl);
  }

  /**
   * The result always carries the original group URL, plus the flag and the name chosen for the
   * exit path.
   */
  private void setResultFlag(boolean flag, String name) {
    Intent intent = new Intent();
    intent.putExtra("flag", flag);
    intent.putExtra("group_url", this.loadUrl);
    intent.putExtra("new_name", name);
    this.setResult(RESULT_OK, intent);
  }

  @OnClick(R.id.back_iv)
  public void backClick(View view) {
    showCancelDialog();
  }

  @OnClick({R.id.retake_tv, R.id.save_tv})
  public void saveClick(View view) {
    switch (view.getId()) {
      case R.id.retake_tv:
        showReTakeDialog();
        break;
      case R.id.save_tv:
        showeditDialog();
        break;
    }
  }

  private void showeditDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(PanoViewActivity.this);
    // The dialog is created first and given its custom view below.
    final AlertDialog dialog = builder.create();
    View view = View.inflate(PanoViewActivity.this, R.layout.tv_dialog_singlebtn_layout, null);
    TextView titleTv = (TextView) view.findViewById(R.id.title_editdialog);
    titleTv.setText(getString(R.string.change_picture_name));
    final EditText tv = (EditText) view.findViewById(R.id.name_et);
    // With the whole name selected on focus, typing replaces it.
    tv.setSelectAllOnFocus(true);
    tv.setText(name);
    view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // This local name shadows the field. It is trimmed, so " Hall " becomes "Hall".
        String name = tv.getText().toString().trim();
        // If the name is blank, or if nameList is ["Lobby","Room"] and "Room" is typed, a toast is
        // shown and the dialog stays open. Only a new non-blank name saves and finishes.
        if (TextUtils.isEmpty(name)) {
          UIHelper.ToastMessage(PanoViewActivity.this, R.string.scense_name_null_tip);
        } else if (!checkHasSameName(name)) {
          setResultFlag(true, name);
          dialog.dismiss();
          finish();
        }
      }
    });
    dialog.setView(view);
    // Clearing these flags lets the soft keyboard attach to the EditText; the next line asks for
    // it to be shown.
    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        // Moves the cursor to the end of the pre-filled name; the field may be null if the extra
        // was missing.
        if (name != null) {
          tv.setSelection(name.length());
        }
      }
    });
    dialog.show();
  }

  /**
   * Exact, case-sensitive linear search that toasts on the first match. A null list counts as no
   * duplicates.
   */
  private boolean checkHasSameName(String name) {
    boolean flag = false;
    if (nameList != null) {
      for (String exitName : nameList) {
        if (name.equals(exitName)) {
          UIHelper.ToastMessage(this, R.string.same_name_tip);
          flag = true;
          break;
        }
      }
    }
    return flag;
  }

  /**
   * Its cancel_out button leaves without saving, with flag false and an empty name. Its save
   * button opens the rename dialog instead.
   */
  private void showCancelDialog() {
    final AlertDialog dialog = new AlertDialog.Builder(PanoViewActivity.this).create();
    View layout = View.inflate(this, R.layout.dialog_layout, null);
    TextView msg = (TextView) layout.findViewById(R.id.dialog_message_tv);
    msg.setText(R.string.pano_cancel_msg);
    TextView cancleTv = (TextView) layout.findViewById(R.id.dialog_cancel);
    cancleTv.setText(R.string.cancel_out);
    cancleTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        setResultFlag(false, "");
        finish();
      }
    });
    TextView sureTv = (TextView) layout.findViewById(R.id.dialog_sure);
    sureTv.setText(R.string.save);
    sureTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        showeditDialog();
      }
    });
    dialog.setView(layout);
    dialog.show();
  }

  /**
   * Confirming returns flag false with the current name and closes; cancelling only dismisses.
   */
  private void showReTakeDialog() {
    final AlertDialog dialog = new AlertDialog.Builder(PanoViewActivity.this).create();
    View layout = View.inflate(this, R.layout.dialog_layout, null);
    TextView msg = (TextView) layout.findViewById(R.id.dialog_message_tv);
    msg.setText(R.string.sure_to_retake);
    View cancleTv = layout.findViewById(R.id.dialog_cancel);
    cancleTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    TextView sureTv = (TextView) layout.findViewById(R.id.dialog_sure);
    sureTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        setResultFlag(false, name);
        finish();
      }
    });
    dialog.setView(layout);
    dialog.show();
  }

  public void setFullscreen() {
    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    // Turn off the title bar
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Enable fullscreen mode
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    boolean handled;
    // Only the back key's down event is handled, so its up event cannot open a second dialog.
    // Every other key goes to Cordova.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      showCancelDialog();
      handled = true;
    } else {
      handled = super.dispatchKeyEvent(event);
    }
    return handled;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Terminates this app's process after normal teardown.
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
