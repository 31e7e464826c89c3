/*
 * Shows the locally stored VR records for one house type in a pull-to-refresh list, driven by a
 * VRListLocalPresenter that calls back through VRListChildView. The order matters. onCreateView
 * first lets the base class set houseAttr, then binds views and builds the presenter with it.
 * onViewCreated then sets up the list, adapter and empty view before starting the presenter. Data
 * is re-queried on resume and on pull-to-refresh, except in search mode, where the list stays
 * hidden until a keyword arrives. Menu choices are forwarded to the presenter as a status filter.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.utils.L;
import com.raldenia.common.widget.OnLoadingListener;
import com.raldenia.common.widget.ProgressHUD;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.VRListAdapter;
import com.raldenia.doctor.bean.VRInfoBean;
import com.raldenia.doctor.ui.vr.list.VRFirstDialog;
import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;
import com.raldenia.doctor.ui.vr.list.VRListMainView;

import java.util.List;

public class VRListLocalFragment extends VRListChildFragment implements VRListChildView, View.OnClickListener, OnLoadingListener {
    @InjectView(R.id.refresh)
    SmartSwipeRefreshLayout mRefresh;
    private VRListAdapter adapter;
    /**
     * At most one HUD at a time; non-null means one is showing.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Created in onCreateView, so it is null before the view is built; onResume checks for that.
     */
    private VRListLocalPresenter presenter;

    public static Fragment newFragment(VRListMainLayoutHelper.HouseAttr houseAttr) {
        Fragment fragment = new VRListLocalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VRListChildFragment.ARG_HOUSE_ATTR, houseAttr.getValue());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.d("#checked local houseAttr=" + houseAttr + " isVisibleToUser=" + isVisibleToUser);
        if (isVisibleToUser) {
            // The visible local tab reports LOCAL, with its house type, as the current data
            // attribute to the main fragment.
            updateMainFragmentInfo(houseAttr, VRListMainLayoutHelper.DataAttr.LOCAL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called only for its side effect of setting houseAttr, which the presenter below needs;
        // the view it returns is discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.vr_list_swipe_refresh_layout, container, false);
        ButterKnife.inject(this, root);
        presenter = new VRListLocalPresenter(getActivity(), this, houseAttr);
        // Search mode hides the list until setKeyword reveals it.
        if (inSearch()) {
            mRefresh.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefresh.initWithLinearLayout();
        mRefresh.setMode(SmartSwipeRefreshLayout.Mode.REFRESH);
        mRefresh.setOnLoadingListener(this);
        // The adapter must exist before initEmptyView, which attaches the empty view to it.
        adapter = new VRListAdapter(getActivity());
        initEmptyView();
        mRefresh.setAdapter(adapter);
        // Started last, once the adapter is attached, so data the presenter delivers has a list to
        // land in.
        presenter.onViewCreated(!inSearch());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before a view exists, when both are null. In search mode the keyword
        // drives loading instead.
        if (presenter != null && adapter != null && !inSearch()) {
            presenter.doQueryData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void initEmptyView() {
        if (!inSearch()) {
            // The empty view depends on the house type. New houses get a button that opens the
            // add-house page through the presenter. Second-hand and rental houses get a button
            // that opens the VR start dialog. Any other type gets no empty view.
            if (houseAttr == VRListMainLayoutHelper.HouseAttr.NEW_HOUSE) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.new_vr_empty_layout, mRefresh, false);
                View checkStatus = emptyView.findViewById(R.id.goto_home_btn);
                checkStatus.setOnClickListener(this);
                adapter.setEmptyView(emptyView);
            } else if (houseAttr == VRListMainLayoutHelper.HouseAttr.SECOND_HAND_HOUSE
                || houseAttr == VRListMainLayoutHelper.HouseAttr.RENTAL_HOUSE) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.third_vr_empty_layout, mRefresh, false);
                View checkStatus = emptyView.findViewById(R.id.go2add_resource_info_tv);
                checkStatus.setOnClickListener(this);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The only ids handled are the two empty-view buttons set in initEmptyView.
        switch (v.getId()) {
            case R.id.goto_home_btn:
                presenter.gotoAddHousePage();
                break;
            case R.id.go2add_resource_info_tv:
                VRFirstDialog.showStartVrTravelDialog(getActivity(), houseAttr.getValue());
                break;
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // A pull runs the full server-plus-local query; setData then stops the spinner.
        presenter.doQueryData();
    }

    @Override
    public void onMenuChanged(int textResId) {
        presenter.updateStatus(textResId);
    }

    @Override
    public void setOnButtonClick(VRListAdapter.OnButtonClickListener listener) {
        adapter.setOnButtonClickListener(listener);
    }

    @Override
    public void setData(List<VRInfoBean> beans) {
        // Data can arrive from a network callback after the view is destroyed, when
        // ButterKnife.reset has nulled mRefresh.
        if (adapter != null && mRefresh != null) {
            mRefresh.setRefreshing(false);
            adapter.setData(beans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {
        // Guards against stacking a second HUD over one already shown.
        if (mProgressHUD == null) {
            mProgressHUD = ProgressHUD.show(getContext(), getString(R.string.uploading), true, false, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // The first keyword in search mode reveals the list that onCreateView hid.
        if (mRefresh.getVisibility() != View.VISIBLE) {
            mRefresh.setVisibility(View.VISIBLE);
        }
        presenter.setKeyword(keyword);
    }

    @Override
    public void showAndRefreshTab(VRListMainLayoutHelper.DataAttr dataAttr) {
        // The search screen hosts this list with no parent tabs to switch.
        if (getParentFragment() instanceof VRListMainView) {
            ((VRListMainView) getParentFragment()).showAndRefreshTab(dataAttr);
        }
    }
}
