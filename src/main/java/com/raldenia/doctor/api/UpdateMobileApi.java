/*
 * Changes a broker's mobile number by POST, holding the broker id, the old and new numbers, a
 * verification code and a type. Each is written through a setter with no getter, so toString is
 * the only way to read them back.
 */
package com.raldenia.doctor.api;

public class UpdateMobileApi extends DoctorApi {
    @Override
    protected String getPath() {
        return "/fdr/account/updateMobile";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    private int brokerId;
    private String oleMobile;
    private String newMobile;
    private String vcode;
    private int type;

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public void setOleMobile(String oleMobile) {
        this.oleMobile = oleMobile;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints all five fields with vcode last, for example brokerId 7 and type 1 give
     * "UpdateMobileApi{brokerId=7, oleMobile='a', newMobile='b', type=1, vcode='c'}", and any
     * unset string appears as null.
     */
    @Override
    public String toString() {
        return "UpdateMobileApi{" +
                "brokerId=" + brokerId +
                ", oleMobile='" + oleMobile + '\'' +
                ", newMobile='" + newMobile + '\'' +
                ", type=" + type +
                ", vcode='" + vcode + '\'' +
                '}';
    }
}
