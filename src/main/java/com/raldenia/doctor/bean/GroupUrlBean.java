package com.raldenia.doctor.bean;

import java.util.ArrayList;

/**
 * The tour the panorama page reads: its scenes under "romaing" and the screen density.
 */
public class GroupUrlBean {
    public ArrayList<PanoUrlBean> romaing;
    public String dpi;
}
