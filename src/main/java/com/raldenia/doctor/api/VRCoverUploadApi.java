/*
 * Uploads a cover file for a VR group; requestEnctype returns multipart encoding so the File can
 * go with the request.
 */
package com.raldenia.doctor.api;

import java.io.File;

public class VRCoverUploadApi extends Doctor2Api {

    public File file;

    public int groupId;

    @Override
    protected String getPath() {
        return "/fdr/vr/upload";
    }

    @Override
    public Enctype requestEnctype() {
        return Enctype.MULTIPART;
    }
}
