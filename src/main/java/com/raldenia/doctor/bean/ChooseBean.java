/*
 * Holds the fields of one project the user can pick. Each field has a plain getter and setter, and
 * nothing is checked or derived.
 */
package com.raldenia.doctor.bean;

/**
 * A project to report a client to, from the project list (HouseListApi).
 */
public class ChooseBean {
    private int projectId;
    private String buildingName;
    /**
     * Kept as text and shown as the server sent it, with no number parsing.
     */
    private String commission;
    private int packageCount;
    /** 1: the project takes only full phone numbers. */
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

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    /**
     * An int, so it reads 0 unless set; callers should test it against 1 and not treat it as a
     * boolean.
     */
    public int getIsFullFiling() {
        return isFullFiling;
    }

    public void setIsFullFiling(int isFullFiling) {
        this.isFullFiling = isFullFiling;
    }
}
