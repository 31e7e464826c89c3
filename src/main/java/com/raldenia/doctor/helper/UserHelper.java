package com.raldenia.doctor.helper;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.bean.CityListBean;
import com.raldenia.doctor.bean.RateObjectBean;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.ui.LoginRegisterActivity;

/**
 * The session: the logged-in user, the bound shop's code, the user's city and the cached loan
 * rates, kept in the settings through AppConfig.
 */
public class UserHelper {
    private static final String PROP_STORE_CODE = "user.storeCode";
    private static final String PROP_RATE_OBJECT = "rateObject";
    private static UserHelper instance;

    private final AppConfig appConfig;
    private UserBean.Data userBean;

    /**
     * The saved login is read once here; saveBean and cleanLogin then keep this copy and the
     * settings in step.
     */
    private UserHelper(Context context) {
        appConfig = AppConfig.getAppConfig(context);
        UserBean saved = appConfig.getLoginInfo();
        userBean = saved == null ? null : saved.data;
    }

    /**
     * Synchronized so two threads cannot build two instances; only the first call's context
     * reaches AppConfig.
     */
    public static synchronized UserHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserHelper(context);
        }
        return instance;
    }

    /**
     * Keeps the user a login answered with (also after a change of its fields).
     */
    public void saveBean(UserBean.Data bean) {
        UserBean user = new UserBean();
        user.data = bean;
        appConfig.saveLoginInfo(user);
        appConfig.saveTokenId(bean.getToken(), bean.getUserId());
        userBean = bean;
    }

    /** The logged-in user, or null. */
    public UserBean.Data getUserBean() {
        return userBean;
    }

    public boolean hasLogin() {
        // A saved user without a token counts as logged out.
        return userBean != null && !StringUtils.isEmpty(userBean.getToken());
    }

    /**
     * Ends the session and opens the login screen; callers have already closed their own screen.
     */
    public static void logout(Context context) {
        getInstance(context).cleanLogin();
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        // NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP drops whatever sits
        // above a login screen already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Forgets the user and its shop code. */
    public void cleanLogin() {
        appConfig.cleanLoginInfo();
        // Only the shop code goes with the user; the city and the loan rates stay for the next
        // login.
        appConfig.removeProperty(PROP_STORE_CODE);
        userBean = null;
    }

    public void saveStoreCode(String code) {
        appConfig.setProperties(PROP_STORE_CODE, code);
    }

    public boolean hasStoreCode() {
        return !StringUtils.isEmpty(appConfig.getProperty(PROP_STORE_CODE));
    }

    public CityListBean.CityBean getUserCity() {
        return appConfig.getUserCity();
    }

    public void updateUserCity(int cityId, String city) {
        CityListBean.CityBean bean = new CityListBean.CityBean();
        bean.setId(cityId);
        bean.setCityName(city);
        appConfig.saveUserCity(bean);
    }

    /** The cached loan rates, or null before the first fetch. */
    public RateObjectBean getRateObjectBean() {
        String json = appConfig.getProperty(PROP_RATE_OBJECT);
        // A missing or empty entry reads as null, meaning the rates have not been fetched.
        return StringUtils.isEmpty(json) ? null : JSON.parseObject(json, RateObjectBean.class);
    }

    public void saveRateObjectBean(RateObjectBean bean) {
        appConfig.setProperties(PROP_RATE_OBJECT, JSON.toJSONString(bean));
    }
}
