/*
 * Fetches the message list by POST and holds no fields of its own.
 */
package com.raldenia.doctor.api;

//消息列表
public class MessageListApi extends Doctor2Api {

    @Override
    protected String getPath() {
        return "/fdr/message/list";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
