/*
 * Searches shops by POST using a type and a keyword, both set through setters without getters;
 * type stays 0 when unset.
 */
package com.raldenia.doctor.api;

public class SearchShopApi extends DoctorApi {

    @Override
    protected String getPath() {
        return "/fdr/shop/search";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    private int type;
    private String keyWord;
    public void setType(int type) {
        this.type = type;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
