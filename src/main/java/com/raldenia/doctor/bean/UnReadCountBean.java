/*
 * Response whose data holds one unread count, which reads 0 when not set.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

public class UnReadCountBean extends BaseBean {

    public Data data;

    public static class Data {
        public int unReadCount;
    }
}
