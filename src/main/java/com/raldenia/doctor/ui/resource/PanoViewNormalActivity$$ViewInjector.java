/*
 * Binds PanoViewNormalActivity's Cordova web view and routes back_iv clicks to backClick.
 */
package com.raldenia.doctor.ui.resource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.doctor.R;

import org.apache.cordova.engine.SystemWebView;

public class PanoViewNormalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.resource.PanoViewNormalActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cordovaWebView, "field 'mCordovaWebView'");
    target.mCordovaWebView = (SystemWebView) view;
    // The debouncing listener filters out rapid repeat taps on the back icon.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backClick(p0);
        }
      });
  }

  /**
   * Only the field is nulled; the back listener stays on its view.
   */
  public static void reset(com.raldenia.doctor.ui.resource.PanoViewNormalActivity target) {
    target.mCordovaWebView = null;
  }
}
