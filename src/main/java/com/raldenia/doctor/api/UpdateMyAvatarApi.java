/*
 * Uploads a new broker image held in a public File field, using the inherited request method and
 * encoding.
 */
package com.raldenia.doctor.api;

import java.io.File;

public class UpdateMyAvatarApi extends Doctor2Api {
    @Override
    protected String getPath() {
        return "/fdr/account/updateBrokerImage";
    }
    public File brokerImg;
    public int brokerId;
}
