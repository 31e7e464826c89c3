/*
 * Feeds a grid of house panorama photos from a list of PanoUrlBean, each cell showing its name and
 * a front-face thumbnail. Outside edit mode the grid gets one extra trailing cell, an add tile
 * with a fixed icon and an empty label. In edit mode that cell is dropped and every photo shows
 * its delete marker. setIsEdit only flips the flag, so the caller has to refresh the grid
 * afterwards for the new count and markers to appear.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenia.common.helper.ImageHelper;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.PanoUrlBean;

import java.io.File;
import java.util.List;

public class HousePhotosAdapter extends BaseAdapter {
    private final Context context;
    private final List<PanoUrlBean> dataList;
    private boolean isEdit = false;
    private ItemClickListener listener;

    public HousePhotosAdapter(Context context, List<PanoUrlBean> result) {
        this.context = context;
        this.dataList = result;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        // Example: three photos give 4 cells when browsing and 3 when editing; a null list while
        // browsing still yields the lone add tile.
        return isEdit ? dataList.size() : (dataList == null ? 1 : dataList.size() + 1);
    }

    /**
     * The last position is the "add" item, reported as view type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // In edit mode the last photo also reports type 1, which is why getView tests isEdit as
        // well as the type.
        return position < getCount() - 1 ? super.getItemViewType(position) : 1;
    }


    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == 1 && !isEdit) {
            // The add tile is inflated fresh each time and gets no ViewHolder tag.
            view = View.inflate(context, R.layout.house_gv_item, null);
            ImageView thumbnailIv = (ImageView) view.findViewById(R.id.thumbnail_iv_item);
            thumbnailIv.setImageResource(R.drawable.add_room_ic);
            TextView nameTv = (TextView) view.findViewById(R.id.name_tv_item);
            nameTv.setText("");
        } else {
            ViewHolder viewHolder;
            // A recycled view with no tag is an add tile, so it is replaced by a new inflation
            // instead of being cast to a holder.
            if (convertView == null || (viewHolder = (ViewHolder) convertView.getTag()) == null) {
                convertView = View.inflate(context, R.layout.house_gv_item, null);
                viewHolder = new ViewHolder();
                viewHolder.thumbnailIv = (ImageView) convertView.findViewById(R.id.thumbnail_iv_item);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv_item);
                viewHolder.deleteIv = convertView.findViewById(R.id.delete_iv);
                convertView.setTag(viewHolder);
            }
            PanoUrlBean bean = dataList.get(position);
            viewHolder.nameTv.setText(bean.getName());
            // With no image URL a recycled view goes back to the placeholder.
            if (!TextUtils.isEmpty(bean.getImg_url())) {
                // img_url is treated as a folder, and the thumbnail is the out_front.jpg inside
                // it, with capture_ic as the placeholder.
                ImageHelper.load(context, bean.getImg_url() + File.separator + "out_front.jpg", viewHolder.thumbnailIv, R.drawable.capture_ic);
            } else {
                ImageHelper.load(context, null, viewHolder.thumbnailIv, R.drawable.capture_ic);
            }
            // INVISIBLE rather than GONE keeps the cell layout the same in both modes.
            viewHolder.deleteIv.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            view = convertView;
        }
        return view;
    }

    class ViewHolder {
        ImageView thumbnailIv;
        TextView nameTv;
        View deleteIv;
    }

    public interface ItemClickListener {
        boolean canDelete(View v);
    }
}
