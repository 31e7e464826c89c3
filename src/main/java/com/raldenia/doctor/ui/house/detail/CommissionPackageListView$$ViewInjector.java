/*
 * Binds CommissionPackageListView's count text, close icon and list view to their layout ids and
 * sends close-icon clicks to its onClick(). reset() drops the three view references.
 */
package com.raldenia.doctor.ui.house.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.FormatTextView;
import com.raldenia.doctor.R;

public class CommissionPackageListView$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.house.detail.CommissionPackageListView target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source, and the quoted text names the
        // field, and the method where there is one, in that failure message.
        view = finder.findRequiredView(source, R.id.package_count_textView, "field 'mPackageCountTextView'");
        target.mPackageCountTextView = (FormatTextView) view;

        view = finder.findRequiredView(source, R.id.close_imageView, "field 'mCloseImageView' and method 'onClick'");
        target.mCloseImageView = (ImageView) view;
        // DebouncingOnClickListener filters taps that come in quick succession before doClick
        // forwards to target.onClick().
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick();
                    }
                });

        view = finder.findRequiredView(source, R.id.list_view, "field 'mLlistView'");
        target.mLlistView = (ListView) view;
    }

    /**
     * Nulls only the fields; the click listener set in inject stays on the close icon.
     */
    public static void reset(com.raldenia.doctor.ui.house.detail.CommissionPackageListView target) {
        target.mPackageCountTextView = null;
        target.mCloseImageView = null;
        target.mLlistView = null;
    }
}
