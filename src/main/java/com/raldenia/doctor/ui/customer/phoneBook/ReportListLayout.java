/*
 * Shows a vertical list of report entries. The constructor inflates the layout into this view,
 * binds the recycler view and gives it a vertical linear layout manager. setReportData takes the
 * report list out of a BookDetailListBean and passes it on only when it is non-empty. refresh puts
 * a new ReportListAdapter on the list each time it is called.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.widget.WrapHeightRecyclerView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.ReportListAdapter;
import com.raldenia.doctor.bean.BookDetailListBean;

import java.util.List;

public class ReportListLayout extends LinearLayout {

    @InjectView(R.id.recyclerView)
    WrapHeightRecyclerView mRecyclerView;

    private List<BookDetailListBean.BookDetailBean> reportList;

    public ReportListLayout(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The view inflates into itself as root, so the recycler view is a child of it and can be
        // bound on the next line.
        inflate(context, R.layout.report_list_layout, this);
        ButterKnife.inject(this, this);
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setReportData(BookDetailListBean data) {
        this.reportList = data.reportList;
        // A null or empty list leaves whatever adapter was already shown in place; data itself
        // must not be null.
        if (this.reportList != null && this.reportList.size() > 0) {
            refresh(this.reportList);
        }
    }


    public void refresh(List<BookDetailListBean.BookDetailBean> reportList) {
        // A new adapter is built on every call, so nothing carries over from the previous list.
        ReportListAdapter adapter = new ReportListAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        adapter.setData(reportList);
    }
}
