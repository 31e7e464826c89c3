/*
 * Fetches the unreported client list by POST for one project, with an optional keyword.
 */
package com.raldenia.doctor.api;

//获取未报备列表
public class UnReportListApi extends DoctorApi {
    @Override
    protected String getPath() {
        return "/fdr/client/list";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    /**
     * Stays 0 when setProjectId is never called.
     */
    private int projectId;
    private String keyWord;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
