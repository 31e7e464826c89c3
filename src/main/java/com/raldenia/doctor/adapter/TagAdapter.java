/*
 * Builds one TextView per SameBean showing its name, for a tag layout. setData replaces the list
 * and redraws the tags, and getCount, getItem and getView all read that list.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.SameBean;

import java.util.List;

/**
 * The tags of a FlowTagLayout: one text a wish option, drawn selected when chosen.
 */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept as given, not copied, and null means no tags.
     */
    private List<SameBean> data;

    public TagAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SameBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and a new one comes from tag_item, whose root must
        // be a TextView or the cast fails.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.tag_item, parent, false));
        // The text is set on every call, so a recycled tag always shows the name at its own
        // position.
        view.setText(data.get(position).name);
        return view;
    }
}
