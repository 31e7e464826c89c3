/*
 * Lists a house's VR tours and lets the user open one, toggle it in their favourites, or start
 * adding a new VR resource for the house. setData must run first. It stores the house data that
 * the add flow later copies, builds the list adapter with this view as item listener, and checks
 * the house's VR status against the logged-in user's. Item taps come back through itemClick, which
 * either opens the tour viewer or sends a favourite request whose response flips the tapped label.
 */
package com.raldenia.doctor.ui.house.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.SummaryVRListAdapter;
import com.raldenia.doctor.api.CollectVrApi;
import com.raldenia.doctor.bean.HouseDetailBean;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.house.HouseDetailActivity;
import com.raldenia.doctor.ui.resource.PanoViewOnlineActivity;
import com.raldenia.doctor.ui.resource.ResourceInfoFromHomeActivity;
import com.raldenia.doctor.widget.ScrollViewWithListView;

public class HouseDetailVRListLayout extends LinearLayout implements SummaryVRListAdapter.ItemClickListener {

    @InjectView(R.id.summary_add_tv)
    TextView mSummaryAddTv;
    @InjectView(R.id.summary_vrlist_lv)
    ScrollViewWithListView mSummaryVrlistLv;
    @InjectView(R.id.empty_view)
    TextView mEmptyView;

    /**
     * Both are filled by setData; addResourceClick reads data, so tapping add before setData
     * fails.
     */
    private int houseId;
    private HouseDetailBean.Data data;

    public HouseDetailVRListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.house_detail_vrlist, this);
        ButterKnife.inject(this, this);
        // The list starts hidden, so nothing shows before setData hands it an adapter.
        mSummaryVrlistLv.setVisibility(GONE);
    }

    public void setData(HouseDetailBean.Data data) {
        this.houseId = data.houseId;
        this.data = data;

        // The add button appears only when the house's vrStatus is 1.
        mSummaryAddTv.setVisibility(data.vrStatus==1?VISIBLE:GONE);

        SummaryVRListAdapter adapter = new SummaryVRListAdapter(getContext(), data.vrlist);
        adapter.setItemClickListener(this);
        mSummaryVrlistLv.setEmptyView(mEmptyView);
        mSummaryVrlistLv.setAdapter(adapter);

        // If the house reports a vrStatus different from the stored user's, the hosting activity
        // is closed and the user is logged out. The adapter and views have already been set up by
        // then. The context must be an Activity for the cast to succeed.
        if (data.vrStatus!= UserHelper.getInstance(getContext()).getUserBean().getVrStatus()){
            ((Activity)getContext()).finish();
            UserHelper.logout(getContext());
        }
    }

    @Override
    public void itemClick(View view) {
        // The adapter is expected to tag each clickable view with its VRBean, and the view id
        // picks the action.
        final HouseDetailBean.VRBean vrBean = (HouseDetailBean.VRBean) view.getTag();
        switch (view.getId()) {
            case R.id.look_tv:
                //跳转看vr
                PanoViewOnlineActivity.startThisActivity(getContext(), vrBean.vrTourUrl);
                break;
            case R.id.collect_tv:
                // Selected means the tour is already a favourite: storeStatus 1 removes it, and 0
                // adds it.
                if (view.isSelected()) {
                    //取消收藏
                    collectRequest(vrBean, 1, view);
                } else {
                    //加入收藏夹
                    collectRequest(vrBean, 0, view);
                }
                break;
        }
    }

    private void collectRequest(HouseDetailBean.VRBean vrBean, int storeStatus, final View view) {
        // The label stays disabled until either callback runs, so a second tap cannot send an
        // overlapping request.
        view.setEnabled(false);
        CollectVrApi api = new CollectVrApi();
        api.setProjectId(houseId);
        api.setGroupId(vrBean.groupId);
        api.setStoreStatus(storeStatus);
        HttpClient.newInstance(getContext()).request(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                view.setEnabled(true);
                // On success the selection flips from the label's current state, not from
                // storeStatus. For example, tapping a selected label sends 1, then the label
                // becomes unselected with the collect text. The server's message is shown either
                // way.
                if (view.isSelected()) {
                    view.setSelected(false);
                    ((TextView) view).setText(R.string.collect);
                } else {
                    view.setSelected(true);
                    ((TextView) view).setText(R.string.collect_cancel);
                }
                UIHelper.ToastMessage(getContext(), response.getMessage());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the label is re-enabled; its selection and text stay as they
                // were, and the error message is shown.
                view.setEnabled(true);
                UIHelper.ToastMessage(getContext(), error.getMessage());
            }
        });

    }

    @OnClick(R.id.summary_add_tv)
    public void addClick() {
        addResourceClick();
    }

    private void addResourceClick() {
        // The resource bean is filled from the data stored by setData plus the logged-in user's
        // id, with VR house type 1.
        String id = UserHelper.getInstance(getContext()).getUserBean().getUserId();
        HouseResourceBean houseResourceBean = new HouseResourceBean();
        houseResourceBean.setVrHouseType(1);
        houseResourceBean.setUserId(id);
        houseResourceBean.setHouseId(houseId);
        houseResourceBean.setProjectAddress(data.projectAddress);
        houseResourceBean.setVrCityId(data.cityId);
        houseResourceBean.setVrHouseCity(data.cityName);
        houseResourceBean.setVrHouseRegion(data.regionName);
        houseResourceBean.setProjectName(data.projectName);
        houseResourceBean.setUserId(id);
        houseResourceBean.setVrProjectId(data.projectId);
        houseResourceBean.setHouseId(houseId);

        // Started for a result with RC_ADD_VR, so the hosting activity can match the returning
        // result by that code. The context must be an Activity for the cast to succeed.
        ResourceInfoFromHomeActivity.startThisActivity((Activity) getContext(), houseResourceBean, 0, HouseDetailActivity.RC_ADD_VR);
    }

}
