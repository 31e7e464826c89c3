/*
 * Builds and shows a dialog whose only content is a rounded, translucent dark box holding a wheel
 * and, when a message is given, a line of white text. The constructor is private, so the static
 * show is the only way to get one; it returns the dialog already showing for the caller to
 * dismiss.
 */
package com.raldenia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small dark box with a wheel and a line of text, shown while a request or a task runs.
 */
public class ProgressHUD extends Dialog {

    private ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD hud = new ProgressHUD(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates: at density 1.5 the padding is 24 px, and at density 1.33 it is 21
        // (from 21.28).
        int padding = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        ProgressWheel wheel = new ProgressWheel(context);
        wheel.setIndeterminate(indeterminate);
        box.addView(wheel);
        // A null or empty message adds no text view and leaves just the wheel.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, padding / 2, 0, 0);
            box.addView(text);
        }
        // Must come before setContentView; the transparent window background then leaves only the
        // rounded box visible.
        hud.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hud.setContentView(box);
        hud.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        hud.setCancelable(cancelable);
        // Touching outside never cancels. Only the back key can, and only when cancelable is true;
        // that cancel then reaches cancelListener.
        hud.setCanceledOnTouchOutside(false);
        hud.setOnCancelListener(cancelListener);
        hud.show();
        return hud;
    }
}
