/*
 * Binds PanoViewWatchActivity's views from a layout source. inject looks up the web view and the
 * back button, stores the web view in the target's field, and routes back-button clicks to
 * backClick; reset clears only the stored field.
 */
package com.raldenia.doctor.ui.resource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.doctor.R;

import org.apache.cordova.engine.SystemWebView;

public class PanoViewWatchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PanoViewWatchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cordovaWebView, "field 'mCordovaWebView'");
    target.mCordovaWebView = (SystemWebView) view;
    // findRequiredView fails with the quoted description when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.backClick(p0);
        }
      });
  }

  public static void reset(PanoViewWatchActivity target) {
    target.mCordovaWebView = null;
  }
}
