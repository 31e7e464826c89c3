/*
 * Converts panorama entries to and from JSON: parseVrUrl builds the parameter string with Gson,
 * and vrJson2Bean pulls the entry array back out with fastjson.
 */
package com.raldenia.doctor.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raldenia.common.utils.L;
import com.raldenia.doctor.bean.GroupUrlBean;
import com.raldenia.doctor.bean.PanoUrlBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PanoUrlParseHelper {

    /**
     * 解析并组装vr参数
     */
    public static String parseVrUrl(ArrayList<PanoUrlBean> urlList, String dpi) {
        Gson gson = new Gson();
        GroupUrlBean groupUrlBean = new GroupUrlBean();
        ArrayList<PanoUrlBean> urlLinkList = new ArrayList<>();
        PanoUrlBean tempPanoUrlBean;
        for (PanoUrlBean panoUrlBean : urlList) {
            tempPanoUrlBean = new PanoUrlBean();
            if (!TextUtils.isEmpty(panoUrlBean.img_url)) {
                tempPanoUrlBean.img_url = "file://" + panoUrlBean.img_url;
            }
            tempPanoUrlBean.name = panoUrlBean.name;
            tempPanoUrlBean.room_type = panoUrlBean.room_type;
            urlLinkList.add(tempPanoUrlBean);
        }
        groupUrlBean.romaing = urlLinkList;
        groupUrlBean.dpi = String.valueOf(dpi);

        return gson.toJson(groupUrlBean);
    }

    public static List<PanoUrlBean> vrJson2Bean(String vrJson) {
        // Takes the text from the first '[' to the first ']', so the array must hold no nested
        // ']'. A missing '[' makes substring throw, which the catch turns into null, while a null
        // argument throws here, outside the try.
        int start = vrJson.indexOf("[");
        int end = vrJson.indexOf("]");
        List<PanoUrlBean> panoUrlBeek = null;
        try {
            String json = vrJson.substring(start, end + 1);
            L.i("xclContinue", json);
            panoUrlBeek = JSON.parseArray(json, PanoUrlBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return panoUrlBeek;
    }
}
