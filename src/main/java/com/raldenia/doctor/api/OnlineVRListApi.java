/*
 * Lists VR houses by POST, filtered by broker id, house type, status and keyword.
 */
package com.raldenia.doctor.api;

public class OnlineVRListApi extends DoctorApi {

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    @Override
    protected String getPath() {
        return "/fdr/vr/vrlist";
    }

    /**
     * Only vrBrokerId and vrHouseType have getters; the status and the keyword can be set but not
     * read back here.
     */
    private int vrBrokerId;
    private int vrHouseType;
    /**
     * Starts at 5 unless setVrHouseStatus changes it, while the other filters start at 0 or null.
     */
    private int vrHouseStatus = 5;
    private String keyWord;

    public int getVrBrokerId() {
        return vrBrokerId;
    }

    public void setVrBrokerId(int vrBrokerId) {
        this.vrBrokerId = vrBrokerId;
    }

    public int getVrHouseType() {
        return vrHouseType;
    }

    public void setVrHouseType(int vrHouseType) {
        this.vrHouseType = vrHouseType;
    }

    public void setVrHouseStatus(int vrHouseStatus) {
        this.vrHouseStatus = vrHouseStatus;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
