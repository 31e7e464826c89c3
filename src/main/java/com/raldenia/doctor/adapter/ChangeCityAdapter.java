/*
 * Lists cities for picking, with an extra first row that shows the located city. Every position is
 * shifted by one: getCount adds the header, row 0 gets view type Integer.MIN_VALUE and its own
 * layout, and list rows read the item at position - 1. setLocatCity must be called before setData,
 * because setData removes the located city from the incoming list by the name stored at that
 * moment. Tapping a list row passes its city to the ChangeCityItemClick listener; the header has
 * no click handler.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.FlexibleDividerDecoration;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.CityListBean;

import java.util.Iterator;
import java.util.List;

public class ChangeCityAdapter extends SwipeRefreshAdapter<CityListBean.CityBean> implements FlexibleDividerDecoration.VisibilityProvider {
    public interface ChangeCityItemClick {
        public void selectCity(CityListBean.CityBean info);
    }
    private Context context;
    private ChangeCityItemClick  changeCityItemClick;
    private String mLocatCity;

    public ChangeCityAdapter(Context context,ChangeCityItemClick listener) {
        super(context);
        this.context=context;
        this.changeCityItemClick=listener;
    }

    public void setLocatCity(String city) {
        mLocatCity = city;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // Integer.MIN_VALUE is the marker that getItemViewType2 returns for the header row.
        if (viewType == Integer.MIN_VALUE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.change_city_head, parent, false);
            holder = new ViewHolder(view);
        }
        else {
            holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.change_city_item,
                    parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType2(int position) {
        if (position == 0) {
            return Integer.MIN_VALUE;
        }
        return super.getItemViewType2(position);
    }

    @Override
    public int getCount() {
        // Adds one to the base count for the header row.
        return super.getCount() + 1;
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = ((ViewHolder)holder);
        if (position == 0) {
            viewHolder.mCityName.setText(mLocatCity);
        }else{
            // List rows are shifted past the header, so row 3 shows item 2.
            final CityListBean.CityBean bean = getItem(position - 1);
            viewHolder.mCityName.setText(bean.getCityName());
            if (!StringUtils.isEmpty(changeCityItemClick)) {
                viewHolder.mCityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeCityItemClick.selectCity(bean);
                    }
                });
            }
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Hides the divider of the header and of the row just above a header. The bounds check
        // stops the last row from reading a position past the end.
        return getItemViewType(position) == Integer.MIN_VALUE
                || (position + 1 < getCount() && getItemViewType(position + 1)
                == Integer.MIN_VALUE);
    }

    public void setData(CityListBean bean) {
        // A null bean is replaced by an empty one before its top list is read.
        CityListBean data = bean == null ? new CityListBean() : bean;
        List<CityListBean.CityBean> cityList = data.getTopList();
        Log.i("xcl",cityList.toString());
        // Filters with the located city stored now; a later setLocatCity does not filter the list
        // again.
        filterCity(mLocatCity, cityList);
        setData(cityList);
    }

    /**
     * Removes every city whose name contains the given text; with no city, none is removed.
     */
    private void filterCity(String city, List<CityListBean.CityBean> cityList) {
        if(cityList != null && city != null){
            for (Iterator<CityListBean.CityBean> it = cityList.iterator(); it.hasNext(); ) {
                CityListBean.CityBean bean = it.next();
                // The match is a case-sensitive substring test: a located city "Port" removes
                // "Port Vale" but keeps "Newport".
                if(bean != null && bean.getCityName() !=null && bean.getCityName().contains(city)){
                    it.remove();
                }
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.city_name)
        TextView mCityName;

        /**
         * ButterKnife binds the city name view for header and list rows alike.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


}
