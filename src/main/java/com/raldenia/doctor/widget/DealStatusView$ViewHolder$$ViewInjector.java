/*
 * Binds the three views of a DealStatusView step. Each view is found by id in the source, cast and
 * stored in the holder's field, and reset nulls those fields again. A missing id makes
 * findRequiredView fail, with the quoted field name in the error.
 */
package com.raldenia.doctor.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;
import com.github.vipulasri.timelineview.TimelineView;

public class DealStatusView$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.widget.DealStatusView.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_line_view, "field 'mTimeLineView'");
    target.mTimeLineView = (TimelineView) view;
    view = finder.findRequiredView(source, R.id.process_tv, "field 'mProcessTv'");
    target.mProcessTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = (TextView) view;
  }

  public static void reset(com.raldenia.doctor.widget.DealStatusView.ViewHolder target) {
    target.mTimeLineView = null;
    target.mProcessTv = null;
    target.mStatusTv = null;
  }
}
