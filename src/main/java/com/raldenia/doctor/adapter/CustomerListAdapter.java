/*
 * Lists customer reports under date headers. setData and addData turn incoming CustomerListBean
 * lists into one flat list, dateGroups, adding a String header whenever a report's month differs
 * from the previous one, or a today header at the very start. Positions, counts and view types all
 * read that flat list. Header rows get a plain group layout and no divider next to them; item rows
 * show report and client fields and pass the report id to the listener from
 * setOnItemOnClickListener. lastMonth carries over between addData calls, so appended pages
 * continue the current month group.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.adapter.LoadMoreAdapter;
import com.raldenia.common.utils.L;
import com.raldenia.common.widget.FlexibleDividerDecoration;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.CustomerListBean;
import com.raldenia.doctor.ui.customer.CustomerHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomerListAdapter extends LoadMoreAdapter implements FlexibleDividerDecoration.VisibilityProvider {

    private final Context context;
    /**
     * Month key of the device clock at construction, used to label the matching group as the
     * current month.
     */
    private final int thisMonth;
    private View.OnClickListener onItemOnClickListener;
    /**
     * View type for header rows; other positions use the base adapter's types.
     */
    private static final int TYPE_GROUP = 10;
    /**
     * Month key of the last header added; -1 matches no key, so the next report not from today
     * starts a header.
     */
    private int lastMonth = -1;
    /**
     * Mixed rows in display order: String entries are headers and CustomerListBean entries are
     * reports.
     */
    private ArrayList<Object> dateGroups = new ArrayList<Object>();

    public CustomerListAdapter(Context context) {
        this.context = context;
        thisMonth = getMonth(Calendar.getInstance());
    }

    @Override
    public int getItemViewType2(int position) {
        // Positions past the list end, and report rows, fall through to the base class type.
        if (position < dateGroups.size()) {
            Object obj = dateGroups.get(position);
            if (obj instanceof String) {
                return TYPE_GROUP;
            }
        }
        return super.getItemViewType2(position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Hides the divider under a header and under the row just above a header: with rows
        // [header, a, b, header, c], positions 0, 2 and 3 get no divider.
        return getItemViewType(position) == TYPE_GROUP
                || position + 1 < getCount() && getItemViewType(position + 1) == TYPE_GROUP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_GROUP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_list_group, parent, false);
            holder = new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_list_item, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.name_textView)
        TextView mNameTextView;
        @InjectView(R.id.phone_textView)
        TextView mPhoneTextView;
        @InjectView(R.id.status_textView)
        TextView mStatusTextView;
        @InjectView(R.id.status_textView2)
        TextView mStatusTextView2;
        @InjectView(R.id.addr_textView)
        TextView mAddrTextView;
        @InjectView(R.id.date_textView)
        TextView mDateTextView;
        @InjectView(R.id.intention_textView)
        TextView mIntentionTextView;
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    private static class GroupViewHolder extends RecyclerView.ViewHolder {

        public GroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final CustomerListBean bean = (CustomerListBean) dateGroups.get(position);
            ItemViewHolder h = (ItemViewHolder) holder;
            h.mAddrTextView.setText(bean.reportInfo.city + bean.reportInfo.region + bean.reportInfo.buildingName);
            // reportTime is in milliseconds, the same value addData groups by.
            h.mDateTextView.setText(DateFormat.format("yyyy-MM-dd", bean.reportInfo.reportTime));
            h.mIntentionTextView.setText(context.getString(R.string.intention_x, CustomerHelper.getIntentionString(context, bean.target)));
            h.mNameTextView.setText(bean.clientInfo.name);
            h.mPhoneTextView.setText(bean.clientInfo.mobile);
            L.d("lxn", "cus:" + bean.reportInfo.status);
            // A comma-separated status shows its first two parts in two views (an empty second
            // part too). Parts after the second are dropped.
            if (bean.reportInfo.status.indexOf(",") != -1) {
                String[] commions = bean.reportInfo.status.split(",", -1);
                h.mStatusTextView.setText(commions[0]);
                h.mStatusTextView2.setText(commions[1]);
                h.mStatusTextView2.setVisibility(View.VISIBLE);
            } else {
                h.mStatusTextView.setText(bean.reportInfo.status);
                h.mStatusTextView2.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with a report id of 0 ignore taps; otherwise the id rides on the view's
                    // tag for the listener to read.
                    if (bean.reportInfo.id != 0 && onItemOnClickListener != null) {
                        v.setTag(bean.reportInfo.id);
                        onItemOnClickListener.onClick(v);
                    }
                }
            });
        } else {
            ((TextView) holder.itemView).setText((String) dateGroups.get(position));
        }
    }

    @Override
    public int getCount() {
        return dateGroups.size();
    }

    @Override
    public void setData(List data) {
        // Clearing first means null or empty data leaves an empty list, while lastMonth keeps its
        // old value in that case.
        dateGroups.clear();
        if (data == null || data.isEmpty()) {
            // do nothing
        } else {
            lastMonth = -1;
            addData(data);
        }
    }

    @Override
    public void addData(List data) {
        Calendar cal = Calendar.getInstance();
        try {
            for (CustomerListBean bean : (List<CustomerListBean>) data) {
                cal.setTimeInMillis(bean.reportInfo.reportTime);
                // A report from today gets the today header only when nothing has been added yet;
                // later reports from today join the list with no new header and leave lastMonth
                // unchanged.
                if (DateUtils.isToday(cal.getTimeInMillis())) {
                    if (dateGroups.size() == 0) {
                        dateGroups.add(context.getString(R.string.today));
                    }
                } else {
                    int month = getMonth(cal);
                    // A header is added at each change of month key, not once per month, so keys
                    // arriving as A, B, A give three headers.
                    if (month != lastMonth) {
                        dateGroups.add(monthToString(cal, month));
                        lastMonth = month;
                    }
                }
                dateGroups.add(bean);
            }
        } catch (Exception e) {
            // A failing bean, such as an entry of another type, ends the loop; rows added before
            // it stay in the list.
            L.e(e);
        }

    }

    @Override
    public void addData(int startOffset, List data) {
        addData(data);
    }

    @Override
    public void removeData(int startOffset, int lengthLimit) {
        // Empties the whole list of headers and reports.
        dateGroups.clear();
    }

    private String monthToString(Calendar cal, int month) {
        // Calendar.MONTH counts from 0, so 1 is added for display.
        return month == thisMonth ? context.getString(R.string.this_month)
                : context.getString(R.string.x_year_x_month, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
    }

    public void setOnItemOnClickListener(View.OnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    /**
     * 用于对日期分组
     */
    private static int getMonth(Calendar cal) {
        // The key is year × 100 + month, so month 7 of year Y becomes Y07 and keys sort in time
        // order.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        return (year * 100) + month;
    }
}
