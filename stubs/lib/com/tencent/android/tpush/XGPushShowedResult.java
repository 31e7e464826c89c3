package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's XGPushShowedResult: a notification the SDK showed.
 */
public class XGPushShowedResult {
}
