/*
 * Looks up the list, title and cancel views of a RateSelectView by id and assigns them to its
 * fields; reset clears the three references again.
 */
package com.raldenia.doctor.ui.tools;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class RateSelectView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.tools.RateSelectView target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.title_textView, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancel_textView, "field 'mCancelTextView'");
    target.mCancelTextView = (TextView) view;
  }

  public static void reset(com.raldenia.doctor.ui.tools.RateSelectView target) {
    target.mListView = null;
    target.mTitleTextView = null;
    target.mCancelTextView = null;
  }
}
