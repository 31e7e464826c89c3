/*
 * Shows an array of image sources in a ViewPager, one fresh ImageView per page loaded through
 * ImageHelper. startActivity packs the start index and the array into the "position" and "urls"
 * extras, and onCreate reads them back. Tapping any image finishes the activity.
 */
package com.raldenia.doctor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldenia.common.adapter.ViewPagerAdapter;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.doctor.R;

/**
 * Shows pictures (urls or local paths) one a page, starting at the given one; a tap closes it.
 */
public class PhotoGalleryActivity extends RaldeniaActivity {

    public static void startActivity(Context context, int position, String[] urls) {
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("urls", urls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gallery_activity);
        // This is final so the anonymous adapter can read it. It is null when no array was passed,
        // and getCount turns that into an empty pager.
        final String[] urls = getIntent().getStringArrayExtra("urls");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter() {
            @Override
            public View getView(int position, ViewGroup pager) {
                ImageView imageView = new ImageView(pager.getContext());
                // ViewPager only asks for positions below getCount, so the index stays within the
                // array.
                ImageHelper.load(pager.getContext(), urls[position], imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return imageView;
            }

            @Override
            public int getCount() {
                return urls == null ? 0 : urls.length;
            }
        });
        // ViewPager clamps the index into range. For example, position 5 with 3 urls shows the
        // last page, and a negative position shows the first.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
