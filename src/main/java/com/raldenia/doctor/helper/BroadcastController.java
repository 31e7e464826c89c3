/*
 * Defines the intent actions the app uses to announce user, push, city, push-count, customer-state
 * and registration-address changes, with a static send method and a matching register method for
 * each. Senders go through Context.sendBroadcast, and each register method builds an IntentFilter
 * for a single action, so a receiver gets only the action it asked for. Most of these broadcasts
 * carry no data and only signal that something changed; the customer-state and
 * registration-address broadcasts add extras.
 */
package com.raldenia.doctor.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastController {
    public static final String ACTION_USERCHANGE = "com.raldenia.tuike.ACTION_USERCHANGE";
    public static final String ACTION_USERPUSH = "com.raldenia.tuike.ACTION_USERPUSH";
    public static final String ACTION_CITYCHANGE = "com.raldenia.tuike.ACTION_CITYCHANGE";
    public static final String ACTION_PUSHCOUNT = "com.raldenia.tuike.ACTION_PUSHCOUNT";
    public static final String ACTION_CUSTOMER_STATE_CHANGE = "com.raldenia.tuike.ACTION_CUSTOMER_STATE_CHANGE";
    public static final String ACTION_REGADDRESS = "com.raldenia.tuike.ACTION_REGADDRESS";
    /**
     * Extra keys under which sendRegAddress puts the city and area strings; a receiver of
     * ACTION_REGADDRESS reads them back with the same keys.
     */
    public static final String REG_CITY = "reg_city";
    public static final String REG_AREA = "reg_area";

    // 用户改变
    public static void sendUserChangeBroadcase(Context context) {
        context.sendBroadcast(new Intent(ACTION_USERCHANGE));
    }

    public static void registerUserChangeReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_USERCHANGE);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Serves every register method above; exceptions are swallowed, so unregistering a receiver
     * twice, or one never registered, which Android rejects with IllegalArgumentException, does
     * nothing.
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }

    // 用户推送
    public static void sendUserPushBroadcase(Context context) {
        context.sendBroadcast(new Intent(ACTION_USERPUSH));
    }

    public static void registerUserPushReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_USERPUSH);
        context.registerReceiver(receiver, filter);
    }

    // 城市改变
    public static void sendCityChangeBroadcase(Context context) {
        context.sendBroadcast(new Intent(ACTION_CITYCHANGE));
    }

    public static void registerCityChangeReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_CITYCHANGE);
        context.registerReceiver(receiver, filter);
    }

    // 推送数量改变
    public static void sendPushCountBroadcase(Context context) {
        context.sendBroadcast(new Intent(ACTION_PUSHCOUNT));
    }

    public static void registerPushCountReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_PUSHCOUNT);
        context.registerReceiver(receiver, filter);
    }

    // 客户状态改变
    public static void registerCustomerStateChangeReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_CUSTOMER_STATE_CHANGE);
        context.registerReceiver(receiver, filter);
    }

    public static void sendCustomerStateChangeBroadcase(Context context) {
        // Same as the two-argument form with request_net set to false.
        sendCustomerStateChangeBroadcase(context, false);
    }

    public static void sendCustomerStateChangeBroadcase(Context context, boolean requestNetwork) {
        Intent intent = new Intent(ACTION_CUSTOMER_STATE_CHANGE);
        // Receivers read this flag under the literal key "request_net", which has no constant
        // here.
        intent.putExtra("request_net", requestNetwork);
        context.sendBroadcast(intent);
    }

    //发送注册地点变更
    public static void sendRegAddress(Context context, String city, String area) {
        Intent intent = new Intent(ACTION_REGADDRESS);
        intent.putExtra(REG_CITY, city);
        intent.putExtra(REG_AREA, area);
        context.sendBroadcast(intent);
    }

    //接收注册地点变更
    public static void registerRegAddressReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_REGADDRESS);
        context.registerReceiver(receiver, filter);
    }

}
