/*
 * Asks for a project's picture list by POST; its inputs are public fields assigned directly rather
 * than through setters.
 */
package com.raldenia.doctor.api;

//房源相册
public class HouseGalleryApi extends Doctor2Api {

    @Override
    protected String getPath() {
        return "/fdr/project/picList";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public int projectId;
    public int houseId;
    /**
     * Starts at 0 unless the caller assigns another value.
     */
    public int picType = 0;
}
