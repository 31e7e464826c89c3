/*
 * Shows property types in a RecyclerView through SwipeRefreshAdapter's onCreateViewHolder2 and
 * onBindViewHolder2 hooks. Each row inflates house_type_list_item and shows the bean's
 * proTypeName. Each row also carries its bean as the row view's tag, so the single click listener
 * given to setOnClickListener can tell which property was tapped.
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
import com.raldenia.doctor.bean.PropertyBean;

public class PropertyListAdapter extends SwipeRefreshAdapter<PropertyBean> {

    private View.OnClickListener onClickListener;

    public PropertyListAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(View.OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.house_type_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        PropertyBean item = getItem(position);
        vh.mTextView.setText(item.proTypeName);
        // The tag is what the shared click listener reads back. The listener is reapplied on every
        // bind, so a listener set after rows exist takes effect as those rows rebind.
        vh.itemView.setTag(item);
        vh.itemView.setOnClickListener(onClickListener);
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
