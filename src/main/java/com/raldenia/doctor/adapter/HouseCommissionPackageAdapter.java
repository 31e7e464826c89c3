/*
 * Shows a house's commission packages as a list: each row gives the package name plus
 * preferential, before-commission and after-commission texts, and each of those three is hidden
 * when empty. The list passed to the constructor is the data read on every bind and count.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.HouseDetailBean;

import java.util.List;

public class HouseCommissionPackageAdapter extends RecyclerView.Adapter<HouseCommissionPackageAdapter.ViewHolder> {

    private Context context;
    /**
     * The same list object the caller passed; getItemCount reads its size, so it must not be null.
     */
    private List<HouseDetailBean.CommissionPackageBean> list;
    private final int houseId;

    public HouseCommissionPackageAdapter(Context context, int houseId, List<HouseDetailBean.CommissionPackageBean> list) {
        this.context = context;
        this.list = list;
        this.houseId = houseId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, using parent only for layout params.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.commission_package_item_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        HouseDetailBean.CommissionPackageBean bean = list.get(position);
        vh.mNameTextView.setText(bean.packageName);
        vh.mPreferentialTextView.setText(bean.preferential);
        // Each optional text gets both its value and its visibility on every bind, since a
        // recycled row may carry another package's state.
        vh.mPreferentialTextView.setVisibility(TextUtils.isEmpty(bean.preferential) ? View.GONE : View.VISIBLE);
        vh.mBcTextView.setText(bean.beforeCommissionInfo);
        vh.mBcTextView.setVisibility(TextUtils.isEmpty(bean.beforeCommissionInfo) ? View.GONE : View.VISIBLE);
        vh.mAcTextView.setVisibility(TextUtils.isEmpty(bean.afterCommissionInfo) ? View.GONE : View.VISIBLE);
        vh.mAcTextView.setText(bean.afterCommissionInfo);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are filled from the row layout by ButterKnife.inject through its ViewInjector.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.name_textView)
        TextView mNameTextView;
        @InjectView(R.id.preferential_textView)
        TextView mPreferentialTextView;
        @InjectView(R.id.bc_textView)
        TextView mBcTextView;
        @InjectView(R.id.ac_textView)
        TextView mAcTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
