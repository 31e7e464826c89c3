/*
 * Binds MyInfoActivity's view fields and click handlers to the views found in a source by resource
 * id, and clears those fields again. inject looks up each required view through the finder and
 * casts it to the field's type. For the four layout rows it installs a DebouncingOnClickListener
 * that forwards the click to the activity's matching handler method. reset nulls only the five
 * fields, so the listeners set by inject stay on their views.
 */
package com.raldenia.doctor.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;

public class MyInfoActivity$$ViewInjector {
  /**
   * The finder resolves each id against source, and the description string names the field or
   * method the view is wanted for. The target is captured as final so that the listeners can call
   * back into it after inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final MyInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.avatarImageView, "field 'mAvatarImageView'");
    target.mAvatarImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'mNameTextView'");
    target.mNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.sexTextView, "field 'mSexTextView'");
    target.mSexTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.birthdayTextView, "field 'mBirthdayTextView'");
    target.mBirthdayTextView = (TextView) view;
    // The four layout rows are not stored in any field; only their click listeners keep a
    // reference to the target.
    view = finder.findRequiredView(source, R.id.nameLayout, "method 'onNameLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onNameLayoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.headerLayout, "method 'onAvatarLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onAvatarLayoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sexLayout, "method 'onSexLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onSexLayoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.birthdayLayout, "method 'onBirthdayLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.onBirthdayLayoutClick();
      }
    });
  }

  /**
   * Only the injected fields are cleared here, and in the same set that inject filled; the click
   * listeners are left in place.
   */
  public static void reset(MyInfoActivity target) {
    target.mToolbar = null;
    target.mAvatarImageView = null;
    target.mNameTextView = null;
    target.mSexTextView = null;
    target.mBirthdayTextView = null;
  }
}
