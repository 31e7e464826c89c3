/*
 * Lists a customer's reports in a RecyclerView, one row per report showing its project name and
 * status text. setData replaces the list and redraws it, and getItemCount and onBindViewHolder
 * read that same list.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.BookDetailListBean;

import java.util.List;

/**
 * The reports of an address-book customer: the project and the report's status.
 */
public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Stored as given, not copied, so the caller must call setData again after changing it; null
     * means no rows.
     */
    private List<BookDetailListBean.BookDetailBean> data;

    public ReportListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BookDetailListBean.BookDetailBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.report_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions come from getItemCount, so data is never null when a row is bound.
        BookDetailListBean.BookDetailBean bean = data.get(position);
        holder.projectNameTv.setText(bean.projectName);
        holder.statusTv.setText(bean.status);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up both text views once per inflated row, so a rebind only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView projectNameTv;
        final TextView statusTv;

        ViewHolder(View itemView) {
            super(itemView);
            projectNameTv = (TextView) itemView.findViewById(R.id.project_name_tv);
            statusTv = (TextView) itemView.findViewById(R.id.status_tv);
        }
    }
}
