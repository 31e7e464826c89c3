package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's XGPushClickedResult: how a shown notification was acted on
 * (0 = opened).
 */
public class XGPushClickedResult {
    private long actionType;

    /**
     * Never set in this stub, so always 0.
     */
    public long getActionType() {
        return actionType;
    }
}
