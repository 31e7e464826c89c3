package com.belronia.sdk.ipano2.bean;

/**
 * One scene of a tour: its name and the folder of its six faces (a file:// address).
 */
public class Group {

    public String name;

    /**
     * A folder address, not one image; the six face files sit inside it.
     */
    public String img_url;
}
