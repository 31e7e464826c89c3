/*
 * A list fragment that inherits the online list's behaviour and reports FAVORITE as its data
 * attribute; newFragment stores the house type the base class reads.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;

public class VRListFavoriteFragment extends VRListOnlineFragment {

    public static Fragment newFragment(VRListMainLayoutHelper.HouseAttr houseAttr) {
        Fragment fragment = new VRListFavoriteFragment();
        Bundle bundle = new Bundle();
        // Stored as its int value; VRListChildFragment turns it back with HouseAttr.valueOf.
        bundle.putInt(ARG_HOUSE_ATTR, houseAttr.getValue());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected VRListMainLayoutHelper.DataAttr getDataAttr() {
        return VRListMainLayoutHelper.DataAttr.FAVORITE;
    }
}
