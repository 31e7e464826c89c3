/*
 * Builds a dialog of stacked buttons at the bottom of the screen from arguments that a Builder
 * collects, and reports clicks and dismissal to one listener. The Builder writes the titles and
 * the outside-touch flag into a Bundle, gives its listener to a new fragment and shows it.
 * onCreateDialog then turns the Bundle into the other buttons followed by a cancel button. The
 * cancelled flag starts true and only an other-button click clears it, so onDismiss can tell that
 * path from every other way of closing.
 */
package com.raldenia.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldenia.common.utils.UIBaseUtils;

/**
 * A sheet of buttons at the bottom of the screen: the other buttons, then a cancel button.
 */
public class BottomActionSheet extends DialogFragment {
    private static final String ARG_CANCEL_TITLE = "cancelTitle";
    private static final String ARG_OTHER_TITLES = "otherTitles";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelableOnTouchOutside";

    public interface ActionSheetListener {
        void onDismiss(BottomActionSheet actionSheet, boolean isCancel);

        /**
         * @param index the button's index among the other titles, from 0
         */
        void onOtherButtonClick(BottomActionSheet actionSheet, int index);
    }

    private ActionSheetListener listener;
    /**
     * Stays true unless an other button is clicked, so the cancel button, the back key and an
     * outside touch all reach onDismiss as a cancel.
     */
    private boolean cancelled = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Context context = getActivity();
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xffefeff4);
        String[] titles = args.getStringArray(ARG_OTHER_TITLES);
        // Without other titles the loop adds nothing, and the sheet holds only the cancel button.
        for (int i = 0; titles != null && i < titles.length; i++) {
            final int index = i;
            // The first other button gets no top margin and each later one a 1-pixel margin,
            // through which the grey sheet background shows as a separator line.
            sheet.addView(button(context, titles[i], i > 0 ? 1 : 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before dismiss so that the onDismiss which follows reports isCancel
                    // as false.
                    cancelled = false;
                    if (listener != null) listener.onOtherButtonClick(BottomActionSheet.this, index);
                    dismiss();
                }
            }));
        }
        // The cancel button is set apart by an 8 dp gap and only dismisses, which leaves cancelled
        // true.
        sheet.addView(button(context, args.getString(ARG_CANCEL_TITLE), UIBaseUtils.dip2px(context, 8), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));

        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because the framework refuses window features that are
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        // getBoolean yields false when the Builder never set the flag, so by default a touch
        // outside does not close the sheet.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background and a full-width layout at the bottom let the sheet's
        // own colour fill the lower edge of the screen without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private static TextView button(Context context, String title, int topMargin, View.OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xff333333);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xffdddddd));
        background.addState(new int[0], new ColorDrawable(Color.WHITE));
        button.setBackground(background);
        button.setOnClickListener(onClick);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIBaseUtils.dip2px(context, 50));
        lp.topMargin = topMargin;
        button.setLayoutParams(lp);
        return button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes the flag that the click handlers set; without a listener the dismissal goes
        // unreported.
        if (listener != null) listener.onDismiss(this, cancelled);
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private ActionSheetListener listener;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
            // Starts with a default cancel title, so the cancel button has text even if
            // setCancelButtonTitle is never called.
            args.putString(ARG_CANCEL_TITLE, "取消");
        }

        public Builder setCancelButtonTitle(int resId) {
            return setCancelButtonTitle(context.getString(resId));
        }

        public Builder setCancelButtonTitle(String title) {
            args.putString(ARG_CANCEL_TITLE, title);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            args.putStringArray(ARG_OTHER_TITLES, titles);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomActionSheet show() {
            BottomActionSheet sheet = new BottomActionSheet();
            sheet.setArguments(args);
            sheet.listener = listener;
            // Each call creates a new sheet and shows it under the tag "actionSheet"; the returned
            // sheet lets the caller dismiss it.
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }
}
