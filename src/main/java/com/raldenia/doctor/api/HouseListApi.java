/*
 * Requests the project list by POST, holding a city, keyword, screen width and coordinates.
 */
package com.raldenia.doctor.api;

public class HouseListApi extends DoctorApi {
    @Override
    protected String getPath() {
        return "/fdr/project/list";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    /**
     * Only city has a getter; the other four fields can be set but not read here.
     */
    private String city;
    private String keyWord;
    private int screenWidth;
    /**
     * Both coordinates stay 0.0 when never set, so an unset location cannot be told apart from the
     * point 0,0 in this object.
     */
    private double longitude;
    private double latitude;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
