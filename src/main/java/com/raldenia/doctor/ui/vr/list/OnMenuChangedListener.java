package com.raldenia.doctor.ui.vr.list;

/**
 * showed menu changed listeners
 */
public interface OnMenuChangedListener {

    /**
     * Receives the text resource id of the status menu entry now chosen.
     */
    void onMenuChanged(int textResId);

}
