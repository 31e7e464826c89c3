/*
 * Moves a VR group, holding groupId as a long along with a move status and a house type, all set
 * through setters without getters.
 */
package com.raldenia.doctor.api;

public class VRMoveApi extends Doctor2Api {
    @Override
    protected String getPath() {
        return "/fdr/vr/vrmove";
    }

    private long groupId;
    private int moveStatus;
    private int houseType;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setMoveStatus(int status) {
        this.moveStatus = status;
    }

    public void setHouseType(int type){
        this.houseType = type;
    }
}
