package com.raldenia.common.bean;

import java.io.Serializable;

/**
 * Envelope of every answer: {"status":"200","message":"..."}. Status "200" is success; any other
 * status reaches the caller as a BeanRequest.UserLevelError holding the bean.
 */
public class BaseBean implements Serializable {
    /**
     * Text compared with the exact string "200"; a status such as 200.0 or " 200" is a failure.
     */
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
