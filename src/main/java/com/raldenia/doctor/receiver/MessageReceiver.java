/*
 * Handles XG push callbacks. Only text messages do more than log: their content goes to the
 * optional MssegeListenser, and is then shown as a system notification that opens MainActivity
 * with showMeTab set. Registration, tag, shown and click results are only logged.
 */
package com.raldenia.doctor.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.raldenia.common.utils.L;
import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * 消息监听器
 */
public class MessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult xgPushRegisterResult) {
        L.d("TPush", "onRegisterResult:" + xgPushRegisterResult.getAccount());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        L.d("TPush", "onUnregisterResult");
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tag) {
        Log.d("TPush", "onSetTagResult ");
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tag) {
        Log.d("", "" + context);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        L.d("TPush", "onTextMessage");
        // Any exception from the listener or from building the notification is caught and logged
        // here, so it does not leave the push callback.
        try {
            L.d("TPush", "content:" + xgPushTextMessage.getContent());
            //在这里处理自定义的消息内容
            if (mssegeListenser != null) {
                mssegeListenser.setText(xgPushTextMessage.getContent());
            }
            issueNotification(context, xgPushTextMessage);
        } catch (Exception e) {
            Log.e("TPush", "", e);
        }
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        Log.d("TPush", "" + context);
        if (context == null || message == null) {
            return;
        }
        // Only click action type 0 is logged; other action types are ignored.
        if (message.getActionType() == 0L) {
            L.d("TPush", "通知被点击");
        }

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        Log.d("TPush", "" + context);
    }

    /**
     * Static, so it is shared by every receiver instance and counts each notification issued; it
     * feeds both the PendingIntent request code and the notification id.
     */
    static int notifyId = 0;
    /**
     * Holds the builder of the most recent notification and is replaced on each message.
     */
    NotificationCompat.Builder builder;

    private void issueNotification(Context context, XGPushTextMessage xgPushTextMessage) throws Exception {
        String title = xgPushTextMessage.getTitle();
        String msg = xgPushTextMessage.getContent();
        // A message is skipped only when both title and content are empty; either one alone is
        // enough to notify.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg)) {
            Log.e("TPush", "收到空消息");
        } else {
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("showMeTab", true);

            // NEW_TASK is needed because a receiver context is not an activity; CLEAR_TOP reuses
            // an existing MainActivity by clearing the activities above it.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Incrementing before use gives each PendingIntent its own request code, so
            // FLAG_UPDATE_CURRENT does not rewrite an earlier notification's intent.
            notifyId++;
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            context,
                            notifyId,
                            resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            builder.setContentIntent(resultPendingIntent);
            builder.setAutoCancel(true);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification ids cycle through 0 to 4, so at most five stay visible: notifyId 1 to 5
            // use ids 1, 2, 3, 4 and 0, and the sixth uses id 1 again and replaces the first.
            mNotificationManager.notify(notifyId % 5, builder.build());
        }
    }


    /**
     * The listener belongs to this receiver instance and stays set until replaced.
     */
    public void setMssegeListenser(MssegeListenser mssegeListenser) {
        this.mssegeListenser = mssegeListenser;
    }

    public interface MssegeListenser {
        void setText(String txt);
    }

    private MssegeListenser mssegeListenser;
}
