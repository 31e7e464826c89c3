/*
 * Shows room types as single-line text rows by supplying SwipeRefreshAdapter's onCreateViewHolder2
 * and onBindViewHolder2 hooks. Each row carries its HouseTypeBean as the view tag, so the one
 * click listener set from outside can recover the clicked item.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.HouseTypeBean;

public class HouseTypeListAdapter extends SwipeRefreshAdapter<HouseTypeBean> {
    private View.OnClickListener onClickListener;

    public HouseTypeListAdapter(Context context) {
        super(context);
    }

    /**
     * Only rows bound after this call get the new listener; rows already bound keep the old one
     * until they are rebound.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.house_type_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder vh, int position) {
        ViewHolder viewHolder = (ViewHolder) vh;
        final HouseTypeBean item = getItem(position);
        viewHolder.mTextView.setText(item.roomName);
        // The tag is the whole bean, which the listener can read back from the clicked view.
        viewHolder.itemView.setTag(item);
        viewHolder.itemView.setOnClickListener(onClickListener);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.textView)
        TextView mTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


}
