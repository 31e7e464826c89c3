/*
 * Binds nine child views of HouseDetailBaseInfoLayout to their ids in one pass, casting each to
 * its declared field type. It also wires a debounced click on the location text to
 * onLocationClick(). reset() nulls every one of those fields.
 */
package com.raldenia.doctor.ui.house.detail;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.doctor.R;
import com.raldenia.doctor.widget.SingleHouseLabelView;

public class HouseDetailBaseInfoLayout$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.house.detail.HouseDetailBaseInfoLayout target, Object source) {
        // One local View is reused for each lookup in turn.
        View view;
        // findRequiredView fails if the id is absent from source, and the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.house_name_text_view, "field 'mHouseNameTextView'");
        target.mHouseNameTextView = (TextView) view;

        view = finder.findRequiredView(source, R.id.type_label_text_view, "field 'mTypeLabelTextView'");
        target.mTypeLabelTextView = (TextView) view;

        view = finder.findRequiredView(source, R.id.house_lable_view, "field 'mHouseLableView'");
        // Cast to SingleHouseLabelView, so the layout must use that class for this id.
        target.mHouseLableView = (SingleHouseLabelView) view;

        view = finder.findRequiredView(source, R.id.label_layout, "field 'mLabelLayout'");
        target.mLabelLayout = (HorizontalScrollView) view;

        view = finder.findRequiredView(source, R.id.price_text_view, "field 'mPriceTextView'");
        target.mPriceTextView = (TextView) view;

        view = finder.findRequiredView(source, R.id.house_preferential_tv, "field 'mHousePreferentialTv'");
        target.mHousePreferentialTv = (TextView) view;

        // This is the only view here with a click binding, so its description names both the field
        // and the method.
        view = finder.findRequiredView(source, R.id.location_text_view, "field 'mLocationTextView' and method 'onLocationClick'");
        target.mLocationTextView = (TextView) view;
        // DebouncingOnClickListener drops taps that arrive in quick succession before forwarding
        // to onLocationClick().
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onLocationClick();
                    }
                });

        view = finder.findRequiredView(source, R.id.open_time_textView, "field 'mOpenTimeTextView'");
        target.mOpenTimeTextView = (TextView) view;

        view = finder.findRequiredView(source, R.id.delivery_time_textView, "field 'mDeliveryTimeTextView'");
        target.mDeliveryTimeTextView = (TextView) view;
    }

    /**
     * Nulls the references only; the click listener set in inject stays on the location view.
     */
    public static void reset(com.raldenia.doctor.ui.house.detail.HouseDetailBaseInfoLayout target) {
        target.mHouseNameTextView = null;
        target.mTypeLabelTextView = null;
        target.mHouseLableView = null;
        target.mLabelLayout = null;
        target.mPriceTextView = null;
        target.mHousePreferentialTv = null;
        target.mLocationTextView = null;
        target.mOpenTimeTextView = null;
        target.mDeliveryTimeTextView = null;
    }
}
