/*
 * Feeds a ListView with the VR entries of a house detail. getView reuses convertView and keeps its
 * three text views in a VRViewHolder stored as the view's tag. It then shows the entry's name and
 * a collect toggle. The look and collect views carry the entry as their tag and share this adapter
 * as click listener, which forwards either one to the ItemClickListener. The receiver tells the
 * two apart by view id and reads the entry from the tag.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.HouseDetailBean;

import java.util.List;

public class SummaryVRListAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;

    private final List<HouseDetailBean.VRBean> dataList;

    private ItemClickListener itemClickListener;
    public interface ItemClickListener{
        void itemClick(View view);
    }
    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }
    public SummaryVRListAdapter(Context context, List<HouseDetailBean.VRBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null
                ? 0
                : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow its entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SummaryVRListAdapter.VRViewHolder vh;
        // A null convertView means there is no row to recycle. The holder is created once here and
        // recovered from the tag afterwards, which saves the findViewById calls on later binds.
        if (convertView == null) {
            vh = new VRViewHolder();
            convertView = View.inflate(context, R.layout.summary_vrlist_item, null);
            vh.houseTypeTv = (TextView) convertView.findViewById(R.id.housetype_tv);
            vh.lookTv = (TextView) convertView.findViewById(R.id.look_tv);
            vh.collectTv = (TextView) convertView.findViewById(R.id.collect_tv);
            convertView.setTag(vh);
        } else {
            vh = (VRViewHolder) convertView.getTag();
        }

        HouseDetailBean.VRBean bean = dataList.get(position);
        vh.houseTypeTv.setText(bean.vrName);
        // A vrStore of 1 marks a collected entry, so the collect view is selected and offers
        // cancel. Any other value shows it unselected with the collect label.
        if (bean.vrStore == 1) { // 已经收藏
            vh.collectTv.setSelected(true);
            vh.collectTv.setText(R.string.collect_cancel);
        } else { // 没有收藏
            vh.collectTv.setSelected(false);
            vh.collectTv.setText(R.string.collect);
        }
        vh.lookTv.setOnClickListener(this);
        vh.lookTv.setTag(bean);
        vh.collectTv.setOnClickListener(this);
        vh.collectTv.setTag(bean);
        return convertView;
    }

    static class VRViewHolder {
        TextView houseTypeTv;
        TextView lookTv;
        TextView collectTv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_tv:
                itemClickListener.itemClick(v);
                break;
            case R.id.collect_tv:
                itemClickListener.itemClick(v);
                break;
        }
    }
}
