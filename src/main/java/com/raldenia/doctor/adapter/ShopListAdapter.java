/*
 * Shows the shops a search returned, each row with the shop name and a line of city, company and
 * shop code. A tap wraps the row's ShopBean in an Intent under "shopBean" and passes it to
 * SearchShopActivity's result method, so the adapter works only inside that activity.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.ShopBean;
import com.raldenia.doctor.ui.me.SearchShopActivity;

/**
 * The shops SearchShopActivity found; a tap hands the shop back to its caller as "shopBean".
 */
public class ShopListAdapter extends SwipeRefreshAdapter<ShopBean> {

    public ShopListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Uses the context kept by the base adapter, which is also the activity that the click
        // handler casts.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder vh, int position) {
        // The cast relies on item rows being created by onCreateViewHolder2 as this ViewHolder.
        ViewHolder holder = (ViewHolder) vh;
        final ShopBean bean = getItem(position);
        holder.mShopName.setText(bean.getAgentShop());
        // The three parts are joined by two spaces each, so city "A", company "B" and code "C"
        // show as "A  B  C".
        holder.mShopInfo.setText(bean.getAgentCityName() + "  " + bean.getAgentCompany() + "  " + bean.getAgentShopCode());
        // The context is cast to SearchShopActivity, so using this adapter under any other context
        // fails with a ClassCastException on tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchShopActivity) context).result(new Intent().putExtra("shopBean", bean));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mShopName;
        TextView mShopInfo;

        ViewHolder(View view) {
            super(view);
            mShopName = (TextView) view.findViewById(R.id.shop_name_tv);
            mShopInfo = (TextView) view.findViewById(R.id.shop_info_tv);
        }
    }
}
