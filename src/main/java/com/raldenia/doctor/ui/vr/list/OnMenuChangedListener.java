package com.raldenia.doctor.ui.vr.list;

/**
 * showed menu changed listeners
 */
public interface OnMenuChangedListener {

    /**
     * Receives the position of the menu that is now shown.
     */
    void onMenuChanged(int position);

}
