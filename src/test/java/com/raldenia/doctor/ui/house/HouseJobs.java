package com.raldenia.doctor.ui.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.me.Steps;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the house and tool tests share: waiting for answers, logging in, reading a screen.
 */
public final class HouseJobs {
    /**
     * Static helpers only.
     */
    private HouseJobs() {
    }

    /** Runs the main thread, its clock going on, until the condition holds (answers come back there). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A 15-second wall-clock limit, so a condition that never holds fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not in time");
            // Each round moves the main looper's clock 50 ms, running posted and delayed work,
            // then sleeps 10 ms so background threads can deliver their answers.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Logs the seed's first broker (张三, shop bound, VR allowed) in, as the login screen does. */
    public static void login(Context context) {
        // Needs the backend running. The saved bean is what the app reads as the login.
        UserHelper.getInstance(context).saveBean(Steps.loginAs("13800000001", "123456").data);
    }

    /** Taps a view; the main thread then runs (ButterKnife takes a second tap only after that). */
    public static void click(View view) {
        view.performClick();
        // Runs what the click posted, so the next click or assertion sees its result.
        ShadowLooper.idleMainLooper();
    }

    /** The texts a view shows, one a line. */
    public static String shown(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that isn't VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit texts are TextViews too, so their texts show up.
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    public static String text(Activity activity, int id) {
        return Steps.text(activity, id);
    }

    /** The next screen the activity started (the system's permission requests passed over), or null. */
    public static Intent nextStarted(Activity activity) {
        Intent intent;
        // Permission requests are recorded as started activities, so they are dropped until a real
        // screen or null comes.
        do {
            // Each call takes the intent off the queue, so a second call returns the next start or
            // null.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /** The next screen the activity started, or fails. */
    public static Intent started(Activity activity) {
        Intent intent = nextStarted(activity);
        if (intent == null) throw new AssertionError("nothing started");
        return intent;
    }

    /** The next screen the activity starts, once an answer has come in. */
    public static Intent startedSoon(Activity activity) throws InterruptedException {
        final Intent[] intent = new Intent[1];
        // The one-slot array carries the intent out of the lambda.
        idleUntil(() -> (intent[0] = nextStarted(activity)) != null);
        return intent[0];
    }
}
