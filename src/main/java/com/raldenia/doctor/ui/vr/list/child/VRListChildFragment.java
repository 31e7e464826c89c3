/*
 * Base for the tab fragments hosted under the VR list main screen. It reads the house type from
 * the fragment arguments when the view is created. Whenever a tab becomes visible, it registers
 * itself as the menu listener of a parent VRListMainView. It also pushes its house and data
 * attributes up to any enclosing VRListMainFragment. Subclasses must call super.onCreateView
 * before using houseAttr.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldenia.common.app.RaldeniaFragment;
import com.raldenia.common.utils.L;
import com.raldenia.doctor.ui.vr.list.OnMenuChangedListener;
import com.raldenia.doctor.ui.vr.list.VRListMainFragment;
import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;
import com.raldenia.doctor.ui.vr.list.VRListMainView;

public abstract class VRListChildFragment extends RaldeniaFragment implements OnMenuChangedListener {
    /**
     * Stays null until onCreateView runs; subclasses read it only after calling
     * super.onCreateView.
     */
    protected VRListMainLayoutHelper.HouseAttr houseAttr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires arguments holding ARG_HOUSE_ATTR, as the newFragment factories put them; with
        // no arguments, getArguments() returns null and this line throws.
        houseAttr = VRListMainLayoutHelper.HouseAttr.valueOf(getArguments().getInt(ARG_HOUSE_ATTR));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replays a visible hint that arrived before the view existed, so a tab that is already on
        // show still registers itself as the parent's menu listener.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Fragment parentFragment = getParentFragment();
            L.d("setUserVisibleHint parent=" + parentFragment + " this=" + getClass().getName());
            // Registration happens only on becoming visible, so menu changes are routed to the tab
            // on show.
            if (parentFragment != null && parentFragment instanceof VRListMainView) {
                ((VRListMainView) parentFragment).setOnMenuChangedListener(this);
            }
        }
    }

    public void updateMainFragmentInfo(VRListMainLayoutHelper.HouseAttr houseAttr, VRListMainLayoutHelper.DataAttr dataAttr) {
        Fragment parentFragment = this;
        // A tab of a house page that is not on show (the pager builds its neighbours) does not
        // speak for the main fragment.
        if (getParentFragment() != null && !getParentFragment().getUserVisibleHint()) {
            return;
        }
        // Climbs every ancestor, not just the direct parent, and updates each VRListMainFragment
        // it meets, so nesting depth does not matter.
        while ((parentFragment = parentFragment.getParentFragment()) != null) {
            if (parentFragment instanceof VRListMainFragment) {
                ((VRListMainFragment)parentFragment).updateAttr(houseAttr, dataAttr);
            }
        }
    }

    public boolean inSearch() {
        // A missing "search" key reads as false, meaning the normal tab mode.
        return getArguments().getBoolean("search", false);
    }

    protected static final String ARG_HOUSE_ATTR = "houseAttr";
}
