/*
 * Wires the header row holder of the unreported client list: inject finds the required view
 * R.id.add_report_textView in the source and stores it as mAddReportTextView, and reset sets that
 * field back to null.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class UnReportListAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnReportListAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_report_textView, "field 'mAddReportTextView'");
    target.mAddReportTextView = (TextView) view;
  }

  public static void reset(UnReportListAdapter.HeaderViewHolder target) {
    target.mAddReportTextView = null;
  }
}
