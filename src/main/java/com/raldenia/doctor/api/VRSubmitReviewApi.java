/*
 * Submits a VR group for review, identified by a long groupId set through its setter.
 */
package com.raldenia.doctor.api;

public class VRSubmitReviewApi extends Doctor2Api {
    @Override
    protected String getPath() {
        return "/fdr/vr/vrsubmit";
    }

    private long groupId;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
