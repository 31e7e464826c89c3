package com.raldenia.doctor.bean;

/**
 * A reported client of the client lists (ClientListApi), one per report.
 */
public class ClientItemBean {
    public int filingId;
    /**
     * A String here, though CustomerReportApi takes clientId and filingId both as ints.
     */
    public String clientId;
    public String clientName;
    public String clientMobile;
    /** 1 low, 2 middle, 3 high. */
    public int intentStatus;
    public String buildingName;
    public int statusCode;
    public String status;
    /** Time since the report last changed, e.g. "3天". */
    public String period;
}
