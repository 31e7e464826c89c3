package com.raldenia.doctor.ui;

import static com.raldenia.doctor.ui.me.Steps.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.raldenia.doctor.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * What the account tests do as a user: open the login screen, type, wait for the network.
 */
public class AccountScreens {

    /** The login screen as MyFragment and the logout open it. */
    static LoginRegisterActivity open() {
        // The screen is built from the recorded intent, so it gets the same extras and flags a
        // real caller passes.
        LoginRegisterActivity.startActivity(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(LoginRegisterActivity.class, nextStarted()).setup().get();
    }

    static void login(Activity activity, String mobile, String pwd) {
        type(activity, R.id.login_account_editText, mobile);
        type(activity, R.id.login_pwd_editText, pwd);
        activity.findViewById(R.id.login_btn).performClick();
    }

    /**
     * Consumes the intent, and returns null when nothing was started.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper (where answers arrive) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A 10 s wall-clock limit keeps a missing answer from hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer in time");
            // The condition is checked before each round. The sleep gives network threads real
            // time to post their answers.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Waits for the next screen started. */
    public static Intent waitStarted() throws InterruptedException {
        // peek leaves the intent in place, so nextStarted returns that same one.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }
}
