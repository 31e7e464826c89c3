/*
 * POST request to the account license path, with no fields.
 */
package com.raldenia.doctor.api;

public class AgreementUrlApi extends DoctorApi{
    @Override
    protected String getPath() {
        return "/dff/account/license";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
