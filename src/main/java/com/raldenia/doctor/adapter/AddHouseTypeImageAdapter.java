/*
 * Keeps up to ten picked image paths for a grid, plus one trailing add tile while there is room,
 * and tracks which image is the cover. All rows share the path list and coverPosition. Tapping a
 * row's label makes that image the cover, and the delete icon removes a path and moves the cover
 * to follow it. Each such change redraws the grid through notifyDataSetChanged. Outside code
 * appends paths with addItem and reads the result back as files through getCoverPositionImage and
 * getImagesWithoutCover.
 */
package com.raldenia.doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.helper.ImageCameraAction;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.PhotoGalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddHouseTypeImageAdapter extends BaseAdapter {

    private ImageCameraAction imageCameraAction;
    private List<String> images = new ArrayList<>();
    private int coverPosition;

    public AddHouseTypeImageAdapter(ImageCameraAction imageCameraAction) {
        this.imageCameraAction = imageCameraAction;
    }


    /**
     * The add tile appears only while there are fewer than ten images.
     */
    private boolean canAdd() {
        return images.size() < 10;
    }

    @Override
    public int getCount() {
        // With 3 images this gives 4 rows, the last being the add tile; at 10 images it gives 10
        // rows and the tile is gone.
        return images.size() + (canAdd() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public File getCoverPositionImage() {
        // Returns null when no image is picked; otherwise the file at coverPosition, which the
        // delete handler keeps within the list.
        return images.isEmpty() ? null : new File(images.get(coverPosition));
    }

    public List<File> getImagesWithoutCover() {
        List<File> list = new ArrayList<>(images.size());
        // The loop runs backwards, so the files come out in reverse order: with [a, b, c] and
        // cover 1 the result is [c, a].
        for (int i = images.size()-1; i >= 0; i--) {
            if (i != coverPosition) {
                list.add(new File(images.get(i)));
            }
        }
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.house_type_image_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Cancels any load still pending for a recycled view before the view gets a new image or
        // the add icon.
        ImageHelper.cancelRequest(vh.mVrCoverIv);

        // Only the last row is the add tile, and only while canAdd holds.
        if (canAdd() && position >= getCount()-1) {
            vh.mVrCoverIv.setImageResource(R.drawable.add_room_ic);
            vh.mVrCoverIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageCameraAction.show();
                }
            });
            vh.mCoverTextView.setVisibility(View.GONE);
            vh.mDeleteIv.setVisibility(View.GONE);
        } else {
            ImageHelper.load(parent.getContext(), images.get(position), vh.mVrCoverIv);

            vh.mCoverTextView.setVisibility(View.VISIBLE);
            vh.mCoverTextView.setSelected(position == coverPosition);
            vh.mCoverTextView.setText(position == coverPosition ? R.string.house_type_cover : R.string.set_as_house_type_cover);
            // The position is stored in the tag so the click handler reads the row the view was
            // last bound to.
            vh.mCoverTextView.setTag(position);

            vh.mCoverTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = v.isSelected();
                    // Tapping the label of the current cover does nothing; any other label makes
                    // its image the cover and redraws every label.
                    if (!selected) {
                        coverPosition = (int) v.getTag();
                        notifyDataSetChanged();
                    }
                }
            });

            vh.mVrCoverIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery gets a snapshot of all paths and opens at the tapped image.
                    String[] imgs = new String[images.size()];
                    images.toArray(imgs);
                    PhotoGalleryActivity.startActivity(v.getContext(), position, imgs);
                }
            });
            vh.mDeleteIv.setVisibility(View.VISIBLE);
            vh.mDeleteIv.setTag(position);
            vh.mDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // Ignores a tag that now points past the end of the shortened list.
                    if (images.size() > pos) {
                        images.remove(pos);
                        // Deleting the cover hands it to the first image; if the list is now
                        // empty, getCoverPositionImage returns null before it reads index 0.
                        if (pos == coverPosition) {
                            coverPosition = 0;
                        } else if (pos < coverPosition) {
                            // keep the cover on the same image after the list shifts
                            coverPosition--;
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Appends the path and redraws. This method does not check the ten-image limit itself;
     * reaching ten only hides the add tile.
     */
    public void addItem(String path) {
        images.add(path);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @InjectView(R.id.vr_cover_iv)
        ImageView mVrCoverIv;
        @InjectView(R.id.cover_textView)
        TextView mCoverTextView;
        @InjectView(R.id.delete_iv)
        ImageView mDeleteIv;

        /**
         * ButterKnife fills the three fields from the inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
