package com.raldenia.doctor.bean;

/**
 * One ad of the PHP ad lists: the home carousel (type 44) and the detail banner (type 52).
 */
public class AdBean {
    private String name;
    private String picUrl;
    /**
     * Where a tap on the ad leads; picUrl is the image that is shown.
     */
    private String adUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
