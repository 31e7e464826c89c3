/*
 * Binds EmptyView's description text and progress bar by id, casting each into its field; reset
 * clears both. A missing id makes findRequiredView fail and name the field.
 */
package com.raldenia.doctor.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class EmptyView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.widget.EmptyView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'mDescTv'");
    target.mDescTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(com.raldenia.doctor.widget.EmptyView target) {
    target.mDescTv = null;
    target.mProgressBar = null;
  }
}
