/*
 * Lists commission packages, each row showing the package name and a description built from the
 * before and after commission texts. getView reuses a recycled row whose ViewHolder is kept in the
 * view's tag, or else inflates a new row and attaches a new holder.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.HouseDetailBean;

import java.util.List;

public class PackageAdapter extends BaseAdapter {

    private List<HouseDetailBean.CommissionPackageBean> mCommissionPackages;
    private Context mContext;

    public PackageAdapter(Context context, List<HouseDetailBean.CommissionPackageBean> packageList) {
        mCommissionPackages = packageList;
        mContext = context;
    }

    @Override public int getCount() {
        // A null list counts as empty, and getItem then returns null for any position at or past
        // the end.
        return mCommissionPackages == null ? 0 : mCommissionPackages.size();
    }

    @Override public Object getItem(int position) {
        return position < getCount() ? mCommissionPackages.get(position) : null;
    }

    @Override public long getItemId(int position) {
        // All rows report the same id, 0.
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.package_item_view, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // The holder comes from the tag set when the row was first inflated, so a recycled row
        // skips the view lookups.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        HouseDetailBean.CommissionPackageBean commissionPackage = (HouseDetailBean.CommissionPackageBean) getItem(position);
        if (commissionPackage != null) {
            viewHolder.mNameTextView.setText(commissionPackage.packageName);
            // The two texts are joined with one space, added only when the before text is
            // non-empty. "A" and "B" give "A B", an empty text and "B" give "B", and "A" with an
            // empty text gives "A " with a trailing space.
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(commissionPackage.beforeCommissionInfo)) {
                sb.append(commissionPackage.beforeCommissionInfo);
            }
            if (sb.length() > 0) {
                sb.append(" ");
            }
            if (!TextUtils.isEmpty(commissionPackage.afterCommissionInfo)){
                sb.append(commissionPackage.afterCommissionInfo);
            }
            viewHolder.mDescTextView.setText(sb.toString());
        }

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.name_textView) TextView mNameTextView;
        @InjectView(R.id.desc_textView) TextView mDescTextView;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
