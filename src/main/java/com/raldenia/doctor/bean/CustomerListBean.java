package com.raldenia.doctor.bean;

import java.util.List;

/**
 * A report of the month-grouped customer list (ReportedListApi): the report, its client and the
 * client's wishes.
 */
public class CustomerListBean {
    public ReportInfo reportInfo;
    public ClientInfo clientInfo;
    public Target target;

    public static class ReportInfo {
        public int id;
        public String city;
        public String region;
        public String buildingName;
        /** In ms. */
        public long reportTime;
        /** One status, or two joined by a comma. */
        public String status;
    }

    public static class ClientInfo {
        public String name;
        public String mobile;
    }

    public static class Target {
        public List<Integer> needsIds;
        public List<Integer> priceRangeIds;
        /**
         * Area names as strings; the other three lists hold integer ids.
         */
        public List<String> areaList;
        public List<Integer> reportTypeIds;
    }
}
