/*
 * Logs in by POST to the login path with a mobile number and password.
 */
package com.raldenia.doctor.api;

public class LoginApi extends DoctorApi {
    @Override
    protected String getPath() {
        return "/fdr/account/login";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    private String mobile;
    private String password;

    /**
     * The value passed as account is stored in the mobile field.
     */
    public void setAccount(String account) {
        this.mobile = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
