/*
 * Lists the main apartment layouts of a house, each as an image loaded from the bean's apartUrl
 * with its name below. Every row shares this adapter as its click listener. The URL travels on the
 * row's tag, and a click hands it to the hosting HouseDetailActivity's gallery. The context passed
 * in must therefore be that activity, or the cast in onClick fails.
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

import com.raldenia.common.helper.ImageHelper;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.HouseDetailBean;
import com.raldenia.doctor.ui.house.HouseDetailActivity;

import java.util.List;

public class HouseShapeAdapter extends RecyclerView.Adapter<HouseShapeAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private final int projectId;
    private final int houseId;
    private List<HouseDetailBean.MainApartmentBean> typelist;

    public HouseShapeAdapter(Context context, int projectId, int houseId, List<HouseDetailBean.MainApartmentBean> dataList) {
        this.context = context;
        this.typelist = dataList;
        this.projectId = projectId;
        this.houseId = houseId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.housetype_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        HouseDetailBean.MainApartmentBean bean = typelist.get(position);
        // The tag carries the URL to onClick, since one listener serves all rows.
        holder.itemView.setTag(bean.apartUrl);
        holder.itemView.setOnClickListener(this);
        holder.mRoomNumberTextView.setText(bean.apartName);
        ImageHelper.load(context, bean.apartUrl, holder.mTypeImageView);


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return typelist.size();
    }

    @Override
    public void onClick(View v) {
        // Rows whose URL is null or empty do nothing when clicked; any other URL opens the
        // gallery.
        String apartUrl = (String) v.getTag();
        if (apartUrl == null || apartUrl.length() == 0) {
            return;
        }
        ((HouseDetailActivity) context).showGallery(apartUrl);
    }

    /**
     * The fields are filled by ButterKnife.inject through the generated
     * HouseShapeAdapter$ViewHolder$$ViewInjector.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.typeImageView)
        ImageView mTypeImageView;
        @InjectView(R.id.room_number_textView)
        TextView mRoomNumberTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }

}
