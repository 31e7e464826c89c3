/*
 * Calls the presenter uses to drive a child list: set row button handling and rows, toggle
 * progress, apply a keyword, and switch the host's data tab.
 */
package com.raldenia.doctor.ui.vr.list.child;

import com.raldenia.doctor.adapter.VRListAdapter;
import com.raldenia.doctor.bean.VRInfoBean;
import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;

import java.util.List;

public interface VRListChildView {
    void setOnButtonClick(VRListAdapter.OnButtonClickListener onButtonClickListener);

    void setData(List<VRInfoBean> beans);

    void showProgress();

    void hideProgress();

    void setKeyword(String keyword);

    void showAndRefreshTab(VRListMainLayoutHelper.DataAttr dataAttr);
}
