package com.raldenia.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One customer of the address book with its wishes (as option lists) and its reports
 * (PhoneDetailApi); handed to the edit screen as a Serializable extra.
 */
public class BookDetailListBean implements Serializable {
    public int id;
    public String customerName;
    public String customerMobile;
    /** 1 male, 0 female. */
    public int sex;
    /** 1 low, 2 middle, 3 high. */
    public String intentStatus;
    /**
     * A plain string, while cityArea holds the chosen option pairs.
     */
    public String area;
    /**
     * Each list holds the chosen options of one wish, as the value and name pairs of
     * BookItemsBean.
     */
    public List<SameBean> cityArea;
    public List<SameBean> houseType;
    public List<SameBean> propType;
    public List<SameBean> budgetAmount;
    public List<BookDetailBean> reportList;

    /**
     * A report of the customer to a project.
     */
    public static class BookDetailBean implements Serializable {
        public int projectId;
        public String projectName;
        public String status;
        public int type;
    }
}
