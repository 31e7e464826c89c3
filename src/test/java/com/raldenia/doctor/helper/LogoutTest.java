/*
 * Covers two ways a login ends. In one, the "me" tab's logout button is confirmed in a dialog. In
 * the other, the server answers a request made with a stale token. Before each test the stub
 * backend is started, MainActivity is built, and a user whose token the server should refuse is
 * saved. After each test the login is cleared so the next test starts logged out. Both tests
 * expect the screen to finish, the session to be cleared and the login screen to be started in a
 * new task.
 */
package com.raldenia.doctor.helper;

import static com.raldenia.doctor.ui.AccountScreens.idleUntil;
import static com.raldenia.doctor.ui.AccountScreens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.doctor.api.AccountDetailApi;
import com.raldenia.doctor.bean.AccountDetailBean;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.ui.LoginRegisterActivity;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.doctor.ui.me.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private MainActivity main;
    private UserHelper session;

    @Before
    public void setUp() {
        // The stub server is started before the activity is built, so requests made while the
        // activity sets up reach the stub.
        BackendServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        session = UserHelper.getInstance(main);
        UserBean.Data user = new UserBean.Data();
        user.setToken("no-longer-valid");
        user.setUserId("1001");
        // The token in this saved user is the one the second test expects the backend to refuse.
        session.saveBean(user);
    }

    @After
    public void tearDown() {
        session.cleanLogin();
    }

    /**
     * Shared checks: the session is gone, and the next started intent targets the login screen
     * with FLAG_ACTIVITY_NEW_TASK set.
     */
    private void assertLoginScreenOpened() {
        assertFalse(session.hasLogin());
        Intent login = nextStarted();
        assertEquals(LoginRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theMeTabsLogoutButtonEndsTheSession() {
        Steps.login("13800000001");
        MainActivity me = Steps.openMeTab();
        // The click opens a confirm dialog; the next line presses its positive button.
        Steps.click(me, R.id.reg_submit);
        ((AlertDialog) Steps.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog click posted to the main looper, so the finish and the session
        // clearing have happened before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(me.isFinishing());
        assertFalse(session.hasLogin());
        // the app's own login screen, after the system's location request of the home page
        Intent login = Steps.started(LoginRegisterActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void anExpiredLoginAnswered404EndsTheSession() throws Exception {
        // A success callback throws, so the test fails if the stale token is accepted. The
        // expected path is the client's own handling of the refusal.
        HttpClient.newInstance(main).request(new AccountDetailApi(), new BeanRequest.SuccessListener<AccountDetailBean>() {
            @Override
            public void onResponse(AccountDetailBean response) {
                throw new AssertionError("the token is stale");
            }
        });
        // The "me" tab asks for the account too: wait for the answer to this stale login.
        idleUntil(() -> main.isFinishing() && !session.hasLogin());
        assertLoginScreenOpened();
    }
}
