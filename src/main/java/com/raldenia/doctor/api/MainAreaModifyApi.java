/*
 * Updates a broker's main area and street through public fields.
 */
package com.raldenia.doctor.api;

public class MainAreaModifyApi extends Doctor2Api {
    @Override
    protected String getPath() {
        return "/fdr/account/updateMainArea";
    }
    public int brokerId;
    /**
     * This is an Integer, so it can stay null, while the int fields default to 0.
     */
    public Integer id;
    public int type;
    public int areaId;
    public String areaName;
    public int streetId;
    public String streetName;
}
