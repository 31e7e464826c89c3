/*
 * Contract through which a parent drives any house-kind list screen.
 */
package com.raldenia.doctor.ui.vr.list;

public interface VRListMainView {

    void setOnMenuChangedListener(OnMenuChangedListener l);

    void showAndRefreshTab(VRListMainLayoutHelper.DataAttr dataAttr);
}
