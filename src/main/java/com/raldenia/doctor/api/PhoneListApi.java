/*
 * Fetches the customer list by POST with an optional keyword, extending FinderApi directly rather
 * than DoctorApi like most classes here.
 */
package com.raldenia.doctor.api;

//获取带看列表
public class PhoneListApi extends FinderApi {
    @Override
    protected String getPath() {
        return "/fdr/customer/list";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
