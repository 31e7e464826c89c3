/*
 * Feeds a grid of PanoUrlBean entries, each cell showing the entry's name, a thumbnail and a
 * delete icon. The adapter keeps the list it was given and reads it on every getView, so changes
 * made through getDataList appear once the grid is told to redraw. The delete icon is visible only
 * while setIsEdit(true) is in effect; setIsEdit just stores the flag, so cells already on screen
 * change only when they are redrawn, for example after notifyDataSetChanged.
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

/**
 * Houser gridView adapter
 */
public class HousePhoneAdapter extends BaseAdapter {
    // 是否处于可编辑状态
    private boolean isEdit = false;
    private ItemClickListener listener;
    private TextView        mLableView;

    private final Context context;
    private final List<PanoUrlBean> dataList;


    public HousePhoneAdapter(Context context, List<PanoUrlBean> dataList, TextView lableView) {
        this.context = context;
        this.dataList = dataList;
        this.mLableView = lableView;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public List<PanoUrlBean> getDataList() {
        return dataList;
    }

    public void setIsEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getCount() {
        // A null list reads as an empty grid.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view without a ViewHolder tag is replaced by a fresh inflation; with a null
        // parent, the layout attributes on the layout's root are not applied.
        if (convertView == null || convertView.getTag() == null) {

            convertView = View.inflate(context, R.layout.house_gv_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.thumbnailIv = (ImageView) convertView.findViewById(R.id.thumbnail_iv_item);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv_item);
            viewHolder.deleteIv = convertView.findViewById(R.id.delete_iv);
            convertView.setTag(viewHolder);
        }
        
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final PanoUrlBean item = dataList.get(position);
        viewHolder.nameTv.setText(item.getName());

        if (!TextUtils.isEmpty(item.getImg_url())) {

            // The thumbnail is the file out_front.jpg under the item's img_url. When img_url is
            // empty, a recycled cell goes back to the layout's placeholder.
            ImageHelper.load(context, item.getImg_url() + File.separator + "out_front.jpg", viewHolder.thumbnailIv);

        } else {
            ImageHelper.load(context, null, viewHolder.thumbnailIv, R.drawable.capture_ic);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the cell layout does not shift
        // when edit mode toggles.
        viewHolder.deleteIv.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }

    class ViewHolder {
        ImageView thumbnailIv;
        View deleteIv;
        TextView nameTv;

    }

    public interface ItemClickListener {
        boolean canDelete(View view);
    }
}
