/*
 * Screen for reporting a customer to one or more projects. It loads a paged list of projects for
 * the chosen city through SwipeRefreshController, and the adapter reports the checked project ids
 * and their full-number flags back through hasSelected. chooseBaobei then checks that a project
 * was chosen and that the phone number meets the flags before sending the report and closing.
 * Picking a city in ChangeCityActivity saves it, updates the query and reloads the first page.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.helper.SwipeRefreshController;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DividerItemDecoration;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.ChooseProAdapter;
import com.raldenia.doctor.api.CustomerReportApi;
import com.raldenia.doctor.api.HouseListApi;
import com.raldenia.doctor.bean.ChooseBean;
import com.raldenia.doctor.bean.CityListBean;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.helper.AppConfig;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.ui.ChangeCityActivity;

import java.util.List;

public class ChooseHouseActivity extends RaldeniaActivity implements ChooseItemClickListenser {
    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;

    @InjectView(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout mPullRefreshRv;

    @InjectView(R.id.location_city)
    TextView mLocationCity;

    private HouseListApi api;
    private SwipeRefreshController<DoctorListBean<ChooseBean>> controller;

    /**
     * Request code that onActivityResult matches to route the city picker's result.
     */
    private static final int REQUEST_CHOICE_CITY = 1;
    private String city;
    private String customerPhone;
    private int clientId;
    private int filingId;
    /**
     * Per-project flags from the adapter. A value of 1 means that project needs the customer's
     * full phone number.
     */
    private List<Integer> isFullFiling;
    /**
     * Comma-joined ids of the checked projects; it is null while none are checked.
     */
    private String projectId;

    /**
     * initTitle reads these three extras back under the same keys; missing ints default to 0.
     */
    public static void startActivity(Context context, String phone, int clientId, int filingId) {
        Intent intent = new Intent();
        intent.putExtra("customerPhone", phone);
        intent.putExtra("clientId", clientId);
        intent.putExtra("filingId", filingId);
        intent.setClass(context, ChooseHouseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_house_activity);
        ButterKnife.inject(this);
        // initTitle must come first because it sets city, which initData passes to the list query.
        initTitle();
        initData();
    }

    private void initTitle() {
        mToolbar.setTitle(R.string.choose_baobei_house);
        setSupportActionBar(mToolbar);
        // 让导航按钮显示出来
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        customerPhone = getIntent().getStringExtra("customerPhone");
        clientId = getIntent().getIntExtra("clientId", 0);
        filingId = getIntent().getIntExtra("filingId", 0);

        // With no saved city, city stays null and initData passes null to the query.
        CityListBean.CityBean cityBean = AppConfig.getAppConfig(getContext()).getUserCity();
        if (cityBean != null) {
            city = cityBean.getCityName();
            mLocationCity.setText(cityBean.getCityName());
        }
    }

    private void initData() {
        api = new HouseListApi();
        api.setCity(city);
        mPullRefreshRv.initWithLinearLayout();
        mPullRefreshRv.getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext()));

        ChooseProAdapter adapter = new ChooseProAdapter(getContext());
        adapter.setChooseClickListenser(this);
        mPullRefreshRv.setAdapter(adapter);

        // onRefresh only defers to the base controller.
        controller = new SwipeRefreshController<DoctorListBean<ChooseBean>>(getContext(), mPullRefreshRv, api, adapter) {
            @Override
            public void onRefresh() {
                super.onRefresh();
            }
        };
        // Loads page one right away so the list is filled when the screen opens.
        controller.loadFirstPage();
    }

    @OnClick(R.id.location_city)
    public void cityChange() {
        ChangeCityActivity.startActivity(this, REQUEST_CHOICE_CITY);
    }

    @OnClick(R.id.choose_baobei_tv)
    public void chooseBaobei() {
        CustomerReportApi api = new CustomerReportApi();
        api.setClientId(clientId);
        api.setFilingId(filingId);
        // projectId is empty when no project is checked, so the user is asked to pick one before
        // anything is sent.
        if (TextUtils.isEmpty(projectId)) {
            UIHelper.ToastMessage(getContext(), R.string.select_report_pro);
        } else {
            if (!checkFullingPhone(isFullFiling)) {
                UIHelper.ToastMessage(getContext(), R.string.error_report_number);
            } else {
                api.setProjectId(projectId);
                HttpClient.newInstance(getContext()).loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        UIHelper.ToastMessage(getContext(), response.getMessage());
                        // finish runs only from the success callback.
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Returns true when the flag list is non-empty and either no flag is 1 or the phone lacks the
     * "****" mask. For example, flags [0,1] with "12****34" give false, and flags [0,0] give true.
     * A null or empty list gives false.
     */
    public Boolean checkFullingPhone(List<Integer> isFullFiling) {
        boolean canSubmitOrder = false; //是否允许提交订单
        if(isFullFiling != null && isFullFiling.size() > 0){
            //需全号报备时，客户手机号须为完整号码才可报备
            if (StringUtils.isContain(isFullFiling, 1) && !customerPhone.contains("****")) {
                canSubmitOrder = true;
            }
            // 无需全号报备，可以报备
            if (!StringUtils.isContain(isFullFiling, 1)) {
                canSubmitOrder = true;
            }

        }
        return canSubmitOrder;
    }

    @Override
    public void hasSelected(List<Integer> checkedIds, List<Integer> isFullFiling) {
        // Recomputed from the full checked list on each call, so unchecking everything resets
        // projectId to null.
        projectId = getProIds(checkedIds);
        this.isFullFiling = isFullFiling;
        checkFullingPhone(isFullFiling);
    }

    /**
     * Joins ids with commas, so [3,8] gives "3,8". Returns null instead of "" for null or empty
     * input.
     */
    public String getProIds(List<Integer> hasSelectedData) {
        StringBuilder sb = new StringBuilder();
        String ids = null;
        //已选的
        if (hasSelectedData != null && hasSelectedData.size() > 0) {
            for (int id : hasSelectedData) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
                ids = sb.toString();
            }
        }
        return ids;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker is ignored, leaving the current city and list in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOICE_CITY:
                    handleChoiceCity(data);
                    break;
            }
        }
    }

    private void handleChoiceCity(Intent data) {
        CityListBean.CityBean cityBean = ChangeCityActivity.getCity(data);
        if (cityBean != null) {
            mLocationCity.setText(cityBean.getCityName());
            // Saving the choice to app config means initTitle shows it the next time this screen
            // opens.
            AppConfig.getAppConfig(this).saveUserCity(cityBean);
            // The query is updated before the reload so that page one uses the new city.
            api.setCity(cityBean.getCityName());
            if (controller != null) {
                controller.loadFirstPage();
            }
        }
    }
}
