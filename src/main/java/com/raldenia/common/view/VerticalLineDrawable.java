/*
 * Draws a vertical line, solid or dashed, through the horizontal centre of its bounds from top to
 * bottom, using one stroke paint that the constructor sets up.
 */
package com.raldenia.common.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A dashed vertical line down the middle of its bounds.
 */
public class VerticalLineDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalLineDrawable(int color, int thickness, int dashSize) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        if (dashSize > 0) {
            // The dash and the gap both take dashSize pixels, so 4 gives 4 drawn and 4 blank; a
            // size of 0 or less keeps the line solid.
            paint.setPathEffect(new DashPathEffect(new float[]{dashSize, dashSize}, 0));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float x = b.exactCenterX();
        // The stroke is centred on x, so half the thickness falls on each side of the middle.
        canvas.drawLine(x, b.top, x, b.bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever alpha has been set.
        return PixelFormat.TRANSLUCENT;
    }
}
