/*
 * Fetches the reported list by POST, narrowed by a keyword that can be set but not read back.
 */
package com.raldenia.doctor.api;

//获取报备/带看列表
public class ReportedListApi extends DoctorApi {
    @Override
    protected String getPath() {
        return "/fdr/client/reportedList";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    private String keyWord;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
