/*
 * Image view that fetches an advertisement for the user's city as soon as it is created and shows
 * the first ad's picture. It stays hidden when the request fails or the ad has no picture. The
 * response goes to a static AdListener that holds only a weak reference to the view. When the ad
 * has a link, tapping the image opens it in WebViewActivity.
 */
package com.raldenia.doctor.ui.house.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.doctor.api.ProDetailApi;
import com.raldenia.doctor.bean.AdBean;
import com.raldenia.doctor.bean.CityListBean;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.helper.AppConfig;
import com.raldenia.doctor.ui.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class HouseDetailAdvertisingLayout extends ImageView {


    public HouseDetailAdvertisingLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden so nothing shows until an ad image arrives; FIT_XY stretches the image to
        // the view bounds.
        setScaleType(ScaleType.FIT_XY);
        setVisibility(GONE);
        loadAd();
    }

    private void loadAd() {
        ProDetailApi detailApi = new ProDetailApi();

        CityListBean.CityBean userCity = AppConfig.getAppConfig(getContext()).getUserCity();
        // A missing city and a city with id 1 both fall back to the fixed id below.
        if(userCity != null && userCity.getId() != 1){
            detailApi.setCity_id(userCity.getId());
        }else{
            // Fall back to the default city
            detailApi.setCity_id(197);
        }
        // Any request error hides the view.
        HttpClient.newInstance(getContext()).request(detailApi, new AdListener(this), new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError volleyError) {
                HouseDetailAdvertisingLayout.this.setVisibility(GONE);
            }
        });
    }

    /**
     * Static so that it holds no implicit reference to the view.
     */
    private static class AdListener extends BeanRequest.SuccessListener<DoctorListBean<AdBean>> {

        /**
         * The weak reference lets the view be collected while the request is pending; if the view
         * has been collected, onResponse does nothing.
         */
        private final WeakReference<HouseDetailAdvertisingLayout> layout;
        /**
         * Kept in a field so the click handler reads the ad chosen in the latest response.
         */
        private AdBean bean;
        public AdListener(HouseDetailAdvertisingLayout layout) {
            this.layout = new WeakReference<HouseDetailAdvertisingLayout>(layout);
        }

        @Override public void onResponse(DoctorListBean<AdBean> response) {
            HouseDetailAdvertisingLayout view = layout.get();
            if(view !=null ){
                // Assumes the view sits in a RaldeniaActivity; any other context throws a
                // ClassCastException here.
                RaldeniaActivity activity = (RaldeniaActivity) view.getContext();
                // Stops here once the activity reports that it is detached.
                if(activity.isDetached()){
                    return ;
                }
                List<AdBean> adList = response.getDataList();
                // Only the first ad is used. An empty or null list, or a null first entry, leaves
                // the view as it was, which is hidden unless an earlier response showed it.
                if(adList!=null && adList.size() >0 && adList.get(0)!=null){
                    bean = adList.get(0);
                    String imgUrl = bean.getPicUrl();
                    String linkUrl = bean.getAdUrl();
                    if(!TextUtils.isEmpty(imgUrl)){
                        ImageHelper.load(view.getContext(),imgUrl,view);
                        view.setVisibility(VISIBLE);
                    }else{
                        view.setVisibility(GONE);
                    }
                    // With no link URL no click handler is added.
                    if(!TextUtils.isEmpty(linkUrl)){
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebViewActivity.startActivity(v.getContext(), bean.getName(), bean.getPicUrl(),bean.getAdUrl());
                            }
                        });
                    }
                }
            }
        }
    }

}
