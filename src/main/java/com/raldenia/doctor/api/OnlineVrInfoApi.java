/*
 * Fetches one VR house's details by POST, identified by groupId.
 */
package com.raldenia.doctor.api;

public class OnlineVrInfoApi extends DoctorApi {

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    @Override
    protected String getPath() {
        return "/fdr/vr/vrhousedetail";
    }


    /**
     * This is an int, whereas VRMoveApi and VRSubmitReviewApi hold groupId as a long.
     */
    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
