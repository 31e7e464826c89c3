/*
 * Binds ModifyPasswordActivity's two password fields, their show/hide icons, the submit button and
 * the toolbar. Both icons route to pwdHide, and the submit button routes to submitClick. reset
 * nulls all six fields but leaves the listeners on the views.
 */
package com.raldenia.doctor.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class ModifyPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.me.ModifyPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'mOldPwd'");
    target.mOldPwd = (android.widget.EditText) view;
    // Both eye icons share pwdHide, which tells them apart by view id, so each icon id must stay
    // distinct.
    view = finder.findRequiredView(source, R.id.old_pwd_hide, "field 'mOldPwdHide' and method 'pwdHide'");
    target.mOldPwdHide = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pwdHide(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'mNewPwd'");
    target.mNewPwd = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.new_pwd_hide, "field 'mNewPwdHide' and method 'pwdHide'");
    target.mNewPwdHide = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pwdHide(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.change_submit, "field 'mSubmit' and method 'submitClick'");
    target.mSubmit = (android.widget.TextView) view;
    // submitClick takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submitClick();
        }
      });
    // Each lookup is independent, so binding the toolbar last has no effect on the others.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
  }

  /**
   * After this call, reading any of these fields throws, so it must only follow the end of the
   * view's use.
   */
  public static void reset(com.raldenia.doctor.ui.me.ModifyPasswordActivity target) {
    target.mOldPwd = null;
    target.mOldPwdHide = null;
    target.mNewPwd = null;
    target.mNewPwdHide = null;
    target.mSubmit = null;
    target.mToolbar = null;
  }
}
