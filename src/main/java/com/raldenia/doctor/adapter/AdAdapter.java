/*
 * Feeds ad images to a pager that scrolls without end: getCount reports a count far larger than
 * the list, and getView wraps each page back onto the list with a modulo. setAdBeanList replaces
 * the list and the hasAd flag, then refreshes the pager. With hasAd set, each page loads its
 * picture and opens the ad's page on click; without it, every page shows one fixed drawable and
 * has no click handler.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldenia.common.adapter.ViewPagerAdapter;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.AdBean;
import com.raldenia.doctor.ui.WebViewActivity;

import java.util.List;

public class AdAdapter extends ViewPagerAdapter {

    private final Context context;
    private List<AdBean> adBeanList;
    private boolean hasAd;
    public AdAdapter(Context context) {
        this.context = context;
    }

    public void setAdBeanList(List<AdBean> adBeanList, boolean hasAd) {
        this.adBeanList = adBeanList;
        this.hasAd = hasAd;
        notifyDataSetChanged();
    }

    private void onAdClick(int position) {
        AdBean ad = adBeanList.get(position);
        if (ad != null) {
            WebViewActivity.startActivity(context, ad.getName(), ad.getPicUrl(), ad.getAdUrl()
            );
        }
    }

    /**
     * Gives the real number of ads, and 0 when no list is set, unlike getCount.
     */
    public int getListCount() {
        return adBeanList == null ? 0 : adBeanList.size();
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages; any other list gives a near-unbounded count, so
        // swiping never reaches an end.
        return adBeanList == null || adBeanList.isEmpty() ? 0 : Integer.MAX_VALUE-1;
    }

    @Override
    public View getView(final int pos, ViewGroup pager) {
        // Wraps the page onto the list: with 3 ads, page 7 maps to 7 % 3 = 1, and the click
        // handler captures that wrapped index.
        final int position = pos % adBeanList.size();
        View vh = LayoutInflater.from(pager.getContext()).inflate(R.layout.house_list_ad_item, pager, false);
        ImageView crop = (ImageView) vh;
        AdBean ad = adBeanList.get(position);
        if (hasAd) {
            ImageHelper.load(context, ad.getPicUrl(), crop);
            vh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClick(position);
                }
            });
        } else {
            crop.setImageResource(R.drawable.cat);
        }

        return vh;
    }

}
