/*
 * Fetches an advert list by POST through PHPApi, so its URL is PHP_API_URL followed by the
 * adver/lists path.
 */
package com.raldenia.doctor.api;

public class HouseListAdApi extends PHPApi {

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
     * Defaults to 44; ProDetailApi uses the same path and differs only by defaulting this field to
     * 52.
     */
    private int type = 44;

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
