/*
 * Fetches adverts by POST through PHPApi, at the same path as HouseListAdApi.
 */
package com.raldenia.doctor.api;

public class ProDetailApi extends PHPApi {

    @Override
    protected String getPath() {
        return "/api/v1/adver/lists";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    private int city_id;
    /**
     * Defaults to 52, the only default separating this class from HouseListAdApi, whose default is
     * 44.
     */
    private int type = 52;

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
