/*
 * Shows a house's main apartment layouts as a horizontal image strip with a count header, or an
 * empty placeholder when there are none. setData chooses between the two states and remembers the
 * first layout's image URL. Tapping the header then opens that URL in the hosting activity's
 * gallery. The view inflates and binds its own children in the constructor, so it can be declared
 * directly in XML.
 */
package com.raldenia.doctor.ui.house.detail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.widget.VerticalDividerItemDecoration;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.HouseShapeAdapter;
import com.raldenia.doctor.bean.HouseDetailBean;
import com.raldenia.doctor.ui.house.HouseDetailActivity;

public class HouseDetailTypeLayout extends LinearLayout {
    @InjectView(R.id.house_shape_count_textView)
    TextView mHouseShapeCountTextView;
    @InjectView(R.id.house_shape_lv)
    RecyclerView mHouseShapeLv;
    @InjectView(R.id.empty_view)
    LinearLayout mEmptyView;

    /**
     * houseId and projectId are set only when the list has items; an empty update keeps whatever
     * values they held before.
     */
    private int houseId;
    private int projectId;
    private String firstUrl;

    public HouseDetailTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and binding happen before any setData call, which depends on the bound fields.
        inflate(context, R.layout.house_item_detail_type_layout, this);
        ButterKnife.inject(this, this);
    }

    public void setData(HouseDetailBean.Data data) {
        // A null or empty list clears firstUrl, which makes the header click do nothing.
        if (data.mainApartment == null || data.mainApartment.isEmpty()) {
            this.firstUrl = null;
            // The empty state always shows a count of zero, whatever apartmentPicCount holds.
            mHouseShapeCountTextView.setText(getContext().getString(R.string.house_shape_count_x, 0));
            mHouseShapeLv.setVisibility(GONE);
            mEmptyView.setVisibility(VISIBLE);
        } else {
            this.houseId = data.houseId;
            this.projectId = data.projectId;
            this.firstUrl = data.mainApartment.get(0).apartUrl;
            // The header count comes from apartmentPicCount, not from the list size: with three
            // list entries and a count of 12, the label shows 12.
            mHouseShapeCountTextView.setText(getContext().getString(R.string.house_shape_count_x, data.apartmentPicCount));
            mHouseShapeLv.setVisibility(VISIBLE);
            mEmptyView.setVisibility(GONE);
            // The decoration is added once, so calling setData again keeps the item spacing.
            if (mHouseShapeLv.getItemDecorationCount() == 0) {
                mHouseShapeLv.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext()).sizeResId(R.dimen.dp_18).color(Color.WHITE).build());
            }
            // A new layout manager and adapter are built on every call, so the strip always
            // reflects the latest list.
            mHouseShapeLv.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
            HouseShapeAdapter adapter = new HouseShapeAdapter(getContext() ,data.projectId, data.houseId, data.mainApartment);
            mHouseShapeLv.setAdapter(adapter);
        }
    }

    @OnClick(R.id.houst_type_layout)
    public void onClick(View view) {
        // Without a first URL (an empty list or a blank link) the click is ignored. The cast below
        // requires the view to be hosted in a HouseDetailActivity.
        if(firstUrl==null||firstUrl.length()==0){
            return;
        }
        ((HouseDetailActivity)view.getContext()).showGallery(firstUrl);
    }
}
