/*
 * Lays out a thumbnail gallery as a RecyclerView whose flat data list mixes titles and image
 * groups: each String element becomes a title row, and each other element, a list of image URLs,
 * becomes a grid row. Title rows are reported to PinnedHeaderItemDecoration as the pinned header
 * type. Each grid row gets its own GridImageAdapter, built at bind time, which creates square
 * ImageViews, loads each URL and forwards taps to the shared OnThumbClickListener with the tapped
 * cell's URL. Until setData is called the adapter reports zero rows.
 */
package com.raldenia.doctor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.helper.ImageHelper;
import com.raldenia.common.helper.ImageSizeHelper;
import com.raldenia.common.widget.PinnedHeaderItemDecoration;
import com.raldenia.common.widget.WrapHeightGridView;
import com.raldenia.doctor.R;

import java.util.List;

public class HouseGalleryThumbListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PinnedHeaderItemDecoration.PinnedHeaderNotifyer {

    /**
     * Handed to each GridImageAdapter when its row binds, so a listener set later reaches only
     * rows bound after that.
     */
    private OnThumbClickListener onThumbClickListener;

    /**
     * Alternates titles (String) and URL groups (List<String>); it is held by reference, so edits
     * to the list need another setData or a notify call.
     */
    private List<Object> data;

    private final static int TYPE_GROUP = 1;
    private final static int TYPE_ITEM = 2;

    public void setOnThumbClickListener(OnThumbClickListener onThumbClickListener) {
        this.onThumbClickListener = onThumbClickListener;
    }

    public void setData(List<Object> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by the element's class alone: a String is a title, and anything else
        // is treated as a URL list.
        return (data.get(position) instanceof String) ? TYPE_GROUP : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_GROUP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.house_item_detail_gallery_thumblist_title, parent, false);
            holder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.house_item_detail_gallery_thumblist_grid, parent, false);
            holder = new GridViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder tvh = (TitleViewHolder) holder;
            tvh.mTextView.setText((CharSequence) data.get(position));
        } else {
            GridViewHolder gvh = (GridViewHolder) holder;
            // Unchecked cast: a non-String element must be a List<String>, or reading its URLs
            // fails. A fresh adapter is built on every bind, so a recycled grid row never keeps
            // the previous row's images.
            GridImageAdapter adapter = new GridImageAdapter((List<String>) data.get(position));
            adapter.setOnThumbClickListener(onThumbClickListener);
            gvh.mGridView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        // Null data yields zero rows, so the type and bind methods are not reached before setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isPinnedHeaderType(int viewType) {
        // Only title rows are pinned; getPinnedHeaderInfo supplies no extra info for them.
        return viewType == TYPE_GROUP;
    }

    @Override
    public Object getPinnedHeaderInfo(int position) {
        return null;
    }

    public interface OnThumbClickListener {
        void onClickThumb(String url);
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.textView)
        TextView mTextView;

        TitleViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.gridView)
        WrapHeightGridView mGridView;

        GridViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    private static class GridImageAdapter extends BaseAdapter {

        private final List<String> list;
        private HouseGalleryThumbListAdapter.OnThumbClickListener onThumbClickListener;
        /**
         * Thumbnail edge in pixels, read from gallery_thumb_size on the first getView; zero means
         * it has not been read yet.
         */
        private int size;

        public GridImageAdapter(List<String> list) {
            this.list = list;
        }

        public void setOnThumbClickListener(HouseGalleryThumbListAdapter.OnThumbClickListener onThumbClickListener) {
            this.onThumbClickListener = onThumbClickListener;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (size == 0) {
                size = parent.getContext().getResources().getDimensionPixelSize(R.dimen.gallery_thumb_size);
            }
            ImageView iv;
            // New cells are square, size by size, with the image stretched to fill; recycled cells
            // keep those settings and only get a new URL and listener.
            if (convertView == null) {
                iv = new ImageView(parent.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            } else {
                iv = (ImageView) convertView;
            }

            String url = list.get(position);
            // The URL is kept as the view's tag so the click handler reads the cell's current URL
            // rather than one captured when the cell was first created.
            iv.setTag(url);
            String loadUrl;
            // URLs containing this host fragment are loaded unchanged; all others go through
            // ImageSizeHelper.getSmallImage first.
            if (url.contains("clouddn.com/")) {
                loadUrl = url;
            } else {
                loadUrl = ImageSizeHelper.getSmallImage(url);
            }
            ImageHelper.load(parent.getContext(), loadUrl, iv);

            if (onThumbClickListener != null) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onThumbClickListener.onClickThumb((String) v.getTag());
                    }
                });
            }

            return iv;
        }

    }
}
