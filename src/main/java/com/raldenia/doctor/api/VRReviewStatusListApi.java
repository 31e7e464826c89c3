/*
 * Lists VR audit data filtered by a house type that stays 0 unless set.
 */
package com.raldenia.doctor.api;

public class VRReviewStatusListApi extends Doctor2Api {
    @Override
    protected String getPath() {
        return "/fdr/vr/auditdatalist";
    }

    private int vrHouseType;

    public void setVrHouseType(int vrHouseType) {
        this.vrHouseType = vrHouseType;
    }
}
