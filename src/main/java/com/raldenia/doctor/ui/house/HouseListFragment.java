/*
 * Shows a pull-to-refresh list of houses with an ad header, filtered by city and search keyword.
 * Once the view exists it asks for location permission, and either answer leads to render, which
 * builds the list request, the adapter and a refresh controller. Each refresh gets the current
 * location, fills in coordinates and city, and may first match the located city against the city
 * list before the first page loads. Every first-page load is followed by an ad request whose
 * result decides whether the header shows ads and whether the toolbar starts transparent.
 * Scrolling fades the toolbar in over the header, and picking a city or typing a keyword reloads
 * from the first page.
 */
package com.raldenia.doctor.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.raldenia.common.app.RaldeniaFragment;
import com.raldenia.common.app.PermissionCallback;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.helper.SwipeRefreshController;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.SysUtils;
import com.raldenia.common.utils.UIBaseUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.HouseListAdapter;
import com.raldenia.doctor.api.CityListApi;
import com.raldenia.doctor.api.HouseListAdApi;
import com.raldenia.doctor.api.HouseListApi;
import com.raldenia.doctor.bean.AdBean;
import com.raldenia.doctor.bean.CityListBean;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.bean.HouseBean;
import com.raldenia.doctor.helper.AppConfig;
import com.raldenia.doctor.ui.ChangeCityActivity;
import com.raldenia.doctor.widget.CirclePageIndicator;
import com.raldenia.map.GeoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源列表主页
 */
