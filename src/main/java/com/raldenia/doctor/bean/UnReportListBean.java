package com.raldenia.doctor.bean;

/**
 * A client of the address book not reported to a project yet (UnReportListApi).
 */
public class UnReportListBean {
    private int id;
    private String name;
    /**
     * Kept as text so leading zeros and a leading "+" survive.
     */
    private String mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
