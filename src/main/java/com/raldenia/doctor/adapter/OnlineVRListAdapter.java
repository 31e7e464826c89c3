/*
 * Shows OnlineVRBean items in one of three row layouts, picked by each item's VR house status, and
 * passes taps on a row's image or action labels to one listener set from outside. getItemViewType2
 * turns the status into a view type, and onCreateViewHolder2 inflates the matching layout and
 * holder. onBindViewHolder2 fills in the picture, name and time, and registers the adapter itself
 * as the click listener. Each clickable view gets its row position as a tag, so the outside
 * listener can tell which item was tapped.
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
import com.raldenia.doctor.bean.OnlineVRBean;

public class OnlineVRListAdapter extends SwipeRefreshAdapter<OnlineVRBean> implements View.OnClickListener{
    /**
     * Receives every forwarded click. It must be set before any row is clicked, because onClick
     * calls it without a null check.
     */
    private LocalItemOnClickListener localListener;


    public OnlineVRListAdapter(Context context) {
        super(context);
    }

    public interface LocalItemOnClickListener{
        void localClick(View view);
    }

    public void setLocalOnClickListener(LocalItemOnClickListener localListener){
        this.localListener = localListener;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getItemViewType2(int position) {
        OnlineVRBean item = getItem(position);
        // The type is the status minus one. Status 1 gives type 0 (normal row), 2 gives type 1
        // (checking row) and 3 gives type 2 (unpass row). A missing item also falls back to type
        // 0.
        return item != null ? item.getVrHouseStatus() - 1 : 0;
    }

    /**
     * Each layout is inflated with attachToRoot set to false, because RecyclerView attaches the
     * row view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Only types 0 to 2 have a case. Any other type, which comes from a status outside 1 to 3,
        // leaves the returned holder null.
        switch (viewType) {
            case 0:

                View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.onlinevr_list_item, parent, false);
                holder = new NormalViewHolder(v1);

                break;
            case 1:
                View v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.onlinevr_checking_list_item, parent, false);
                holder = new CheckingViewHolder(v2);

                break;

            case 2:
                View v3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.onlinevr_unpass_list_item, parent, false);
                holder = new UnpassViewHolder(v3);

                break;

        }
        return holder;

    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder2, int position) {
        OnlineVRBean onlineVRBean = getItem(position);

        if (onlineVRBean != null){

            if (holder2 instanceof NormalViewHolder){
                NormalViewHolder holder = (NormalViewHolder) holder2;
                ImageHelper.load(context, onlineVRBean.getVrBuildingPicUrl(), holder.vrlistIv);
                holder.vrlistNameTv.setText(onlineVRBean.getVrBuildingName());
                holder.vrlistTimeTv.setText(onlineVRBean.getCreateTime());

                // Each bind registers the adapter as listener again and stores the current
                // position as the tag. A recycled holder therefore reports the item it now shows,
                // not the one it showed before.
                holder.vrlistIv.setOnClickListener(this);
                holder.click1Tv.setOnClickListener(this);
                holder.click2Tv.setOnClickListener(this);
                holder.click3Tv.setOnClickListener(this);
                holder.click4Tv.setOnClickListener(this);


                holder.vrlistIv.setTag(position);
                holder.click1Tv.setTag(position);
                holder.click2Tv.setTag(position);
                holder.click3Tv.setTag(position);
                holder.click4Tv.setTag(position);

            }else if (holder2 instanceof UnpassViewHolder){
                UnpassViewHolder holder = (UnpassViewHolder) holder2;
                ImageHelper.load(context, onlineVRBean.getVrBuildingPicUrl(), holder.vrlistIv);
                holder.vrlistTimeTv.setText(onlineVRBean.getCreateTime());
                holder.vrlistNameTv.setText(onlineVRBean.getVrBuildingName());

                // The unpass row has three action labels. Its click2Tv is the view with id
                // click5_tv, which is why onClick also accepts that id.
                holder.vrlistIv.setOnClickListener(this);
                holder.click1Tv.setOnClickListener(this);
                holder.click2Tv.setOnClickListener(this);
                holder.click3Tv.setOnClickListener(this);

                holder.vrlistIv.setTag(position);
                holder.click1Tv.setTag(position);
                holder.click2Tv.setTag(position);
                holder.click3Tv.setTag(position);

            }else if (holder2 instanceof CheckingViewHolder){
                CheckingViewHolder holder = (CheckingViewHolder) holder2;
                ImageHelper.load(context, onlineVRBean.getVrBuildingPicUrl(), holder.vrlistIv);
                holder.vrlistNameTv.setText(onlineVRBean.getVrBuildingName());
                holder.vrlistTimeTv.setText(onlineVRBean.getCreateTime());

                // A checking row has only its image as a click target, because its holder has no
                // action labels.
                holder.vrlistIv.setOnClickListener(this);

                holder.vrlistIv.setTag(position);

            }

        }
    }


    static class NormalViewHolder extends RecyclerView.ViewHolder {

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
        @InjectView(R.id.vrlist_time_tv)
        TextView vrlistTimeTv;

        /**
         * ButterKnife fills the annotated fields from the inflated row inside the constructor, so
         * they are all set before the first bind.
         */
        NormalViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }


    }

    static class CheckingViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.vrlist_iv)
        ImageView vrlistIv;
        @InjectView(R.id.vrlist_name_tv)
        TextView vrlistNameTv;
        @InjectView(R.id.vrlist_time_tv)
        TextView vrlistTimeTv;

        CheckingViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }

    }

    static class UnpassViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.vrlist_iv)
        ImageView vrlistIv;
        @InjectView(R.id.vrlist_name_tv)
        TextView vrlistNameTv;
        @InjectView(R.id.click1_tv)
        TextView click1Tv;
        @InjectView(R.id.click5_tv)
        TextView click2Tv;
        @InjectView(R.id.click4_tv)
        TextView click3Tv;
        @InjectView(R.id.vrlist_time_tv)
        TextView vrlistTimeTv;

        UnpassViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }

    }

    @Override
    public void onClick(View view) {
        // Only the image id and the five action label ids are forwarded. The view itself is passed
        // on, and its tag holds the row position set during binding.
        switch (view.getId()){

            case R.id.vrlist_iv:
            case R.id.click1_tv:
            case R.id.click2_tv:
            case R.id.click3_tv:
            case R.id.click4_tv:
            case R.id.click5_tv:
                localListener.localClick(view);

                break;

            default:
                break;
        }
    }
}
