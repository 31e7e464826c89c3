/*
 * Runs the login screen against the stub backend. A good login starts MainActivity, finishes the
 * login screen and stores user 1001. An empty password is refused locally with a toast and no
 * request. A wrong password gets the server's refusal toast. A forgotten password is reset with
 * the code the stub issued, and the new password then logs in. Each test starts the backend;
 * afterwards the login is cleared and the stub reset so the next test starts again.
 */
package com.raldenia.doctor.ui;

import static com.raldenia.doctor.ui.AccountScreens.idleUntil;
import static com.raldenia.doctor.ui.AccountScreens.login;
import static com.raldenia.doctor.ui.AccountScreens.open;
import static com.raldenia.doctor.ui.AccountScreens.waitStarted;
import static com.raldenia.doctor.ui.me.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {
    /**
     * The same UserHelper instance the screens use, taken from the application.
     */
    private final UserHelper session = UserHelper.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        session.cleanLogin();
        // Resets the stub after each test so the next test starts from the stub's starting state.
        BackendServer.reset();
    }

    @Test
    public void logsInAndOpensTheMainScreen() throws Exception {
        LoginRegisterActivity activity = open();
        login(activity, "13800000001", "123456");

        // Polls until some activity start is recorded, then takes it.
        Intent main = waitStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The stored user id comes from the stub's answer for this mobile number.
        assertEquals("1001", session.getUserBean().getUserId());
    }

    @Test
    public void refusesAnEmptyPasswordAndShowsTheServersRefusal() throws Exception {
        LoginRegisterActivity activity = open();
        login(activity, "13800000001", "");
        // Shows the toast before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Any request would show a loading dialog, so having no dialog at all means no request was
        // made.
        assertNull("no request (its loading dialog) before both fields are filled", ShadowDialog.getLatestDialog());

        // This password is not accepted for this number, so the refusal comes back from the server
        // as a toast.
        login(activity, "13800000001", "654321");
        idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, no login is saved and the screen stays open.
        assertFalse(session.hasLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithIt() throws Exception {
        LoginRegisterActivity activity = open();
        activity.findViewById(R.id.forget_pwd).performClick();
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class, waitStarted()).setup().get();
        type(reset, R.id.forget_mobile_editText, "13800000002");
        reset.findViewById(R.id.forget_get_code).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith never meets a null while
        // polling.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        // The stub keeps the last code it sent to each number, so the test types the real code.
        type(reset, R.id.forget_code_editText, BackendServer.lastCode("13800000002"));
        type(reset, R.id.forget_pwd_editText, "654321");
        reset.findViewById(R.id.forget_submit).performClick();
        // The reset screen finishes once the server accepts the new password.
        idleUntil(reset::isFinishing);

        // The login screen opened at the start is still there and is used again.
        login(activity, "13800000002", "654321");
        assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
    }
}
