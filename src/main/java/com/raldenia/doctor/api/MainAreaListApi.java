/*
 * Requests areas and streets for cityId, using the inherited request method.
 */
package com.raldenia.doctor.api;

public class MainAreaListApi extends Doctor2Api {
    @Override
    protected String getPath() {
        return "/tuike/areaAndStreet";
    }

    public int cityId;
}
