package com.raldenia.doctor.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldenia.common.widget.FormatTextView;
import com.raldenia.doctor.R;
import com.raldenia.widget.wheel.WheelCascadeView;

import java.util.List;

/**
 * The app's toasts, message dialogs and bottom wheel sheets.
 */
public class UIHelper {

    /**
     * Called after the sheet has closed, with one position and one item for each wheel level.
     */
    public interface OnWheelSelectedListener {
        /**
         * @param values the item chosen on each wheel; null on a wheel with nothing to choose
         */
        void onSelected(WheelCascadeView wheelCascadeView, int[] positions, WheelCascadeView.CascadeItem[] values);
    }

    public static void ToastMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message with an OK button.
     */
    public static void alert(Context context, String msg) {
        DialogMessage(null, msg, context);
    }

    /**
     * A message with an OK button; title may be null.
     */
    public static void DialogMessage(String title, String msg, Context context) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(R.string.dialog_confirm, null).show();
    }

    /**
     * An error of the camera's Wi-Fi link, with a way to the Wi-Fi settings.
     */
    public static void alertToWifi(final Context context, String err) {
        new AlertDialog.Builder(context).setMessage(err)
                .setNegativeButton(R.string.wheel_cancel, null)
                .setPositiveButton(R.string.wifi_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Started with no extra flags, so context is expected to be an Activity.
                        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                }).show();
    }

    /**
     * The screen's density in dots per inch, as text.
     */
    public static String getDensityDpi(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
        // permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * A bottom sheet of levels linked wheels over items, turned to selectedIds when given.
     */
    public static View showBottomWheelView(Activity activity, int levels, OnWheelSelectedListener listener,
                                           List<WheelCascadeView.CascadeItem> items, int... selectedIds) {
        // A null neutralText keeps the button text the layout defines.
        return showBottomWheelView(activity, null, levels, listener, items, selectedIds);
    }

    /**
     * As above, with neutralText on the sheet's negative button (R.id.negativeBtn, a FormatTextView
     * that closes the sheet; callers may add their own action to it).
     */
    public static View showBottomWheelView(Activity activity, String neutralText, int levels, final OnWheelSelectedListener listener,
                                           List<WheelCascadeView.CascadeItem> items, int... selectedIds) {
        View view = makeShowBottomWheelView(activity, R.layout.wheel_sheet_layout);
        // makeShowBottomWheelView stores the sheet's dialog in the view's tag; this cast depends
        // on that.
        final MaterialDialog dialog = (MaterialDialog) view.getTag();
        final WheelCascadeView wheelView = (WheelCascadeView) view.findViewById(R.id.wheelCascadeView);
        wheelView.setItems(items, levels);
        // Leaving the varargs out gives an empty array, not null, and the wheels keep their
        // initial position.
        if (selectedIds != null && selectedIds.length > 0) {
            wheelView.setSelectedIds(selectedIds);
        }
        FormatTextView negativeBtn = (FormatTextView) view.findViewById(R.id.negativeBtn);
        if (neutralText != null) {
            negativeBtn.setText(neutralText);
        }
        // Added instead of set, so an action a caller adds to the same button also runs alongside
        // the dismiss.
        negativeBtn.addOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.positiveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first; the wheel view still holds the chosen positions and
                // items read next.
                dialog.dismiss();
                listener.onSelected(wheelView, wheelView.getSelectedPositions(), wheelView.getSelectedItems());
            }
        });
        // Returned so callers can reach the sheet's views and, through its tag, its dialog.
        return view;
    }

    /**
     * Shows layoutRes in a sheet at the bottom of the screen and returns the layout; its tag holds
     * the sheet's MaterialDialog.
     */
    public static View makeShowBottomWheelView(Activity activity, int layoutRes) {
        View view = LayoutInflater.from(activity).inflate(layoutRes, null);
        MaterialDialog dialog = new MaterialDialog.Builder(activity).customView(view, false).build();
        // Tagged so code holding only the view can dismiss the sheet.
        view.setTag(dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        // Set after show(), since the dialog sizes its window when shown and would otherwise
        // replace this full width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }
}
