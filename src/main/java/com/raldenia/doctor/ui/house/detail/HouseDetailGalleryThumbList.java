/*
 * A full-screen thumbnail panel sits over the gallery and lists each picture group as a name row
 * followed by a row of its thumbnails. showFor builds the panel on the first call, adds it to the
 * parent of the given view group, blurs that group behind it, and scrolls to the requested type's
 * name row. setOnThumbClickListener must be called before the first showFor, because the adapter
 * takes the listener only when the panel is built. A thumbnail click closes the panel before
 * forwarding the URL.
 */
package com.raldenia.doctor.ui.house.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.HouseGalleryThumbListAdapter;
import com.raldenia.doctor.widget.BlurringView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HouseDetailGalleryThumbList {

    private final Context context;

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.closeBtn)
    ImageView mCloseBtn;
    @InjectView(R.id.blurring_view)
    BlurringView mBlurringView;

    private HouseGalleryThumbListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private View view;

    public HouseDetailGalleryThumbList(Context context) {
        this.context = context;
    }

    public void showFor(ViewGroup viewGroup, LinkedHashMap<Integer, HouseDetailGalleryLayout.GroupItems> dataGroups, int type) {
        this.ensureLayout(viewGroup, dataGroups);
        view.setVisibility(View.VISIBLE);
        mBlurringView.setBlurredView(viewGroup);
        mBlurringView.invalidate();


        // Example: keys 2, 5, 7 and type 7 give index 4; an unknown or non-positive type opens the
        // list at the top.
        int index = 0;
        if (type > 0) {
            int i = 0;
            for (Integer integer : dataGroups.keySet()) {
                if (integer == type) {
                    index = i;
                    break;
                }
                // each group takes two adapter rows: its name and its thumbnails
                i += 2;
            }
        }
        linearLayoutManager.scrollToPosition(index);
    }

    /**
     * Builds the panel only once; later calls reuse it and ignore the dataGroups passed in, so the
     * panel keeps the groups from its first call.
     */
    private void ensureLayout(ViewGroup viewGroup, LinkedHashMap<Integer, HouseDetailGalleryLayout.GroupItems> dataGroups) {
        if (view == null) {
            ViewGroup parent = (ViewGroup) viewGroup.getParent();
            view = LayoutInflater.from(context).inflate(R.layout.house_item_detail_gallery_thumblist, parent, false);
            ButterKnife.inject(this, view);
            parent.addView(view);

            // Consumes every touch, so taps on the panel never reach the gallery underneath.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            adapter = new HouseGalleryThumbListAdapter();
            if (onThumbClickListener != null) {
                adapter.setOnThumbClickListener(onThumbClickListener);
            }
            initData(dataGroups);
            linearLayoutManager = new LinearLayoutManager(context);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Flattens the groups into alternating entries, each group's name followed by its URL list; a
     * null map leaves the adapter without data.
     */
    private void initData(LinkedHashMap<Integer, HouseDetailGalleryLayout.GroupItems> dataGroups) {
        if (dataGroups != null) {
            List<Object> items = new ArrayList<Object>();
            for (HouseDetailGalleryLayout.GroupItems groupItems : dataGroups.values()) {
                items.add(groupItems.name);
                items.add(groupItems.dataList);
            }
            adapter.setData(items);
        }
    }

    @OnClick(R.id.closeBtn)
    public void onCloseButtonClick() {
        view.setVisibility(View.GONE);
    }

    private HouseGalleryThumbListAdapter.OnThumbClickListener onThumbClickListener;

    /**
     * Wraps the listener so that a thumbnail click first hides the panel and then reports the URL.
     */
    public void setOnThumbClickListener(final HouseGalleryThumbListAdapter.OnThumbClickListener onThumbClickListener) {
        this.onThumbClickListener = new HouseGalleryThumbListAdapter.OnThumbClickListener() {
            @Override
            public void onClickThumb(String url) {
                onCloseButtonClick();
                onThumbClickListener.onClickThumb(url);
            }
        };
    }

}
