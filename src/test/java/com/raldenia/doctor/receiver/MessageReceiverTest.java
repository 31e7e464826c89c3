/*
 * Sends the push service's message broadcast with a title and content, then checks that one
 * notification carries them. It fires the notification's content intent and checks that this
 * starts MainActivity with showMeTab set.
 */
package com.raldenia.doctor.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.raldenia.doctor.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    @Test
    public void aPushedMessageIsNotifiedAndItsTapOpensTheMeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the push service hands the app's receiver.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .putExtra("title", "项目上架").putExtra("content", "西湖壹号已上架"));
        // The broadcast is delivered through the main looper, so it is idled before the
        // notification checks.
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification, so one message posts one notification and nothing else.
        assertEquals(1, shown.size());
        assertEquals("项目上架", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("西湖壹号已上架", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Sending the PendingIntent records the activity start on the application, where the next
        // line reads it.
        shown.get(0).contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("showMeTab", false));
    }
}
