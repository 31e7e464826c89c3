/*
 * Requests one project's details by POST to projectDetail, with projectId as its only input; it is
 * 0 until setProjectId is called.
 */
package com.raldenia.doctor.api;

public class HouseDetailApi extends DoctorApi {
    @Override
    protected String getPath() {
        return "/fdr/project/projectDetail";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    private int projectId;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
