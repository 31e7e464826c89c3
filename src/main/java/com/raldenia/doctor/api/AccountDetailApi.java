/*
 * Declares a POST request to the account detail path, with no fields of its own.
 */
package com.raldenia.doctor.api;

public class AccountDetailApi extends DoctorApi {
    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    @Override
    protected String getPath() {
        return "/fdr/account/detail";
    }
}
