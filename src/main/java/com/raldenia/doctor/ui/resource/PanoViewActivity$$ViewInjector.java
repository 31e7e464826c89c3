/*
 * Binds PanoViewActivity's Cordova web view and wires its three buttons. back_iv calls backClick,
 * while retake_tv and save_tv both call saveClick, which tells them apart by view id.
 */
package com.raldenia.doctor.ui.resource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.doctor.R;

import org.apache.cordova.engine.SystemWebView;

public class PanoViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.resource.PanoViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cordovaWebView, "field 'mCordovaWebView'");
    target.mCordovaWebView = (SystemWebView) view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap opens only one
    // dialog.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.retake_tv, "method 'saveClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.saveClick(p0);
        }
      });
    // This is the second button routed to saveClick; the view id passed as p0 decides the action.
    view = finder.findRequiredView(source, R.id.save_tv, "method 'saveClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.saveClick(p0);
        }
      });
  }

  /**
   * Only the field is cleared; the click listeners stay attached to their views.
   */
  public static void reset(com.raldenia.doctor.ui.resource.PanoViewActivity target) {
    target.mCordovaWebView = null;
  }
}
