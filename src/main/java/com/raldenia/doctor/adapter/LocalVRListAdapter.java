/*
 * Lists local VR house resources. Each row shows a building picture, a name built from the house,
 * building, floor and room values, and four action labels. The adapter itself listens to the
 * picture and the four labels, and each of these views carries its row position as its tag.
 * onClick forwards the view to the LocalItemOnClickListener, which can tell the action by the view
 * id and the row by the tag.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.HouseResourceBean;

public class LocalVRListAdapter extends SwipeRefreshAdapter<HouseResourceBean> implements View.OnClickListener {
    private LocalItemOnClickListener localListener;
    public LocalVRListAdapter(Context context) {
        super(context);
    }

    public void setLocalOnClickListener(LocalItemOnClickListener onClickListener) {
        this.localListener = onClickListener;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.localvr_list_item, parent, false);
        return new LocalVRListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder vh, int position) {
        HouseResourceBean bean = getItem(position);
        // A null item leaves the holder's views, listeners and tags as they were.
        if(bean!=null) {
            LocalVRListAdapter.ViewHolder viewHolder = (LocalVRListAdapter.ViewHolder) vh;
            ImageHelper.load(context, bean.getVrBuildingPicUrl(), viewHolder.vrlistIv);
            // The four parts are joined with no separator, so the values A, 3, 12 and 1201 show as
            // A3121201.
            viewHolder.vrlistNameTv.setText(bean.getVrHouseName() + bean.getVrHouseBuiding() + bean.getVrHouseFloor() + bean.getVrRoomNumber());
            viewHolder.vrlistIv.setOnClickListener(this);
            viewHolder.click1Tv.setOnClickListener(this);
            viewHolder.click2Tv.setOnClickListener(this);
            viewHolder.click3Tv.setOnClickListener(this);
            viewHolder.click4Tv.setOnClickListener(this);
            // The tag is the position as an Integer at bind time.
            viewHolder.vrlistIv.setTag(position);
            viewHolder.click1Tv.setTag(position);
            viewHolder.click2Tv.setTag(position);
            viewHolder.click3Tv.setTag(position);
            viewHolder.click4Tv.setTag(position);

        }

    }

    @Override
    public void onClick(View v) {
        // setLocalOnClickListener must be called before any of these views is clicked, since the
        // listener is called without a null check; clicks on other ids are ignored.
        switch (v.getId()) {
            case R.id.vrlist_iv:
            case R.id.click1_tv:
            case R.id.click2_tv:
            case R.id.click3_tv:
            case R.id.click4_tv:
                localListener.localClick(v);
                break;
            default:
                break;
        }
    }

    public static interface LocalItemOnClickListener {
        void localClick(View v);
    }

    /**
     * The fields are filled by ButterKnife from the annotated ids when the holder is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.vrlist_iv)
        ImageView vrlistIv;
        @InjectView(R.id.vrlist_name_tv)
        TextView vrlistNameTv;
        @InjectView(R.id.click1_tv)
        TextView click1Tv;
        @InjectView(R.id.click2_tv)
        TextView click2Tv;
        @InjectView(R.id.click3_tv)
        TextView click3Tv;
        @InjectView(R.id.click4_tv)
        TextView click4Tv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
