package com.raldenia.doctor.ui.vr.list;

/**
 * VR tab current item reset listener
 */
public interface OnVRListTabResetListener {

    /**
     * Called when the current tab is reset.
     */
    void onReset();

}
