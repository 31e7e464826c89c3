/*
 * Shows the house types of a house and project in a pull-to-refresh list and returns the tapped
 * one to the caller as a "bean" extra. An add button opens AddHouseTypeActivity, and when that
 * reports success the entered name is kept. The next first-page reload, started in onResume, then
 * looks for a matching entry and returns it automatically. Loading and paging go through a
 * SwipeRefreshController bound to the list api and the adapter.
 */
package com.raldenia.doctor.ui.resource.housetype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.SwipeRefreshController;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.HouseTypeListAdapter;
import com.raldenia.doctor.api.HouseTypeListApi;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.bean.HouseTypeBean;

import java.util.List;

public class HouseTypeListActivity extends RaldeniaActivity {

    /**
     * Callers read the chosen type back from the result intent with getBeanFromIntent.
     */
    public static void startActivity(Activity activity, int houseId, int projectId, int requestCode) {
        Intent intent = new Intent(activity, HouseTypeListActivity.class);
        intent.putExtra("houseId", houseId);
        intent.putExtra("projectId", projectId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static HouseTypeBean getBeanFromIntent(Intent it) {
        return it.getParcelableExtra("bean");
    }

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.ssrl)
    SmartSwipeRefreshLayout mSsrl;

    private static final int REQ_ADD_TYPE = 1;
    /**
     * Name of the house type just created in AddHouseTypeActivity. It is null until that screen
     * returns OK and is never cleared afterwards.
     */
    private String newTypeName;
    private int houseId;
    SwipeRefreshController<DoctorListBean<HouseTypeBean>> controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_type_list_activity);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.house_type_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        HouseTypeListAdapter adapter = new HouseTypeListAdapter(this);
        adapter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each clickable row is expected to carry its HouseTypeBean as the view tag, and
                // that tag is passed back as the result.
                HouseTypeBean bean = (HouseTypeBean) v.getTag();
                Intent it = new Intent();
                it.putExtra("bean", bean);
                setResult(RESULT_OK, it);
                finish();
            }
        });
        HouseTypeListApi api = new HouseTypeListApi();
        // Kept in a field because the add button needs it later. projectId is only sent with the
        // list request.
        houseId = getIntent().getIntExtra("houseId", 0);
        api.houseId = houseId;
        api.projectId = getIntent().getIntExtra("projectId", 0);
        mSsrl.initWithLinearLayout();
        mSsrl.setAdapter(adapter);
        controller = new SwipeRefreshController<DoctorListBean<HouseTypeBean>>(this, mSsrl, api, adapter) {

            @Override
            public boolean onSuccessResponse(DoctorListBean<HouseTypeBean> response) {
                // When a new name is pending, the first entry in this response whose roomName
                // equals it exactly is returned to the caller. The method then returns true
                // without running the default handling in super.
                if (!TextUtils.isEmpty(newTypeName)) {
                    List<HouseTypeBean> dataList = response.getDataList();
                    if (dataList != null) {
                        for (HouseTypeBean bean : dataList) {
                            if (newTypeName.equals(bean.roomName)) {
                                Intent it = new Intent();
                                it.putExtra("bean", bean);
                                setResult(RESULT_OK, it);
                                finish();
                                return true;
                            }
                        }
                    }
                }
                // With no name pending, or no match in this response, the list is handled as
                // usual.
                return super.onSuccessResponse(response);
            }
        };
        controller.loadFirstPage();
    }

    @OnClick(R.id.add_house_type_btn)
    public void onClick() {
        AddHouseTypeActivity.startActivity(this, houseId, REQ_ADD_TYPE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so after a type is created
        // newTypeName is already set when this reload runs.
        if (controller != null) controller.loadFirstPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful add is handled here, without calling super; every other result is
        // passed on.
        if (resultCode == RESULT_OK && requestCode == REQ_ADD_TYPE) {
            newTypeName = data.getStringExtra("name");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
