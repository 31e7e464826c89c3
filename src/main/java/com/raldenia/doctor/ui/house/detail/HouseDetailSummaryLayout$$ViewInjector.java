/*
 * Binds the summary layout's three views to its fields by id, and clears them again. inject must
 * run on an inflated hierarchy before the fields are read, and reset nulls them afterwards.
 */
package com.raldenia.doctor.ui.house.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class HouseDetailSummaryLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseDetailSummaryLayout target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.expand_collapse_textview, "field 'mExpandCollapseTextview'");
    target.mExpandCollapseTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'mExpandableTextView'");
    target.mExpandableTextView = (ExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.expand_collapse_linearLayout, "field 'mExpandCollapseLinearLayout'");
    target.mExpandCollapseLinearLayout = (LinearLayout) view;
  }

  /**
   * Only the fields are cleared; any listeners set on the views stay attached.
   */
  public static void reset(HouseDetailSummaryLayout target) {
    target.mExpandCollapseTextview = null;
    target.mExpandableTextView = null;
    target.mExpandCollapseLinearLayout = null;
  }
}
