/*
 * Shows the rental list screen through a RENTAL_HOUSE layout helper, which supplies the local and
 * online tabs. On becoming visible it reports its house kind and current data kind to the parent
 * fragment.
 */
package com.raldenia.doctor.ui.vr.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldenia.common.app.RaldeniaFragment;

public class VRListRentalHouseFragment extends RaldeniaFragment implements VRListMainView {

    private VRListMainLayoutHelper layoutHelper;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until onCreateView has built the helper, because the visibility hint can arrive
        // before the view exists.
        if (isVisibleToUser && getParentFragment() != null && layoutHelper != null) {
            ((VRListMainFragment) getParentFragment()).updateAttr(VRListMainLayoutHelper.HouseAttr.RENTAL_HOUSE, layoutHelper.getDataAttr());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutHelper = VRListMainLayoutHelper.build(VRListMainLayoutHelper.HouseAttr.RENTAL_HOUSE);
        return layoutHelper.getView(inflater, container, getChildFragmentManager());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        layoutHelper.onViewCreated();
    }

    /**
     * Requires onCreateView to have run first, since the helper is created there.
     */
    @Override
    public void setOnMenuChangedListener(OnMenuChangedListener l) {
        layoutHelper.setOnMenuChangedListener(l);
    }

    @Override
    public void showAndRefreshTab(VRListMainLayoutHelper.DataAttr dataAttr) {
        layoutHelper.showAndRefreshTab(dataAttr);
    }
}
