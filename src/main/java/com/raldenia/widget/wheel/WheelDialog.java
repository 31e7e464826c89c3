package com.raldenia.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldenia.common.utils.UIBaseUtils;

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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button("取消", 0xff888888, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xff333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", 0xffff5a5f, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        }));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIBaseUtils.dip2px(context, 48)));
        wheelView = new WheelCascadeView(context);
        root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(String text, int color, View.OnClickListener onClick) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = UIBaseUtils.dip2px(getContext(), 16);
        button.setPadding(padding, 0, padding, 0);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(onClick);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setItems(String[] items) {
        this.items = items;
        List<WheelCascadeView.CascadeItem> list = new ArrayList<>(items.length);
        for (int i = 0; i < items.length; i++) {
            WheelCascadeView.CascadeItem item = new WheelCascadeView.CascadeItem();
            item.id = i;
            item.text = items[i];
            list.add(item);
        }
        wheelView.setItems(list, 1);
    }

    public void setSelectedPosition(int position) {
        wheelView.setSelectedIds(position);
    }

    public void setOnValueConfirmListener(OnValueConfirmListener listener) {
        this.listener = listener;
    }

    private void confirm() {
        dismiss();
        int position = wheelView.getSelectedPositions()[0];
        if (listener != null && position >= 0) {
            listener.onResult(position, items[position]);
        }
    }
}
