/*
 * Shows the new-house list screen by building a NEW_HOUSE layout helper in onCreateView, then
 * handing view setup, menu listener registration and tab switching to it. On becoming visible it
 * reports its house kind and current data kind to the parent fragment. It also registers with that
 * parent so it is told when its tabs should reset.
 */
package com.raldenia.doctor.ui.vr.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldenia.common.app.RaldeniaFragment;

public class VRListNewHouseFragment extends RaldeniaFragment implements VRListMainView, OnVRListTabResetListener {

    private VRListMainLayoutHelper layoutHelper;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // layoutHelper stays null until onCreateView, and visibility hints can arrive earlier, so
        // the report is skipped then; getDataAttr may still be null if no tab has been clicked.
        if (isVisibleToUser && getParentFragment() != null && layoutHelper != null) {
            ((VRListMainFragment) getParentFragment()).updateAttr(VRListMainLayoutHelper.HouseAttr.NEW_HOUSE, layoutHelper.getDataAttr());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutHelper = VRListMainLayoutHelper.build(VRListMainLayoutHelper.HouseAttr.NEW_HOUSE);
        return layoutHelper.getView(inflater, container, getChildFragmentManager());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        layoutHelper.onViewCreated();
        Fragment parentFragment = getParentFragment();
        // Registration happens only after the helper's views exist, so a reset from the parent can
        // always reach a built layout.
        if (parentFragment != null && parentFragment instanceof VRListMainFragment) {
            ((VRListMainFragment)parentFragment).setOnVRListTabResetListener(this);
        }
    }

    @Override
    public void setOnMenuChangedListener(OnMenuChangedListener l) {
        layoutHelper.setOnMenuChangedListener(l);
    }

    @Override
    public void onReset() {
        // Returns to the first tab; a reset that arrives before onCreateView does nothing.
        if (layoutHelper != null) {
            layoutHelper.setCurrentPage(0);
        }
    }

    @Override
    public void showAndRefreshTab(VRListMainLayoutHelper.DataAttr dataAttr) {
        layoutHelper.showAndRefreshTab(dataAttr);
    }
}
