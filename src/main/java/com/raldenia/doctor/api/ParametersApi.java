/*
 * Fetches parameters for cityId by POST; cityId is a public field that is 0 until assigned.
 */
package com.raldenia.doctor.api;

public class ParametersApi extends DoctorApi{
    @Override
    protected String getPath() {
        return "/tuike/parameters/get";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public int cityId;
}
