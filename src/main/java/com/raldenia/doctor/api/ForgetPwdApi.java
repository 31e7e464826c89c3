/*
 * Describes a password-reset call that POSTs to the resetPassword path, holding the mobile number,
 * new password and verification code.
 */
package com.raldenia.doctor.api;

public class ForgetPwdApi extends DoctorApi {
    @Override
    protected String getPath() {
        return "/fdr/account/resetPassword";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    /**
     * No getters exist, so these three values can be written here but not read back from this
     * class.
     */
    private String mobile;
    private String newPwd;
    private String vcode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
