/*
 * Keeps the app's persisted settings and login state in the default SharedPreferences, behind one
 * lazily created shared instance. Login data lives under separate keys: saveTokenId writes the
 * token and user id, while saveLoginInfo serializes the whole user bean to JSON with fastjson
 * under PROP_KEY_USER for getLoginInfo to read back. isLogin looks only at the token, and
 * cleanLoginInfo removes all three keys together. The city, push switch and push count are stored
 * as strings and converted on read.
 */
package com.raldenia.doctor.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.bean.CityListBean;
import com.raldenia.doctor.bean.UserBean;

import java.io.File;

public class AppConfig {
    private static AppConfig appConfig;
    public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator
            + "TuiKe" + File.separator;
    public static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator
            + "TuiKe" + File.separator + "download" + File.separator;

    private Context mContext;
    public final static String CONF_CITYID = "perf_cityid";
    public final static String CONF_CITYNAME = "perf_cityname";
    public final static String CONF_PUSH = "perf_push";
    public final static String CONF_PUSH_COUNT = "conf_push_count";
    public final static String PROP_KEY_USER = "user";

    public final static String ACCOUNT_ACCOUNT = "user.account";
    public final static String ACCOUNT_PWD = "user.pwd";

    public final static String ACCOUNT_TOKEN = "user.token";
    public final static String ACCOUNT_USERID = "user.userid";


    /**
     * Created on the first call and reused afterwards; only the application context is kept, so
     * the instance does not hold on to the Activity or other short-lived context passed in.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context.getApplicationContext();
        }
        return appConfig;
    }

    private SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }


    public void saveLoginInfo(UserBean userBean) {
        // Returns without writing when StringUtils.isEmpty rejects the bean; if serialization
        // fails, creatUserJson yields null and that null is what gets passed to putString.
        if (StringUtils.isEmpty(userBean))
            return;
        setProperties(PROP_KEY_USER, creatUserJson(userBean));
    }

    public void cleanLoginInfo() {
        removeProperty(ACCOUNT_TOKEN);
        removeProperty(ACCOUNT_USERID);
        removeProperty(PROP_KEY_USER);
    }

    public UserBean getLoginInfo() {
        return parseUserJson(UserBean.class, getProperty(PROP_KEY_USER));
    }


    /**
     * 保存用户名到本地；密码不存，以前存下的也删掉
     */
    public void saveAccountInfo(String username, String pwd) {
        // Only the account name is written, and the same edit removes any stored password; commit
        // writes synchronously.
        getSharedPreferences().edit().putString(ACCOUNT_ACCOUNT, username).remove(ACCOUNT_PWD).commit();
    }

    /**
     * 保存当前用户的 tokenId，以及 userid
     *
     * @param tokenId
     * @param userId
     */
    public void saveTokenId(String tokenId, String userId) {
        getSharedPreferences().edit().putString(ACCOUNT_TOKEN, tokenId).putString(ACCOUNT_USERID, userId).commit();
    }

    /**
     * 获取当前用户的 userid
     */
    public String getId() {
        return getProperty(ACCOUNT_USERID);
    }

    /**
     * 获取当前用户的 token
     */
    public String getPrivateToken() {
        return getProperty(ACCOUNT_TOKEN);
    }

    /**
     * 获取用户是否登陆 true 登陆 false 未登陆
     */
    public boolean isLogin() {
        // Depends on the token alone: a stored user JSON without a token still reads as logged
        // out, since getProperty returns an empty string for a missing key.
        return !StringUtils.isEmpty(getPrivateToken());
    }


    //是否打开推送
    public boolean getNeedPush() {
        String perf_push = getSharedPreferences().getString(CONF_PUSH, "");
        // A missing or empty value means push is on; only a stored non-empty string is handed to
        // StringUtils.toBool.
        return (!StringUtils.isEmpty(perf_push)) ? StringUtils.toBool(perf_push) : true;
    }

    public CityListBean.CityBean getUserCity() {
        CityListBean.CityBean city = null;
        SharedPreferences sp = getSharedPreferences();
        // No city is returned until an id has been saved; once the id exists its "1" default is
        // never used, while the name default applies only if the name key is missing.
        if (sp.getString(CONF_CITYID, null) != null) {
            city = new CityListBean.CityBean();
            city.setId(StringUtils.toInt(sp.getString(CONF_CITYID, "1")));
            city.setCityName(sp.getString(CONF_CITYNAME, "广州市"));
        }
        return city;
    }

    public void saveUserCity(CityListBean.CityBean cityBean) {
        if (StringUtils.isEmpty(cityBean))
            return;
        getSharedPreferences().edit().putString(CONF_CITYID, StringUtils.format(cityBean.getId() + ""))
                .putString(CONF_CITYNAME, StringUtils.format(cityBean.getCityName())).commit();
    }

    public void setPushCount(String count) {
        getSharedPreferences().edit().putString(CONF_PUSH_COUNT, count).commit();
    }

    public int getConfPushCount() {
        // Defaults to "0" so the count reads as zero before any setPushCount call.
        String count = getSharedPreferences().getString(CONF_PUSH_COUNT, "0");
        return StringUtils.toInt(count);
    }

    public void setProperties(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value).commit();
    }

    public String getProperty(String key) {
        return getSharedPreferences().getString(key, "");
    }

    public void removeProperty(String key) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(key).commit();
    }

    private <T extends BaseBean> String creatUserJson(T userBean) {
        String result = null;
        try {
            result = JSON.toJSONString(userBean);
        } catch (Exception e) {
        }
        return result;
    }

    public <T extends BaseBean> T parseUserJson(Class<T> clzz, String userBeanJson) {
        T t = null;
        try {
            // Any parse exception is swallowed and null is returned, so callers such as
            // getLoginInfo must handle a null bean.
            t = JSON.parseObject(userBeanJson, clzz);
        } catch (Exception e) {
        }
        return t;
    }

}
