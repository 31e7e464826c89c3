/*
 * Binds ModifyUserNameActivity's toolbar, name field and confirm button. Every text change in the
 * name field calls onNameTextChanged, and a confirm click calls onConfirmBtnClick. reset nulls the
 * three fields.
 */
package com.raldenia.doctor.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class ModifyUserNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.me.ModifyUserNameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.nameEditText, "field 'mNameEditText' and method 'onNameTextChanged'");
    target.mNameEditText = (com.raldenia.common.widget.DrawClickableEditText) view;
    ((android.widget.TextView) view).addTextChangedListener(
      new android.text.TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onNameTextChanged();
        }
        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
        @Override
        public void afterTextChanged(android.text.Editable p0) {
        }
      });
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'onConfirmBtnClick'");
    target.mConfirmBtn = (android.widget.TextView) view;
    // The debounced click ignores a repeat tap that arrives before the first one is handled, which
    // limits duplicate update requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onConfirmBtnClick();
        }
      });
  }

  /**
   * Leaves the text watcher and click listener on the views; only the field references are
   * dropped.
   */
  public static void reset(com.raldenia.doctor.ui.me.ModifyUserNameActivity target) {
    target.mToolbar = null;
    target.mNameEditText = null;
    target.mConfirmBtn = null;
  }
}
