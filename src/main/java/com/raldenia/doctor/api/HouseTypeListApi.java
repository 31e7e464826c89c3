/*
 * Asks for apartment types by public project and house ids, using the inherited request method.
 */
package com.raldenia.doctor.api;

public class HouseTypeListApi extends Doctor2Api {
    @Override
    protected String getPath() {
        return "/fdr/vr/getApartment";
    }

    public int projectId;
    public int houseId;
}
