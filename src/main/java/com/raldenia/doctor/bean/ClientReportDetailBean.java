package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

import java.util.List;

/**
 * A report (filing) of a client to a project with its deal log, newest first
 * (ClientReportDetailApi).
 */
public class ClientReportDetailBean extends BaseBean {
    public Data data;

    public static class Data {
        public String clientName;
        public String clientMobile;
        public String buildingName;
        public String reportTime;
        /** The step of R.array.progress the deal reached, from 1. */
        public int progress;
        public String status;
        /**
         * Kept in the order of the answer; nothing here sorts it.
         */
        public List<ReportLog> logs;
    }

    public static class ReportLog {
        public String logComment;
        public String logTime;
    }
}
