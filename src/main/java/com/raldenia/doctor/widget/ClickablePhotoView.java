package com.raldenia.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A zoomable photo whose click listener hears single taps (PhotoView's attacher takes the touches,
 * and reports taps only to its own tap listener).
 */
public class ClickablePhotoView extends PhotoView {

    public ClickablePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener l) {
        // Null clears the tap listener. l never reaches View.setOnClickListener, so it hears only
        // taps.
        setOnViewTapListener(l == null ? null : new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // The view is the one the attacher reports; x and y are dropped.
                l.onClick(view);
            }
        });
    }
}
