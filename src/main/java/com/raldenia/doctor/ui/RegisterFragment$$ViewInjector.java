/*
 * Binds the register screen's views to RegisterFragment's fields and click handlers, and later
 * unbinds them. inject looks up each required view in source by id, casts it into the matching
 * target field, and for clickable views attaches a listener that forwards the click to a fragment
 * method. reset clears the view fields again. inject has to run before the fragment reads those
 * fields, and reset once its view is torn down.
 */
package com.raldenia.doctor.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class RegisterFragment$$ViewInjector {
  /**
   * The string after each id names the field or method the view is needed for, which ButterKnife
   * reports if the view is absent. Each cast throws ClassCastException if the layout's view type
   * differs from the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.RegisterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_editText, "field 'mAccountEditText'");
    target.mAccountEditText = (com.raldenia.common.widget.ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.verification_editText, "field 'mVerificationEditText'");
    target.mVerificationEditText = (com.raldenia.common.widget.ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.pwd_editText, "field 'mPwdEditText'");
    target.mPwdEditText = (com.raldenia.common.widget.ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.pwd_hide, "field 'mPwdHideIv' and method 'pwdHideClick'");
    target.mPwdHideIv = (android.widget.ImageView) view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to doClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // pwdHideClick receives the clicked view because it uses that view's selected state as
          // its show/hide toggle.
          target.pwdHideClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.real_name_editText, "field 'mRealNameEditText'");
    target.mRealNameEditText = (com.raldenia.common.widget.ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.get_verification, "field 'mRegGetcode' and method 'getCodeClick'");
    target.mRegGetcode = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // getCodeClick takes no argument, so the clicked view p0 is not passed on.
          target.getCodeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.agreement_check, "field 'mCheckBox' and method 'agreeClick'");
    target.mCheckBox = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.agreeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select_linker, "field 'mTvSelectLinker' and method 'onClick'");
    target.mTvSelectLinker = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    // agreement_title and register_btn are bound only to handlers, so no field holds them and
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.agreement_title, "method 'agreementClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.agreementClick();
        }
      });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'registerClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.registerClick();
        }
      });
  }

  /**
   * Only the eight field references are set to null; the click listeners stay attached to the
   * views.
   */
  public static void reset(com.raldenia.doctor.ui.RegisterFragment target) {
    target.mAccountEditText = null;
    target.mVerificationEditText = null;
    target.mPwdEditText = null;
    target.mPwdHideIv = null;
    target.mRealNameEditText = null;
    target.mRegGetcode = null;
    target.mCheckBox = null;
    target.mTvSelectLinker = null;
  }
}
