/*
 * Fills a grid with one image cell per URL, with the cover label and delete button hidden, and
 * opens the gallery at the tapped image. setImages swaps the array and refreshes the grid, and the
 * array is then shared by getCount, getView and the gallery launch.
 */
package com.raldenia.doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.raldenia.common.helper.ImageHelper;
import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.PhotoGalleryActivity;

/**
 * Read-only grid of a house type's images; a tap opens them in the gallery.
 */
public class HouseTypeImageListAdapter extends BaseAdapter {

    /**
     * The array is kept as given, not copied, and a null array counts as zero items.
     */
    private String[] images;

    /**
     * Null shows no images.
     */
    public void setImages(String[] images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.length;
    }

    @Override
    public Object getItem(int position) {
        // Only reached for positions below getCount, so images is not null here.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.house_type_image_item, parent, false);
            // Both are hidden only when a view is inflated, because recycled views come back with
            // them already hidden.
            convertView.findViewById(R.id.cover_textView).setVisibility(View.GONE);
            convertView.findViewById(R.id.delete_iv).setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.vr_cover_iv);
        ImageHelper.load(parent.getContext(), images[position], imageView);
        // A new listener is set on every bind so that a recycled cell opens its current position
        // and not the one it was first built for.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery gets the full array and the tapped index, so it can page through
                // every image starting at this one.
                PhotoGalleryActivity.startActivity(v.getContext(), position, images);
            }
        });
        return convertView;
    }
}
