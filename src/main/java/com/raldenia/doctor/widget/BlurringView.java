/*
 * Renders another view into a small off-screen bitmap, stretches that bitmap with filtering over
 * this view's whole area, and then washes the result with an overlay colour taken from resources.
 * The bitmap is kept between draws and is recreated only when the scaled size changes. What shows
 * is the blurred view as it was at this view's last onDraw.
 */
package com.raldenia.doctor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.raldenia.doctor.R;

/**
 * Shows another view (setBlurredView) blurred under a translucent overlay: the view is drawn into a
 * bitmap DOWNSAMPLE times smaller and stretched back with filtering.
 */
public class BlurringView extends View {
    private static final int DOWNSAMPLE = 8;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect bounds = new Rect();
    private final int overlayColor;
    private View blurredView;
    private Bitmap bitmap;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayColor = ContextCompat.getColor(context, R.color.blur_overlay);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null && blurredView.getWidth() > 0 && blurredView.getHeight() > 0) {
            // Integer division by DOWNSAMPLE with a floor of 1: a 100 by 5 pixel view gives a 12
            // by 1 bitmap, so createBitmap never gets a zero size.
            int width = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
            int height = Math.max(1, blurredView.getHeight() / DOWNSAMPLE);
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            // The bitmap is reused, so it is cleared first; otherwise transparent parts of the
            // view would keep the previous frame.
            bitmap.eraseColor(Color.TRANSPARENT);
            Canvas small = new Canvas(bitmap);
            // Shrinks the drawing so the full-size view fits the bitmap, which is DOWNSAMPLE times
            // smaller.
            small.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            blurredView.draw(small);
            bounds.set(0, 0, getWidth(), getHeight());
            // A null source rectangle takes the whole bitmap, and the filtering paint smooths the
            // upscale, which is what blurs it.
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
        // Drawn even when there is no blurred view, so the overlay shows either way.
        canvas.drawColor(overlayColor);
    }
}
