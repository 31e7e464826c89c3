/*
 * Asks by POST for the count of unread messages and holds no fields of its own.
 */
package com.raldenia.doctor.api;

/**
 * 获取未读消息的条数
 */
public class UnReadCountApi extends DoctorApi {

    @Override
    protected String getPath() {
        return "/fdr/message/unReadMessageCount";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
