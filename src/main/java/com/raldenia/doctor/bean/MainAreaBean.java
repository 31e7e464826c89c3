/*
 * Serializable record linking an area and a street by their ids and names.
 */
package com.raldenia.doctor.bean;

import java.io.Serializable;

public class MainAreaBean implements Serializable {

    public int id;
    public int streetId;
    public String areaName;
    public int areaId;
    public String streetName;
}
