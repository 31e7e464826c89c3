/*
 * ButterKnife binding for FeedBackDetailActivity: inject looks up the toolbar (id toolbar2) and
 * the three choice TextViews under the source, casts them and stores them in the activity's
 * fields. reset sets all four fields back to null, and the activity calls it from onDestroy.
 */
package com.raldenia.doctor.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class FeedBackDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.FeedBackDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar2, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_splash, "field 'mSplash'");
    target.mSplash = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_slow, "field 'mSlow'");
    target.mSlow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_advice, "field 'mAdvice'");
    target.mAdvice = (TextView) view;
  }

  public static void reset(com.raldenia.doctor.ui.FeedBackDetailActivity target) {
    target.mToolbar = null;
    target.mSplash = null;
    target.mSlow = null;
    target.mAdvice = null;
  }
}
