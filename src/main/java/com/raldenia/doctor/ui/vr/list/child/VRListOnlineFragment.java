/*
 * Shows one tab of online VR items for a house type, loading pages from the server into a
 * swipe-refresh list. onCreateView binds the views and builds the presenter. onViewCreated then
 * wires up the adapter, empty view, request and paging controller, and hands control to the
 * presenter, which starts the first load through setData when not in search. Menu picks, search
 * keywords and resuming while visible all update the request's filters and reload page one. Each
 * successful response first syncs the saved user's VR status and logs out if it changed; otherwise
 * the presenter turns the beans into list rows.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.helper.SwipeRefreshController;
import com.raldenia.common.utils.L;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.VRListAdapter;
import com.raldenia.doctor.api.OnlineVRListApi;
import com.raldenia.doctor.bean.OnlineVRBean;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.bean.VRInfoBean;
import com.raldenia.doctor.bean.VRListBean;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.vr.list.VRFirstDialog;
import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class VRListOnlineFragment extends VRListChildFragment implements View.OnClickListener, VRListChildView {

    @InjectView(R.id.refresh)
    SmartSwipeRefreshLayout mRefresh;

    /**
     * Owns paging for the list. It is built in onViewCreated and stays null until then, which is
     * why onResume checks it.
     */
    private SwipeRefreshController<VRListBean<OnlineVRBean>> controller;

    /**
     * The house type, broker, status and keyword filters set on this request stay in place, and
     * every reload reuses it.
     */
    private OnlineVRListApi api;
    private VRListAdapter adapter;

    private VRListOnlinePresenter presenter;

    /**
     * Stores only the house type's int value in the arguments; the search screen later adds its
     * own flag to this same bundle.
     */
    public static Fragment newFragment(VRListMainLayoutHelper.HouseAttr houseAttr) {
        Fragment fragment = new VRListOnlineFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_HOUSE_ATTR, houseAttr.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.d("#checked online houseAttr=" + houseAttr);
        if (isVisibleToUser) {
            // 被选中，更新父Fragment切换菜单
            updateMainFragmentInfo(houseAttr, getDataAttr());
        }
    }

    /**
     * Overridable tab kind, ONLINE here. The value feeds the presenter, the empty-view text choice
     * and the parent menu update, so an override changes all three.
     */
    protected VRListMainLayoutHelper.DataAttr getDataAttr() {
        return VRListMainLayoutHelper.DataAttr.ONLINE;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.vr_list_swipe_refresh_layout, container, false);
        ButterKnife.inject(this, view);
        // In search mode the list stays hidden until the first setKeyword call makes it visible.
        if (inSearch()) {
            mRefresh.setVisibility(View.GONE);
        }

        // The presenter is created here, before onViewCreated, because onViewCreated's last step
        // calls into it.
        presenter = new VRListOnlinePresenter(getActivity(), this, houseAttr, getDataAttr());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefresh.initWithLinearLayout();
        // The adapter must exist before initEmptyView, which attaches the empty view to it.
        adapter = new VRListAdapter(getActivity());
        initEmptyView();
        mRefresh.setAdapter(adapter);

        api = new OnlineVRListApi();
        api.setVrHouseType(houseAttr.getValue());
        // The broker id is read once from the stored user, so the request keeps it across reloads.
        api.setVrBrokerId(UserHelper.getInstance(getContext()).getUserBean().getBrokerId());
        // Returns true on every path. When the stored user is missing or the VR status changed, it
        // returns before touching the adapter.
        controller = new SwipeRefreshController<VRListBean<OnlineVRBean>>(getActivity(), mRefresh, api, adapter) {
            @Override
            public boolean onSuccessResponse(VRListBean<OnlineVRBean> response) {
                // VR状态变化时退出登录

                if (response != null && response.getPaginationData() != null) {

                    UserHelper helper = UserHelper.getInstance(VRListOnlineFragment.this.getActivity());
                    UserBean.Data userBean = helper.getUserBean();
                    if (userBean == null) {
                        return true;
                    }
                    // Example: a stored status of 1 and a response status of 2 give changed true.
                    // The value 2 is saved before the delayed logout, and the list is left as it
                    // was.
                    boolean changed = userBean.getVrStatus() != response.getData().getVrStatus();
                    userBean.setVrStatus(response.getData().getVrStatus());
                    helper.saveBean(userBean);
                    if (changed) {
                        // Finishing and logging out run 10 ms later on the list view's queue, not
                        // inside the response callback.
                        VRListOnlineFragment.this.mRefresh.postDelayed(new Runnable() {
                            @Override public void run() {
                                VRListOnlineFragment.this.getActivity().finish();
                                UserHelper.logout(VRListOnlineFragment.this.getActivity());
                            }
                        }, 10);
                        return true;
                    }
                }
                // A null response or list clears the adapter with null; otherwise the presenter's
                // conversion builds the rows.
                if (response != null && response.getDataList() != null) {
                    List<OnlineVRBean> dataList = response.getDataList();
                    VRListOnlineFragment.this.adapter.setData(VRListOnlineFragment.this.presenter.convertBeanList(dataList));
                } else {
                    VRListOnlineFragment.this.adapter.setData(null);
                }
                return true;
            }
        };
        // Must come last: outside search the presenter queries at once, and that query calls
        // setData, which needs the controller built above. In search the first load waits for
        // setKeyword.
        presenter.onViewCreated(!inSearch());
    }

    /**
     * Adds an empty-state view only outside search. New houses get a home button, whose text
     * changes when the tab kind is FAVORITE; rental and second-hand houses get an add-resource
     * link; any other house type gets none.
     */
    private void initEmptyView() {
        if (!inSearch()) {
            if (houseAttr == VRListMainLayoutHelper.HouseAttr.NEW_HOUSE) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.new_vr_empty_layout, mRefresh, false);
                if (getDataAttr() == VRListMainLayoutHelper.DataAttr.FAVORITE) {
                    ((TextView) emptyView.findViewById(R.id.textView)).setText(R.string.not_favorite_vr);
                }
                emptyView.findViewById(R.id.goto_home_btn).setOnClickListener(this);
                adapter.setEmptyView(emptyView);
            } else if (houseAttr == VRListMainLayoutHelper.HouseAttr.RENTAL_HOUSE
                || houseAttr == VRListMainLayoutHelper.HouseAttr.SECOND_HAND_HOUSE) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.third_vr_empty_layout, mRefresh, false);
                emptyView.findViewById(R.id.go2add_resource_info_tv).setOnClickListener(this);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both ids belong to the empty views built in initEmptyView, which register this fragment
        // as their click listener.
        switch (v.getId()) {
            case R.id.goto_home_btn:
                presenter.gotoAddHousePage();
                break;
            case R.id.go2add_resource_info_tv:
                VRFirstDialog.showStartVrTravelDialog(getActivity(), houseAttr.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The presenter maps the menu text id to a server status code, e.g. status_in_review becomes
     * 2. The code stays on the request and page one is reloaded.
     */
    @Override
    public void onMenuChanged(int textResId) {
        int status = presenter.convertToApiStatus(textResId);
        api.setVrHouseStatus(status);
        controller.loadFirstPage();
    }

    // -------------- VRListChildView start -----------------------
    @Override
    public void setOnButtonClick(VRListAdapter.OnButtonClickListener listener) {
        adapter.setOnButtonClickListener(listener);
    }

    /**
     * Reloads page one through the controller; the rows shown come from the response handler.
     */
    @Override
    public void setData(List<VRInfoBean> list) {
        controller.loadFirstPage();
    }

    @Override
    public void showAndRefreshTab(VRListMainLayoutHelper.DataAttr dataAttr) {
        // always show tab.
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Reveals the list that is hidden in search mode, stores the keyword on the request and
     * reloads page one. The keyword stays for later reloads such as menu changes.
     */
    @Override
    public void setKeyword(String keyword) {
        if (mRefresh.getVisibility() != View.VISIBLE) {
            mRefresh.setVisibility(View.VISIBLE);
        }
        api.setKeyWord(keyword);
        controller.loadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the controller exists, the fragment is not searching and its tab is
        // the visible one.
        if (controller != null && !inSearch() && getUserVisibleHint()) {
            controller.loadFirstPage();
        }
    }
}
