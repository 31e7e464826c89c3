/*
 * Nests a list of areas, each with its id, name and own list of districts given as id and name
 * pairs.
 */
package com.raldenia.doctor.bean;

import java.util.List;

public class MainAreaListBean {

    public List<MainArea> areas;

    public static class MainArea {

        public int areaId;
        public String areaName;
        public List<MainDistrict> districs;
    }

    public static class MainDistrict {

        public int districId;
        public String districName;
    }
}
