/*
 * Posts to the account binding path and carries no fields of its own.
 */
package com.raldenia.doctor.api;

public class SelectLinkerApi extends DoctorApi {

    @Override
    protected String getPath() {
        return "/fdr/account/binding";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

}
