/*
 * Hosts a pager of VR lists behind three tabs, each a label with an indicator view below it.
 * onCreateView inflates the layout, injects the views and registers the fragment as the click
 * listener for the labels. onViewCreated builds two parallel arrays whose index i matches pager
 * page i, requests a set of runtime permissions and marks the first tab selected. A tab click goes
 * through onClick to selectTab, which leaves only the clicked tab selected.
 */
package com.raldenia.doctor.ui.resource;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaFragment;
import com.raldenia.common.view.TabViewPager;
import com.raldenia.doctor.R;

/**
 * VR列表界面的父Fragment
 */
public class ParentVRFragment extends RaldeniaFragment implements View.OnClickListener {
    @InjectView(R.id.new_house_tab)
    TextView mNewHouseTab;
    @InjectView(R.id.new_house_tab_x)
    View mNewHouseTabX;
    @InjectView(R.id.second_house_tab)
    TextView mSecondHouseTab;
    @InjectView(R.id.second_house_tab_x)
    View mSecondHouseTabX;
    @InjectView(R.id.renting_house_tab)
    TextView mRentingHouseTab;
    @InjectView(R.id.renting_house_tab_x)
    View mRentingHouseTabX;
    @InjectView(R.id.viewPager)
    TabViewPager mViewPager;
    TextView tvList[];
    View viewList[];

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Array order defines the tab-to-page mapping used by selectTab, so labels and indicators
        // must stay in the same order as the pager pages.
        tvList = new TextView[]{mNewHouseTab, mSecondHouseTab, mRentingHouseTab};
        viewList = new View[]{mNewHouseTabX, mSecondHouseTabX, mRentingHouseTabX};
        String[] mPermissionList = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS
        };
        // Request code 100 identifies this request in the activity's permission result callback.
        ActivityCompat.requestPermissions(getActivity(), mPermissionList, 100);
        mNewHouseTab.setSelected(true);
        mNewHouseTabX.setSelected(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.local_vrlist_fragment, container, false);
        ButterKnife.inject(this, view);
        initListener();
        return view;
    }

    public void initListener() {
        mNewHouseTab.setOnClickListener(this);
        mSecondHouseTab.setOnClickListener(this);
        mRentingHouseTab.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    private void selectTab(int id) {
        // Walks all tabs so that the previous selection is cleared. For example, clicking the
        // second-house label matches i = 1, selects that label and its indicator, moves the pager
        // to page 1, and deselects indices 0 and 2.
        for (int i = 0; i < tvList.length; i++) {
            if (tvList[i].getId() == id) {
                tvList[i].setSelected(true);
                viewList[i].setSelected(true);
                mViewPager.setCurrentItem(i);
            } else {
                tvList[i].setSelected(false);
                viewList[i].setSelected(false);
            }
        }
    }
}
