package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

import java.util.List;

/**
 * A report of a client with the orders it went through (ClientDetailApi).
 */
public class ClientDetailBean extends BaseBean {
    public Data data;

    public static class Data {
        public List<OrderInfo> orderInfo;

        public static class OrderInfo {
            public String orderNo;
            /**
             * A date string as answered; it is not parsed here.
             */
            public String operationDate;
            public int orderStatus;
            /** One status, or two joined by a comma. */
            public String orderStatusDes;
        }
    }
}
