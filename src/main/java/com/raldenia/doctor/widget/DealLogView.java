/*
 * Shows a list of report log entries as a vertical timeline inside a RecyclerView. setData hands
 * the list to a private adapter. The adapter derives each row's timeline type from its position
 * and the item count, and the row holder uses that type once, at creation, to draw dashed line
 * segments and to pick a highlighted or inactive marker. Binding only fills in the log comment and
 * the time.
 */
package com.raldenia.doctor.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.utils.UIBaseUtils;
import com.raldenia.common.view.VerticalLineDrawable;
import com.raldenia.common.widget.WrapHeightRecyclerView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.ClientReportDetailBean;
import com.github.vipulasri.timelineview.TimelineView;

import java.util.List;

public class DealLogView extends WrapHeightRecyclerView {

    public DealLogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setLayoutManager(new LinearLayoutManager(context));
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The adapter starts with no data, so getItemCount returns 0 until setData is called.
        adapter = new DealLogAdapter();
        setAdapter(adapter);
    }

    private final DealLogAdapter adapter;

    public void setData(List<ClientReportDetailBean.ReportLog> data) {
        // The list is kept by reference, not copied; later changes to it show only after another
        // notify.
        adapter.data = data;
        adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.time_line_view)
        TimelineView mTimeLineView;
        @InjectView(R.id.message_tv)
        TextView mMessageTv;
        @InjectView(R.id.time_tv)
        TextView mTimeTv;

        /**
         * Styling depends only on viewType, and RecyclerView reuses a holder only for rows of the
         * same type, so the styling set here stays correct when bind changes just the texts.
         */
        ViewHolder(View itemView, int viewType) {
            super(itemView);

            ButterKnife.inject(this, itemView);
            int color = Color.parseColor("#bdbdbd");
            int lineThickness = UIBaseUtils.dip2px(itemView.getContext(), 3);
            int dashSize = UIBaseUtils.dip2px(itemView.getContext(), 5);
            mTimeLineView.setStartLine(new VerticalLineDrawable(color, lineThickness, dashSize));
            mTimeLineView.setEndLine(new VerticalLineDrawable(color, lineThickness, dashSize));
            // only the first entry (or a single one) is highlighted
            boolean hl = viewType == TimelineView.BEGIN || viewType == TimelineView.ONLYONE;
            mTimeLineView.setMarker(itemView.getResources().getDrawable(hl ? R.drawable.timeline_vertical_hl : R.drawable.timeline_vertical_inactive));
            mTimeLineView.setMarkerSize(UIBaseUtils.dip2px(itemView.getContext(), 8));
            mTimeLineView.initLine(viewType);
            // Every row but a BEGIN or ONLYONE row has its texts disabled, so any disabled text
            // colour applies. For example, with three logs, rows 1 and 2 are disabled.
            if (!hl) {
                mMessageTv.setEnabled(false);
                mTimeTv.setEnabled(false);
            }
        }

    }

    private static class DealLogAdapter extends RecyclerView.Adapter<DealLogView.ViewHolder> {

        List<ClientReportDetailBean.ReportLog> data;

        @Override
        public int getItemViewType(int position) {
            // With 3 items, position 0 is BEGIN, 1 is NORMAL and 2 is END; a single item is
            // ONLYONE.
            return TimelineView.getTimeLineViewType(position, getItemCount());
        }

        @Override
        public DealLogView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.deal_log_view, parent, false);
            return new DealLogView.ViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(DealLogView.ViewHolder holder, int position) {
            ClientReportDetailBean.ReportLog bean = data.get(position);
            holder.mMessageTv.setText(bean.logComment);
            holder.mTimeTv.setText(bean.logTime);
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }
}
