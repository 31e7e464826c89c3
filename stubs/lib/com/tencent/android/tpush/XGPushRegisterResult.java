package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's XGPushRegisterResult: the account a registration bound.
 */
public class XGPushRegisterResult {
    private String account;

    /**
     * Never set in this stub, so always null.
     */
    public String getAccount() {
        return account;
    }
}
