/*
 * Binds the search screen's keyword field and toolbar: inject finds each required view by id in
 * the source and casts it to its widget type, and reset sets both fields back to null.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.doctor.R;

public class VRListSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.vr.list.child.VRListSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.keywordEditText, "field 'keywordEditText'");
    target.keywordEditText = (DrawClickableEditText) view;

    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CenterTitleToolbar) view;
  }

  public static void reset(com.raldenia.doctor.ui.vr.list.child.VRListSearchActivity target) {
    target.keywordEditText = null;
    target.toolbar = null;
  }
}
