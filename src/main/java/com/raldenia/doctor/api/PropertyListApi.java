/*
 * Requests property types for houseId, using the inherited request method.
 */
package com.raldenia.doctor.api;

public class PropertyListApi extends Doctor2Api {
    @Override
    protected String getPath() {
        return "/fdr/vr/getPropTypes";
    }

    public int houseId;
}
