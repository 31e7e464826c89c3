/*
 * Lets the user pick a city and returns it to the caller. onCreate binds the views, then initView
 * builds the adapter, marks the city saved in AppConfig and attaches the adapter to the list.
 * initController then loads the first page of CityListApi through a SwipeRefreshController that
 * feeds each CityListBean into that adapter, so it must run after initView. A tapped city comes
 * back through selectCity, which returns the bean under the city extra for getCity to read.
 */
package com.raldenia.doctor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.helper.SwipeRefreshController;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.ChangeCityAdapter;
import com.raldenia.doctor.api.CityListApi;
import com.raldenia.doctor.bean.CityListBean;
import com.raldenia.doctor.helper.AppConfig;

/**
 * 切换城市页面
 *
 */
public class ChangeCityActivity extends RaldeniaActivity implements ChangeCityAdapter.ChangeCityItemClick {
    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout mPullRefreshRv;
    /**
     * Extra key shared by selectCity, which writes it, and getCity, which reads it.
     */
    private static final String CITY = "city";

    public static void startActivity(Fragment fragment, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ChangeCityActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ChangeCityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static CityListBean.CityBean getCity(Intent it){
        // A null intent, as when the picker is cancelled, yields null, and so does an intent
        // without the extra.
        return it == null ? null : (CityListBean.CityBean) it.getSerializableExtra(CITY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.beginLog(this, "切换城市");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Commits the log that onStart began for this page.
        LogUtils.commitLog(this, "AAF");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_city_activity);
        ButterKnife.inject(this);
        initView();
        initController();
    }

    private void initView() {
        mToolbar.setTitle(R.string.city);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        mPullRefreshRv.initWithLinearLayout();
        adapter = new ChangeCityAdapter(this, this);
        CityListBean.CityBean mCtyBean = AppConfig.getAppConfig(this).getUserCity();

        // Without a saved city, no located city is shown by the adapter.
        if (mCtyBean != null) {
            adapter.setLocatCity(mCtyBean.getCityName());
        }

        // The adapter also serves as the visibility provider of the list's item decoration.
        mPullRefreshRv.getItemDecoration().visibilityProvider(adapter);
        mPullRefreshRv.setAdapter(adapter);
    }

    private void initController() {
        if (httpClient == null) {
            httpClient = HttpClient.newInstance(this);
        }
        api = new CityListApi();
        SwipeRefreshController controller = new SwipeRefreshController<CityListBean>(this, mPullRefreshRv, api, adapter) {

            @Override
            public boolean onSuccessResponse(CityListBean o) {
                // Each successful response is handed whole to the adapter, and the list is
                // redrawn.
                if (ChangeCityActivity.this.adapter != null) {
                    ChangeCityActivity.this.adapter.setData(o);
                    ChangeCityActivity.this.adapter.notifyDataSetChanged();
                }
                return true;
            }
        };
        controller.loadFirstPage();
    }

    private HttpClient httpClient;
    private CityListApi api;
    private ChangeCityAdapter adapter;

    @Override
    public void selectCity(CityListBean.CityBean bean) {
        Intent it= new Intent();
        it.putExtra(CITY,bean);

        // RESULT_OK carries the chosen bean under the city key, and the caller reads it back with
        // getCity.
        setResult(RESULT_OK,it);

        finish();

    }
}
