/*
 * Stacks a centred spinning wheel and a centred error block, a message above a retry button, in
 * one frame, and switches between them so only one shows. showLoading shows the wheel and
 * showError shows the block with the given message; the constructor ends in showLoading. A retry
 * tap only notifies the listener, so the listener has to call showLoading itself to bring the
 * wheel back.
 */
package com.raldenia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldenia.doctor.R;

/**
 * Covers a screen while its content loads: a wheel, or after a failure the message and a retry
 * button that tells the OnTryLoadListener. It starts with the wheel.
 */
public class LoadingView extends FrameLayout {
    private final ProgressWheel wheel;
    private final LinearLayout errorLayout;
    private final TextView messageView;
    private OnTryLoadListener onTryLoadListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new ProgressWheel(context);
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorLayout = new LinearLayout(context);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        errorLayout.addView(messageView);
        Button retry = new Button(context);
        retry.setText(R.string.http_retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTryLoadListener != null) {
                    // Only onTryRefresh is called here; with no listener set, the tap does
                    // nothing.
                    onTryLoadListener.onTryRefresh();
                }
            }
        });
        errorLayout.addView(retry, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(errorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showLoading();
    }

    public void setOnTryLoadListener(OnTryLoadListener listener) {
        this.onTryLoadListener = listener;
    }

    public void showLoading() {
        wheel.setVisibility(VISIBLE);
        // GONE keeps the hidden block from taking any space behind the wheel.
        errorLayout.setVisibility(GONE);
    }

    public void showError(String message) {
        // The message is set before the block becomes visible, and it stays until the next
        // showError.
        messageView.setText(message);
        wheel.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }
}
