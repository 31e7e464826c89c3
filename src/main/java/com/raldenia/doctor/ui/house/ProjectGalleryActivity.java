/*
 * Opens a gallery screen for one project. startActivity packs the project id, house id, type,
 * image URL and gallery list into the intent. onCreate reads back the ids, type and URL and passes
 * them to the gallery layout, which does the display.
 */
package com.raldenia.doctor.ui.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.GalleryBean;
import com.raldenia.doctor.ui.house.detail.HouseDetailGalleryLayout;

import java.util.ArrayList;

public class ProjectGalleryActivity extends RaldeniaActivity {
    @InjectView(R.id.houseDetailGalleryLayout)
    HouseDetailGalleryLayout mHouseDetailGalleryLayout;

    public static void startActivity(Context context,
                                     int projectId,
                                     int houseId, int type, String imageUrl, ArrayList<GalleryBean> galleryData) {
        Intent it = new Intent(context, ProjectGalleryActivity.class);
        it.putExtra("projectId", projectId);
        it.putExtra("houseId", houseId);
        it.putExtra("type", type);
        it.putExtra("imageUrl", imageUrl);
        it.putParcelableArrayListExtra("galleryData",galleryData);
        context.startActivity(it);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Opens a log session while visible and commits it in onStop.
        LogUtils.beginLog(this,"图集");
    }
    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this,"AAV");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_gallery_activity);
        // Injection must follow setContentView, since the view is looked up in the content that
        // was just set.
        ButterKnife.inject(this);
        // Missing extras fall back to 0 for the numbers and null for the URL, and these values are
        // passed on to the layout unchanged.
        int type = getIntent().getIntExtra("type", 0);
        int houseId = getIntent().getIntExtra("houseId", 0);
        int projectId = getIntent().getIntExtra("projectId", 0);
        String imageUrl = getIntent().getStringExtra("imageUrl");
        mHouseDetailGalleryLayout.setData(projectId,houseId,type,imageUrl);

    }
}
