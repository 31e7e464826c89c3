/*
 * Converts density-independent sizes to pixels with the screen density, shows short toasts, and
 * renders an already measured view into a bitmap.
 */
package com.raldenia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

/**
 * Sizes, toasts and drawing helpers for views.
 */
public class UIBaseUtils {

    /**
     * Multiplies by the display density without rounding, so at density 2.0, 8 dp gives 16.0 px.
     */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dp) {
        // Rounds the float to the nearest pixel: 1.5 dp at density 1.5 is 2.25 px, which becomes
        // 2.
        return Math.round(dp2px(context, dp));
    }

    public static void toast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws a measured view, laid out at its measured size, into a bitmap.
     */
    public static Bitmap viewToBitmap(View view) {
        // Sizes are clamped to at least 1 because Bitmap.createBitmap rejects a zero width or
        // height, so an unmeasured view yields a 1×1 bitmap.
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
