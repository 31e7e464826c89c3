/*
 * Header block of the house detail screen. The constructor inflates its layout into itself and
 * binds the children. setData copies the name, type, price, tags, sale status, open and delivery
 * times and address into those children and keeps the coordinates, name and address. Tapping the
 * address opens HouseAddressMapNavActivity with the kept values.
 */
package com.raldenia.doctor.ui.house.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.HouseDetailBean;
import com.raldenia.doctor.widget.SingleHouseLabelView;

public class HouseDetailBaseInfoLayout extends LinearLayout {


    @InjectView(R.id.house_name_text_view)
    TextView mHouseNameTextView;
    @InjectView(R.id.type_label_text_view)
    TextView mTypeLabelTextView;
    @InjectView(R.id.house_lable_view)
    SingleHouseLabelView mHouseLableView;
    @InjectView(R.id.label_layout)
    HorizontalScrollView mLabelLayout;
    @InjectView(R.id.price_text_view)
    TextView mPriceTextView;
    @InjectView(R.id.house_preferential_tv)
    TextView mHousePreferentialTv;
    @InjectView(R.id.location_text_view)
    TextView mLocationTextView;
    @InjectView(R.id.open_time_textView)
    TextView mOpenTimeTextView;
    @InjectView(R.id.delivery_time_textView)
    TextView mDeliveryTimeTextView;

    private double latitude;
    private double longitude;
    private String houseName;
    private static final int RC_FAVORITE = 3;
    private int houseId;
    private String mAddress;

    public HouseDetailBaseInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children stack vertically; inflate adds the layout's views to this view, and binding
        // follows so that they can be found.
        setOrientation(VERTICAL);
        inflate(context, R.layout.house_item_detail_base_info_layout, this);
        ButterKnife.inject(this, this);
    }

    /**
     * Shorthand for formatted string resources, because a View has no getString of its own.
     */
    private String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public void setData(HouseDetailBean.Data houseData) {
        latitude = houseData.latitude;
        longitude = houseData.longitude;
        houseName = houseData.projectName;
        mAddress = houseData.projectAddress;
        mHouseNameTextView.setText(houseData.projectName);
        mTypeLabelTextView.setText(houseData.projectType);
        String price = "均价待定 ";
        // A missing price, or the strings "0" or "0.0", shows the placeholder text; a price such
        // as "12000" is shown as it is.
        if (houseData.price != null && !"0.0".equals(houseData.price) && !"0".equals(houseData.price)) {
            price = houseData.price;
        }
        mPriceTextView.setText(price);
        mHouseLableView.setLables(houseData.tagIdStrs);
        // The sale status is wrapped in square brackets, so status x shows as "[x]".
        mHousePreferentialTv.setText("["+houseData.saleStatus+"]");
        // The open and delivery times are inserted into format strings taken from resources.
        mOpenTimeTextView.setText(getString(R.string.open_time_x, StringUtils.trimNull(houseData.openTime)));
        mDeliveryTimeTextView.setText(getString(R.string.delivery_time_x, StringUtils.trimNull(houseData.deliverTime)));
        mLocationTextView.setText(houseData.projectAddress);
    }


    @OnClick(R.id.location_text_view)
    public void onLocationClick() {
        // Coordinates of exactly (0, 0) count as unknown, and that is also their value before
        // setData runs, so in that case no map is opened.
        if (!(latitude == 0 && longitude == 0)) {
            HouseAddressMapNavActivity.startActivity(getContext(), latitude, longitude,houseName,mAddress);
        }
    }
}
