/*
 * Plain holder for one row of the project list, read through its getters; no setter checks its
 * value. Primitive int fields read 0 when the response leaves them out, so a missing vrshow or
 * isFullFiling behaves like 0, not 1.
 */
package com.raldenia.doctor.bean;

/**
 * One project card of the home list (DoctorListBean<HouseBean> from HouseListApi).
 */
public class HouseBean {
    /**
     * Reads 0 when the response has no project id.
     */
    private int projectId;
    private String buildingName;
    private String buildingPicUrl;
    private String region;
    /**
     * Commission and distance are kept as text exactly as received; nothing here parses them as
     * numbers.
     */
    private String commission;
    private String distance;
    /**
     * 1 shows the VR badge.
     */
    private int vrshow;
    /**
     * 1 when a report to this project needs the customer's full phone number.
     */
    private int isFullFiling;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /**
     * May be null when the response has no picture URL.
     */
    public String getBuildingPicUrl() {
        return buildingPicUrl;
    }

    public void setBuildingPicUrl(String buildingPicUrl) {
        this.buildingPicUrl = buildingPicUrl;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getVrshow() {
        return vrshow;
    }

    public void setVrshow(int vrshow) {
        this.vrshow = vrshow;
    }

    public int getIsFullFiling() {
        return isFullFiling;
    }

    public void setIsFullFiling(int isFullFiling) {
        this.isFullFiling = isFullFiling;
    }
}
