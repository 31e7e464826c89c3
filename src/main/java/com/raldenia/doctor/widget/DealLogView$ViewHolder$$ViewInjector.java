/*
 * Binds the three views of a DealLogView row. Each view is looked up by id in the source, cast and
 * stored in the holder's field, and reset sets those fields back to null. findRequiredView fails
 * when an id is absent, and the quoted field name goes into that error.
 */
package com.raldenia.doctor.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;
import com.github.vipulasri.timelineview.TimelineView;

public class DealLogView$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.widget.DealLogView.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_line_view, "field 'mTimeLineView'");
    target.mTimeLineView = (TimelineView) view;
    view = finder.findRequiredView(source, R.id.message_tv, "field 'mMessageTv'");
    target.mMessageTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = (TextView) view;
  }

  public static void reset(com.raldenia.doctor.widget.DealLogView.ViewHolder target) {
    target.mTimeLineView = null;
    target.mMessageTv = null;
    target.mTimeTv = null;
  }
}
