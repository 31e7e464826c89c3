/*
 * Binds the layout's webView into OnlineVRShowActivity's mVebView field, and nulls it on reset.
 */
package com.raldenia.doctor.ui.resource;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class OnlineVRShowActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.resource.OnlineVRShowActivity target, Object source) {
    View view;
    // Fails with the quoted field name if the layout has no webView.
    view = finder.findRequiredView(source, R.id.webView, "field 'mVebView'");
    target.mVebView = (WebView) view;
  }

  public static void reset(com.raldenia.doctor.ui.resource.OnlineVRShowActivity target) {
    target.mVebView = null;
  }
}
