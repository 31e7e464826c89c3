/*
 * Describes a POST request for the splash advert, carrying width, height, city_id and a type that
 * defaults to 45. toString joins each name and value with no separator between the pairs.
 */
package com.raldenia.doctor.api;

/**
 * 启动广告api.
 */
public class AdSplashApi extends PHPApi {
    
    public int width;
    public int height;
    public int city_id;
    public int type = 45;
    
    @Override
    public String getPath() {
        return "/api/v1/adver/homepage";
    }
    
    @Override
    public Method requestMethod() {

        return Method.POST;
    }

    @Override
    public String toString() {
        
        return "width:" + width + "height:" + height + "city_id:" + city_id + "type:" + type;
    }
}
