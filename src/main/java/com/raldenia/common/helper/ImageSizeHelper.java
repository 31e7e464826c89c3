package com.raldenia.common.helper;

/**
 * Size variants of an image of the company's image server. The app names no size rule of that
 * server, so each variant is the url itself; null stays null.
 */
public class ImageSizeHelper {

    /**
     * Both variants return url unchanged, null included.
     */
    public static String getSmallImage(String url) {
        return url;
    }

    public static String getMiddleImage(String url) {
        return url;
    }
}
