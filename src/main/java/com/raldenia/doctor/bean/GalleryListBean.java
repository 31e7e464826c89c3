/*
 * Response wrapper whose data list holds one GalleryBean per photo; data stays null until set, so
 * a response without data and one with an empty list give different values.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

import java.util.ArrayList;

/**
 * The photos of a project (HouseGalleryApi): {"status","message","data":[GalleryBean...]}.
 */
public class GalleryListBean extends BaseBean {
    private ArrayList<GalleryBean> data;

    public ArrayList<GalleryBean> getData() {
        return data;
    }

    public void setData(ArrayList<GalleryBean> data) {
        this.data = data;
    }
}
