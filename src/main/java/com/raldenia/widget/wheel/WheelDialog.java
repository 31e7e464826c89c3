/*
 * Wraps a one-level WheelCascadeView in a full-width dialog anchored to the bottom of the screen.
 * setItems turns each string into an item whose id is its index, so setSelectedPosition can pass a
 * position as an id. On confirm the dialog closes and reports the wheel's position together with
 * its string.
 */
package com.raldenia.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.raldenia.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-wheel picker at the bottom of the screen: cancel, title and confirm above the wheel.
 */
public class WheelDialog extends Dialog {

    public interface OnValueConfirmListener {
        void onResult(int position, String text);
    }

    private final WheelCascadeView wheelView;
    private final TextView titleView;
    private String[] items = new String[0];
    private OnValueConfirmListener listener;

    public WheelDialog(Context context) {
        super(context);
        // Has to come before setContentView, because window features can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wheel_sheet_layout);
        titleView = findViewById(R.id.wheel_title);
        wheelView = findViewById(R.id.wheelCascadeView);
        findViewById(R.id.negativeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.positiveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Sheet look: full width, wrapped height, at the bottom, on a white background.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Writes into the layout's title view, since the window has no title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setItems(String[] items) {
        this.items = items;
        List<WheelCascadeView.CascadeItem> list = new ArrayList<>(items.length);
        for (int i = 0; i < items.length; i++) {
            WheelCascadeView.CascadeItem item = new WheelCascadeView.CascadeItem();
            // Using the index as the id lets setSelectedPosition find an item by its position.
            item.id = i;
            item.text = items[i];
            list.add(item);
        }
        wheelView.setItems(list, 1);
    }

    public void setSelectedPosition(int position) {
        // A position out of range matches no id, so the wheel stays at its first item.
        wheelView.setSelectedIds(position);
    }

    public void setOnValueConfirmListener(OnValueConfirmListener listener) {
        this.listener = listener;
    }

    private void confirm() {
        dismiss();
        // -1 when the list is empty, in which case no callback is made.
        int position = wheelView.getSelectedPositions()[0];
        if (listener != null && position >= 0) {
            listener.onResult(position, items[position]);
        }
    }
}
