/*
 * Base for calls to another host: getUrl joins the static PHP_API_URL with each subclass's
 * getPath.
 */
package com.raldenia.doctor.api;

public abstract class PHPApi extends FinderApi {
    /**
     * This field is static, so one assignment affects every subclass.
     */
    public static String PHP_API_URL = "";

    @Override
    public String getUrl() {
        return PHP_API_URL + getPath();
    }
}
