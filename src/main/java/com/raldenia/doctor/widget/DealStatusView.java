/*
 * Draws a fixed set of progress steps, one per string in the progress array, each with a timeline
 * marker, a step label and a hidden status label. The step views are built once in the
 * constructor, and each keeps its holder as its view tag. setProgress reads those tags to mark the
 * current step with its status text, a red label and a larger red marker, and to turn the markers
 * of every earlier step red.
 */
package com.raldenia.doctor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.utils.UIBaseUtils;
import com.raldenia.doctor.R;
import com.github.vipulasri.timelineview.TimelineView;

public class DealStatusView extends LinearLayout {

    private final String[] progressTexts;

    public DealStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressTexts = context.getResources().getStringArray(R.array.progress);
        buildItems(context);
    }

    private void buildItems(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < progressTexts.length; i++) {
            View view = inflater.inflate(R.layout.deal_progress_view, this, false);
            ViewHolder vh = new ViewHolder(view, TimelineView.getTimeLineViewType(i, progressTexts.length));
            view.setTag(vh);
            vh.mProcessTv.setText(progressTexts[i]);
            addView(view);
        }
    }

    public void setProgress(int progress, String progressStatus) {
        // progress is 1-based: a progress of 3 selects child index 2 and reddens the markers of
        // children 0 and 1. A value of 0, a negative value or one above the step count changes
        // nothing.
        int p = progress - 1;
        if (p < 0 || p >= getChildCount()) {
            return;
        }
        View v = getChildAt(p);
        ViewHolder vh = (ViewHolder) v.getTag();
        vh.mStatusTv.setVisibility(View.VISIBLE);
        vh.mStatusTv.setText("(" + progressStatus + ")");
        vh.mProcessTv.setTextColor(getResources().getColor(R.color.app_red));
        Drawable marker = getResources().getDrawable(R.drawable.timeline_mark_red);
        vh.mTimeLineView.setMarker(marker);

        // The current and earlier markers grow to 19 dp, up from the 15 dp grey marker that each
        // holder starts with.
        int markerSize = UIBaseUtils.dip2px(v.getContext(), 19);

        vh.mTimeLineView.setMarkerSize(markerSize);
        vh.mTimeLineView.invalidate();
        for (int i = 0; i < p; i++) {
            vh = (ViewHolder) getChildAt(i).getTag();
            vh.mTimeLineView.setMarker(marker);
            vh.mTimeLineView.setMarkerSize(markerSize);
            vh.mTimeLineView.invalidate();
        }
    }

    /**
     * A plain holder, not a RecyclerView one: it lives in its view's tag so that setProgress can
     * reach the bound views later.
     */
    static class ViewHolder {

        @InjectView(R.id.time_line_view)
        TimelineView mTimeLineView;
        @InjectView(R.id.process_tv)
        TextView mProcessTv;
        @InjectView(R.id.status_tv)
        TextView mStatusTv;

        ViewHolder(View itemView, int viewType) {
            ButterKnife.inject(this, itemView);
            mTimeLineView.initLine(viewType);
            mTimeLineView.setMarker(itemView.getResources().getDrawable(R.drawable.timeline_mark_gray));
            mTimeLineView.setMarkerSize(UIBaseUtils.dip2px(itemView.getContext(), 15));
            mTimeLineView.invalidate();
            mStatusTv.setVisibility(View.GONE);
        }
    }
}
