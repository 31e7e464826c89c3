/*
 * Bottom-sheet panel that lists commission packages. After inflation its child views are bound,
 * and setData fills the list through a PackageAdapter and shows the item count. show() wraps the
 * panel in a MaterialDialog that is built on the first call and reused afterwards. The close icon
 * dismisses that dialog, so show() must have run before the icon can act.
 */
package com.raldenia.doctor.ui.house.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDRootLayout;
import com.raldenia.common.widget.FormatTextView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.PackageAdapter;
import com.raldenia.doctor.bean.HouseDetailBean;
import com.raldenia.doctor.helper.Reflect;

import java.util.List;

public class CommissionPackageListView extends LinearLayout {

    @InjectView(R.id.package_count_textView)
    FormatTextView mPackageCountTextView;
    @InjectView(R.id.close_imageView)
    ImageView mCloseImageView;
    @InjectView(R.id.list_view)
    ListView mLlistView;

    private MaterialDialog mDialog;

    public CommissionPackageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation has added the children, because before that the ids cannot
        // be found.
        ButterKnife.inject(this, this);
    }

    public void setData(List<HouseDetailBean.CommissionPackageBean> proList) {
        PackageAdapter adapter = new PackageAdapter(getContext(),proList);
        mLlistView.setAdapter(adapter);
        // The count shown comes from the adapter, so three packages show "3".
        mPackageCountTextView.setTextValue(""+adapter.getCount());
    }

    @OnClick(R.id.close_imageView)
    public void onClick() {
        mDialog.dismiss();
    }

    public void show() {
        // The dialog and its window setup are created once; later calls only show it again.
        if (mDialog == null) {
            // Passing false keeps this view out of a scroll wrapper and leaves scrolling to the
            // ListView.
            mDialog = new MaterialDialog.Builder(getContext())
                    .customView(this, false)
                    .build();

            Window window = mDialog.getWindow();
            // Pins the dialog to the bottom edge at full width, with its height fitted to the
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Force the dialog root to draw its top and bottom dividers
            MDRootLayout layout = (MDRootLayout) mDialog.getView();
            Reflect.on(layout).set("mDrawTopDivider", true);
            Reflect.on(layout).set("mDrawBottomDivider", true);
        }

        mDialog.show();
    }
}
