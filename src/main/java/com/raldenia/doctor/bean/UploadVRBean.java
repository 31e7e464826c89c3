/*
 * Response with the values an upload needs: a token, a key and an int group id, each behind a
 * getter and setter.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

public class UploadVRBean extends BaseBean {

    private String token;
    private int groupid;
    /**
     * key is a String kept separate from token; both stay null until set.
     */
    private String key;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
