/*
 * Binds MainAreaActivity's toolbar, three area text views and confirm button from a view source.
 * It sends clicks on the confirm button and on the three area layouts to the activity's single
 * onClick, which branches on the view id. inject has to run before the activity reads any of the
 * five fields. reset nulls those fields but leaves the click listeners attached to the views.
 */
package com.raldenia.doctor.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class MainAreaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.me.MainAreaActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the source, and the quoted
    // text names the missing binding in the error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.area1TextView, "field 'mArea1TextView'");
    target.mArea1TextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.area2TextView, "field 'mArea2TextView'");
    target.mArea2TextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.area3TextView, "field 'mArea3TextView'");
    target.mArea3TextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The area layouts are looked up only to attach click listeners, so no field holds them and
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.area1Layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.area2Layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.area3Layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the view fields, so an activity that is not yet destroyed must not touch these
   * views after this call.
   */
  public static void reset(com.raldenia.doctor.ui.me.MainAreaActivity target) {
    target.mToolbar = null;
    target.mArea1TextView = null;
    target.mArea2TextView = null;
    target.mArea3TextView = null;
    target.mConfirmBtn = null;
  }
}
