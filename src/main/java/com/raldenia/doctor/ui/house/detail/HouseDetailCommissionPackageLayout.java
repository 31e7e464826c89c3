/*
 * Shows a house's commission packages: a count label, and either a horizontal list of packages or
 * an empty placeholder when there are none. Tapping the count area opens a popup listing the same
 * packages. setData stores the list that onClick later reads. Until setData has supplied at least
 * one package, taps do nothing.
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
import com.raldenia.doctor.adapter.HouseCommissionPackageAdapter;
import com.raldenia.doctor.bean.HouseDetailBean;

import java.util.List;

public class HouseDetailCommissionPackageLayout extends LinearLayout {

    @InjectView(R.id.house_shape_count_textView)
    TextView mHouseShapeCountTextView;
    @InjectView(R.id.house_shape_lv)
    RecyclerView mHouseShapeLv;

    @InjectView(R.id.empty_view)
    LinearLayout mEmptyView;


    /**
     * Holds the packages from the latest setData, or null before the first call. onClick reads
     * this list.
     */
    private List<HouseDetailBean.CommissionPackageBean> mCommissionPackages;
    /**
     * Created on the first tap that has packages, then reused for later taps.
     */
    private CommissionPackageListView mCommissionPackageListView;

    public HouseDetailCommissionPackageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.house_item_detail_package_layout, this);
        // Binding runs after inflation, because the bound views only exist once the layout is
        // attached to this view.
        ButterKnife.inject(this, this);
    }

    public void setData(HouseDetailBean.Data data) {
        mCommissionPackages = data.commissionPackage;
        // A null list and an empty list are handled the same way: the label shows a count of 0 and
        // the placeholder replaces the list.
        if (null == data.commissionPackage || data.commissionPackage.isEmpty()) {
            mHouseShapeCountTextView.setText(getContext().getString(R.string.package_count_x, 0));
            mHouseShapeLv.setVisibility(GONE);
            mEmptyView.setVisibility(VISIBLE);
        } else {
            // With three packages, for example, the label is filled from package_count_x with 3.
            mHouseShapeCountTextView.setText(getContext().getString(R.string.package_count_x, data.commissionPackage.size()));
            mHouseShapeLv.setVisibility(VISIBLE);
            mEmptyView.setVisibility(GONE);
            // The divider is added once, so calling setData again keeps the spacing.
            if (mHouseShapeLv.getItemDecorationCount() == 0) {
                mHouseShapeLv.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                        .sizeResId(R.dimen.dp_10)
                        .color(Color.WHITE)
                        .build());
            }
            // The layout manager and the adapter are replaced on every call. The list therefore
            // always shows the packages from the current data.
            mHouseShapeLv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            HouseCommissionPackageAdapter adapter = new HouseCommissionPackageAdapter(getContext(), data.houseId, data.commissionPackage);
            mHouseShapeLv.setAdapter(adapter);
        }
    }

    @OnClick(R.id.commission_count_layout)
    public void onClick() {
        // Returning early means a tap does nothing until setData has supplied packages.
        if (null == mCommissionPackages || mCommissionPackages.size() == 0) {
            return;
        }
        // The popup is built once and filled on each tap, with the packages of the latest setData.
        if (null == mCommissionPackageListView) {
            // The view is inflated with no parent. The cast requires the root of package_view to
            // be a CommissionPackageListView.
            mCommissionPackageListView = (CommissionPackageListView) View.inflate(getContext(), R.layout.package_view, null);
        }
        mCommissionPackageListView.setData(mCommissionPackages);
        mCommissionPackageListView.show();
    }
}