public class HouseListFragment extends RaldeniaFragment implements View.OnClickListener {
    /**
     * Passed to the detail screen, but onActivityResult acts only on REQUEST_CODE_CITY.
     */
    private static final int RC_HOUSE_DETAIL = 2;
    private static final int REQUEST_CODE_CITY = 1;
    @InjectView(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout smartSwipeRefreshLayout;
    @InjectView(R.id.statusBarLayout)
    View mStatusBarLayout;
    @InjectView(R.id.location_city)
    TextView mLocationCity;
    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.headerLayout)
    LinearLayout mHeaderLayout;
    @InjectView(R.id.city_search_layout)
    LinearLayout mCitySearchLayout;
    private List<AdBean> list = new ArrayList<>();
    private HouseListAdapter adapter;
    private CirclePageIndicator mIndicator;
    private ViewPager mViewPager;
    private HouseListApi houseListApi;
    private SwipeRefreshController<DoctorListBean<HouseBean>> controller;
    private HouseListAdApi api;
    /**
     * Running total of vertical scroll deltas, from which the toolbar alpha is derived.
     */
    private int offset = 0;
    /**
     * Set by the ad response; while false, scrolling leaves the toolbar alpha alone.
     */
    private boolean hasAd;
    private AdBean bean;
    private boolean hasAdUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts a log session when the page becomes visible and commits it when hidden, matching
     * onStart and onStop.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            LogUtils.beginLog(this,"首页");
        }else{
            LogUtils.commitLog(this,"AAA");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.beginLog(this,"首页");
    }
    @Override
    public void onStop() {
        super.onStop();
        LogUtils.commitLog(this,"AAA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.house_list_fragment, container, false);
        ButterKnife.inject(this, root);
        smartSwipeRefreshLayout.initWithLinearLayout();//初始化布局形式
        mToolbar.setTitle(R.string.house_title);
        smartSwipeRefreshLayout.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(!hasAd){
                    super.onScrolled(recyclerView, dx, dy);
                    return;
                }
                // The fade distance is the pager height minus the toolbar height, falling back to
                // 190dp when either view is missing or not yet measured.
                int height = 0;
                if (mViewPager != null && mToolbar != null) {
                    height = mViewPager.getMeasuredHeight() - mToolbar.getMeasuredHeight();
                }
                if (height <= 0) {
                    height = (int) UIBaseUtils.dp2px(getContext(), 190.0F);
                }
                offset += dy;
                // Example with height 300: offset above 300 gives opaque, below 100 gives
                // transparent, and offset 200 gives 765*100/2/300 = 127; the formula reaches 255
                // exactly at offset = height.
                if(offset > height){
                    changeToolbarAplpha(255);
                }else if(offset < height/3){
                    changeToolbarAplpha(0);
                }else{
                    int alpha = (255*3*(offset-height/3)/2)/height;
                    if(alpha<0) alpha=0;
                    changeToolbarAplpha(alpha);
                }
                L.d("homeFragment","dy:"+dy+",offset:" + offset+"height:"+height+",dx:"+dx);
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        // The label shows the saved city if there is one; otherwise it keeps its layout text until
        // updateCityData finds a match.
        mLocationCity.setVisibility(View.VISIBLE);
        CityListBean.CityBean cityBean = AppConfig.getAppConfig(getActivity()).getUserCity();
        if (cityBean != null) {
            mLocationCity.setText(cityBean.getCityName());
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both outcomes call render, so the list loads whether or not permission is granted.
        SysUtils.requestLocationPermission(getActivity(), new PermissionCallback() {
            @Override
            public void hasPermission() {
                render();
            }

            @Override
            public void noPermission() {
                render();
            }
        });
    }

    private void render() {
        // render creates the request, adapter and controller anew each time it runs.
        houseListApi = new HouseListApi();
        houseListApi.setScreenWidth(SysUtils.getScreenWidth(getActivity()));
        houseListApi.setPageSize(10);
        CityListBean.CityBean cityBean = AppConfig.getAppConfig(getActivity().
                getApplicationContext()).getUserCity();
        if (cityBean != null) {
            houseListApi.setCity(cityBean.getCityName());
        }
        adapter = new HouseListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        // The header is inflated with the RecyclerView as parent only for layout params and is not
        // attached; the adapter displays it.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.house_list_ad,smartSwipeRefreshLayout.getRecyclerView(),false);
        mViewPager = (ViewPager)headView.findViewById(R.id.viewPager);
        mIndicator = (CirclePageIndicator)headView.findViewById(R.id.indicator);
        adapter.setHeaderView(headView);
        smartSwipeRefreshLayout.setAdapter(adapter);
        // onRefresh is overridden so every pull first waits for a location fix before loading.
        controller = new SwipeRefreshController<DoctorListBean<HouseBean>>(getActivity(),
                smartSwipeRefreshLayout, houseListApi, adapter) {
            @Override
            public void onRefresh() {
                GeoUtil.getCurrentGeoInfo(getContext(), new GeoUtil.LocationListener() {
                    @Override
                    public void onReceiveLocation(double latitude, double longititude, String province, String city, String district, String street) {
                        // The location callback can arrive after onDestroyView, when reset has
                        // already nulled mToolbar.
                        if (controller == null || mToolbar == null) {
                            return;
                        }
                        houseListApi.setLatitude(latitude);
                        houseListApi.setLongitude(longititude);
                        // A city already set, from the saved config or a previous fix, takes
                        // precedence over the located one.
                        if (TextUtils.isEmpty(houseListApi.getCity())) {
                            houseListApi.setCity(city);
                        }
                        CityListBean.CityBean cityBean = AppConfig.getAppConfig(getActivity()).getUserCity();
                        // With no saved city the located name is matched against the city list
                        // first, and that call does the loading; otherwise loading starts at once.
                        if (cityBean == null && city != null) {
                            updateCityData(city);
                        } else {
                            loadFirstPageAndAd();
                        }
                    }
                });
            }
        };
        // The first load is started by hand rather than waiting for a pull.
        controller.onRefresh();

    }

    /**
     * Matches the located city name against top cities by substring in either direction and saves
     * the first hit, which the list then asks for. The list still loads, for the located name, even
     * when nothing matches or the city list fails.
     */
    private void updateCityData(final String city) {
        CityListApi api = new CityListApi();
        HttpClient.newInstance(getContext()).request(api, new BeanRequest.SuccessListener<CityListBean>() {
            @Override
            public void onResponse(CityListBean response) {
                // If the top list is null or the view is gone, nothing is loaded.
                if (response.getTopList() != null && mToolbar != null && controller != null) {
                    for (CityListBean.CityBean cityBean : response.getTopList()) {
                        // Example: a located name of "Springfield City" contains a list entry
                        // "Springfield", so that entry is saved.
                        if (city.contains(cityBean.getCityName()) || cityBean.getCityName().contains(city)) {
                            AppConfig.getAppConfig(getActivity()).saveUserCity(cityBean);
                            mLocationCity.setText(cityBean.getCityName());
                            houseListApi.setCity(cityBean.getCityName());
                            break;
                        }
                    }
                    loadFirstPageAndAd();
                }
            }
        }, new HttpClient.DefaultErrorListener(getContext()) {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (mToolbar != null && controller != null) {
                    loadFirstPageAndAd();
                }
            }
        });
    }

    private void loadFirstPageAndAd() {
        controller.loadFirstPage();
        // The ad request is posted to the main thread's queue through the toolbar instead of
        // starting in the same call as the page load.
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }

    /**
     * Applies one alpha to the toolbar and status bar backgrounds, and at 225 or more switches the
     * search bar to the other of its two fixed colors.
     */
    private void changeToolbarAplpha(int alpha) {
        if(mToolbar == null || mToolbar.getBackground() == null){
            return;
        }
        mCitySearchLayout.setBackgroundColor(Color.parseColor(alpha>=225?"#fffffffe":"#dbfffffe"));
        // mutate gives this view its own drawable state, so the alpha change does not leak into
        // other views sharing the same drawable.
        mToolbar.getBackground().mutate().setAlpha(alpha);
        mStatusBarLayout.getBackground().mutate().setAlpha(alpha);
        mStatusBarLayout.getBackground().invalidateSelf();
    }

    private void loadAd() {
        api = new HouseListAdApi();
        CityListBean.CityBean bean = AppConfig.getAppConfig(getActivity()).getUserCity();
        // The saved city's id is sent unless there is no saved city or its id is 1, in which case
        // the fixed id 197 is used.
        if (bean != null && bean.getId() != 1) {
            api.setCity_id(bean.getId());
        } else {
            api.setCity_id(197);
        }
        // hasAdUrl records whether any ad has a non-null URL; it is reset here because the same field
        // is reused across reloads.
        hasAdUrl = false;
        L.d("lxn", "url:" + api.getUrl());
        HttpClient.newInstance(getActivity()).request(api, new BeanRequest.SuccessListener<DoctorListBean<AdBean>>() {
            @Override
            public void onResponse(DoctorListBean<AdBean> response) {
                // The response may arrive after the fragment is detached or its views reset.
                if (adapter == null || isDetached() || mHeaderLayout == null) {
                    return;
                }
                List<AdBean> adBeans = response.getDataList();
                // hasAd is true for any non-empty list even when no ad has a URL, so scroll fading
                // still runs; hasAdUrl alone decides the starting alpha and the padding.
                hasAd = adBeans != null && !adBeans.isEmpty();
                if (adBeans != null && adBeans.size() > 0) {
                    for (AdBean beans : adBeans) {
                        if (beans.getAdUrl() != null) {
                            hasAdUrl = true;
                            break;
                        }
                    }

                }
                adapter.setAdBeanList(adBeans,hasAdUrl);
                changeToolbarAplpha(hasAdUrl?0:255);
                // Without an ad URL the list is pushed down by the header's height so it starts
                // below the opaque toolbar; with one, it runs up under the transparent toolbar.
                smartSwipeRefreshLayout.setPadding(0, hasAdUrl?0:mHeaderLayout.getMeasuredHeight(), 0, 0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                L.d("lxn", "轮播访问网络失败");
                if (mHeaderLayout == null) {
                    return;
                }
                // On failure only the padding is set, as in the no-URL case; hasAd and the toolbar
                // alpha keep their earlier values.
                smartSwipeRefreshLayout.setPadding(0, mHeaderLayout.getMeasuredHeight(), 0, 0);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.location_city)
    public void cityClick() {
        ChangeCityActivity.startActivity(this, REQUEST_CODE_CITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only city picker results are handled; results from the detail screen are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CITY) {
            CityListBean.CityBean bean = ChangeCityActivity.getCity(data);
            if (bean != null) {
                L.d("lxn", "Result_Id:" + bean.getId());
                mLocationCity.setText(bean.getCityName());
                AppConfig.getAppConfig(getActivity()).saveUserCity(bean);
                // Changing the request city and reloading replaces both the list and the ads for
                // the new city.
                houseListApi.setCity(bean.getCityName());
                loadFirstPageAndAd();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view's tag to be a HouseBean; any other tag fails the cast.
        HouseBean houseBean = (HouseBean) v.getTag();
        HouseDetailActivity.startActivityForResult(this,
                houseBean.getProjectId(),
                houseBean.getBuildingName(),
                houseBean.getVrshow(),
                houseBean.getIsFullFiling(),
                RC_HOUSE_DETAIL
                );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the injected fields is what the async callbacks rely on when they check mToolbar
        // and mHeaderLayout to stop.
        ButterKnife.reset(this);
    }

    /**
     * Every edit sets the trimmed text as the keyword and reloads from the first page, with no
     * delay between keystrokes.
     */
    @OnTextChanged(R.id.search_editText)
    public void onKeywordChanged(CharSequence text) {
        houseListApi.setKeyWord(text.toString().trim());
        controller.loadFirstPage();
    }
}
