package com.raldenia.doctor.api;

/**
 * Reports a client again, to each project of a comma-joined id list ("3,7").
 */
public class CustomerReportApi extends DoctorApi {
    private int clientId;
    /** The earlier report the new ones follow. */
    private int filingId;
    /**
     * A String, not an int: several ids joined by commas, e.g. "3,7" reports to projects 3 and 7.
     */
    private String projectId;

    @Override
    protected String getPath() {
        return "/fdr/client/againReport";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setFilingId(int filingId) {
        this.filingId = filingId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
