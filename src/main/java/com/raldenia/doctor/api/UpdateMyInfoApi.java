/*
 * Updates a broker's name, sex and birthday; sex is an Integer, so it may stay null.
 */
package com.raldenia.doctor.api;

public class UpdateMyInfoApi extends Doctor2Api {
    @Override
    protected String getPath() {
        return "/fdr/account/updateMessage";
    }
    public int brokerId;
    public String brokerName;
    public Integer sex;
    public String birthday;
}
