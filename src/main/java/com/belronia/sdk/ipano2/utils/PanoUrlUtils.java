package com.belronia.sdk.ipano2.utils;

import com.google.gson.Gson;
import com.belronia.sdk.ipano2.bean.Group;
import com.belronia.sdk.ipano2.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PanoUrlUtils {

    public static String getPanoSingleUrl(String path,String name,String dpi){
        LogUtils.d("http","--getPanoSingleUrl----path="+path+"--name="+name+"--dpi="+dpi);
        Gson gson = new Gson();
        GroupBean gb = new GroupBean();
        Group gp = new Group();
        String img_path = "file://"+path;
        List<Group> list_gp = new ArrayList<>();
        gp.name = name;
        gp.img_url = img_path;
        list_gp.add(gp);
        gb.romaing = list_gp;
        gb.dpi = String.valueOf(dpi);
        return gson.toJson(gb);
    }

    public static String getPanoGroupUrl(Map<String,String> data,String dpi){
        LogUtils.d("http","--getPanoGroupUrl----data="+data+"--dpi="+dpi);
        Gson gson = new Gson();
        GroupBean gb = new GroupBean();
        List<Group> list_gp = new ArrayList<Group>();
        // Entries follow the map's own key order. Each path is a key, so it appears only once, but
        // two paths that share a name still give two Groups.
        for(String url : data.keySet()){
            Group gp = new Group();
            gp.name = data.get(url);
            gp.img_url = "file://"+url;
            list_gp.add(gp);
        }
        gb.romaing = list_gp;
        gb.dpi = String.valueOf(dpi);
        return gson.toJson(gb);
    }
}
