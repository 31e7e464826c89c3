/*
 * Calls rateObject/get with no fields of its own, keeping the inherited request method.
 */
package com.raldenia.doctor.api;

public class RateObjectApi extends DoctorApi {
    @Override
    protected String getPath() {
        return "/tuike/rateObject/get";
    }
}
