package com.raldenia.doctor.api;

/**
 * Changes the logged-in user's password from the old one to the new one.
 */
public class ChangePwdApi extends DoctorApi {
    /**
     * Set both before sending; an unset one stays null.
     */
    private String oldPwd;
    private String newPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    @Override
    protected String getPath() {
        return "/fdr/account/updatePassword";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }
}
