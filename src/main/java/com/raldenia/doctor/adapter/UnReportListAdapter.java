/*
 * Lists clients not yet reported, with one header row ahead of the data rows and a checkbox per
 * client. getCount adds one for the header, getItemViewType2 gives position 0 the header type, and
 * binding maps a data row at position p to getItem(p - 1). Checked state lives in checkedIds,
 * keyed by client id, rather than in the recycled CheckBox. One shared checkedListener updates
 * that list and then forwards the change to the listener set through setOnCheckedChangeListener.
 * The header's add button calls the listener from setOnNewClientButtonClickListener.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.UnReportListBean;

import java.util.ArrayList;

public class UnReportListAdapter extends SwipeRefreshAdapter<UnReportListBean> {

    /**
     * Position 0 alone gets this type, and onCreateViewHolder2 compares against it to choose the
     * header layout.
     */
    private static final int VIEW_TYPE_HEADER = Integer.MIN_VALUE;
    private View.OnClickListener onNewClientButtonClickListener;
    /**
     * Optional outside observer, called after checkedIds has been updated.
     */
    CompoundButton.OnCheckedChangeListener listener;
    /**
     * Ids of the checked clients, kept here so a reused row shows its own client's box.
     */
    private ArrayList<Integer> checkedIds = new ArrayList<Integer>();
    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Binding detaches this listener around its own setChecked call, so restoring a row's
            // state neither adds nor removes ids.
            if (isChecked) {
                checkedIds.add((Integer) buttonView.getTag());
            } else {
                // getTag() returns Object, so remove(Object) runs and drops the id value. Passing
                // an int here would select remove(int) and remove by index instead.
                checkedIds.remove(buttonView.getTag());
            }
            if (listener != null) {
                listener.onCheckedChanged(buttonView, isChecked);
            }
        }
    };
    public UnReportListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Adds one extra row for the header: with 3 clients this returns 4.
        return super.getCount() + 1;
    }

    @Override
    public int getItemViewType2(int position) {
        if (position == 0) return VIEW_TYPE_HEADER;
        return super.getItemViewType2(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.customer_report_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.customer_report_item, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // The header's click listener checks the outside listener at click time, so a listener set
        // after binding is still used.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).mAddReportTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNewClientButtonClickListener != null) {
                        onNewClientButtonClickListener.onClick(v);
                    }
                }
            });
        } else {
            // Data rows are shifted by the header: position 1 binds getItem(0), and position 3
            // binds getItem(2).
            UnReportListBean bean = getItem(position - 1);
            ItemViewHolder ivh = (ItemViewHolder) holder;
            ivh.mUserNameTextView.setText(bean.getName());
            ivh.mPhoneTextView.setText(bean.getMobile());
            // The tag holds the client id that checkedListener adds to or removes from checkedIds.
            ivh.mCheckbox.setTag(Integer.valueOf(bean.getId()));
            // A reused row's box is detached first, then shows whether this client is checked; the
            // listener is attached only after the tag is set.
            ivh.mCheckbox.setOnCheckedChangeListener(null);
            ivh.mCheckbox.setChecked(checkedIds.contains(bean.getId()));
            ivh.mCheckbox.setOnCheckedChangeListener(checkedListener);
        }
    }

    public void setOnNewClientButtonClickListener(View.OnClickListener onNewClientButtonClickListener) {
        this.onNewClientButtonClickListener = onNewClientButtonClickListener;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        this.listener = listener;
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.user_name_textView)
        TextView mUserNameTextView;
        @InjectView(R.id.phone_textView)
        TextView mPhoneTextView;
        @InjectView(R.id.checkbox)
        CheckBox mCheckbox;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.add_report_textView)
        TextView mAddReportTextView;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
