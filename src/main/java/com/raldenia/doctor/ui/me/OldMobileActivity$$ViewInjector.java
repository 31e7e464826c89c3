/*
 * Binds OldMobileActivity's toolbar, code input and text views by resource id, and hooks the
 * get-code text view's clicks to getOldClick through a DebouncingOnClickListener. reset nulls the
 * five fields again and leaves the click listener on its view.
 */
package com.raldenia.doctor.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;

public class OldMobileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OldMobileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.old_vcode_edit, "field 'mOldVcodeEdit'");
    target.mOldVcodeEdit = (EditText) view;
    // This one view fills a field and is also the click target, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.getcode_tv, "field 'mGetcodeTv' and method 'getOldClick'");
    target.mGetcodeTv = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View view) {
        target.getOldClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bot_rit_tv, "field 'mBotTv'");
    target.mBotTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.left_tv, "field 'mLeftTv'");
    target.mLeftTv = (TextView) view;
  }

  public static void reset(OldMobileActivity target) {
    target.mToolbar = null;
    target.mOldVcodeEdit = null;
    target.mGetcodeTv = null;
    target.mBotTv = null;
    target.mLeftTv = null;
  }
}
