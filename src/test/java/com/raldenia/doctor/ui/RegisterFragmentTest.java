/*
 * Drives the login and register screen under Robolectric against BackendServer, which setUp starts
 * and tearDown resets after clearing the saved login. The first test walks through a whole
 * registration. The account typed on the login tab carries over to the register tab, and asking
 * for a code disables the code button. The linker picker's result is passed back by hand, a wrong
 * code is refused, and the server's last code then logs in and opens the shop-binding screen. The
 * second test checks that the agreement link opens a web page at the server's license URL.
 */
package com.raldenia.doctor.ui;

import static com.raldenia.doctor.ui.AccountScreens.idleUntil;
import static com.raldenia.doctor.ui.AccountScreens.open;
import static com.raldenia.doctor.ui.AccountScreens.waitStarted;
import static com.raldenia.doctor.ui.me.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.me.BindShopActivity;
import com.raldenia.doctor.ui.me.SelectLinkerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {
    /**
     * Obtained once per test instance; the assertions read the login state through it, and
     * tearDown clears that state.
     */
    private final UserHelper session = UserHelper.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        // Clears the saved login so the next test opens the screen logged out.
        session.cleanLogin();
        BackendServer.reset();
    }

    @Test
    public void registersWithAnSmsCodeAndAnInviterThenLogsIn() throws Exception {
        LoginRegisterActivity activity = open();
        type(activity, R.id.login_account_editText, "13900000009");
        activity.findViewById(R.id.registerTab).performClick();
        assertEquals("13900000009", ((TextView) activity.findViewById(R.id.account_editText)).getText().toString());

        TextView getCode = activity.findViewById(R.id.get_verification);
        getCode.performClick();
        // No toast may have been shown yet, so String.valueOf turns a null text into "null" rather
        // than letting startsWith throw.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        assertFalse("counting down", getCode.isEnabled());

        activity.findViewById(R.id.tv_select_linker).performClick();
        Intent pick = waitStarted();
        // made anew (e.g. turned), the picker is there once
        SelectLinkerActivity picker = Robolectric.buildActivity(SelectLinkerActivity.class, pick).setup().recreate().get();
        // After recreate rebuilds the picker, a count of 1 shows its fragment was not added again
        // on top of the restored one.
        assertEquals(1, picker.getSupportFragmentManager().getFragments().size());
        RecyclerView list = picker.findViewById(R.id.rv_select_linker);
        // The rows arrive from the server; the second of the three is the one whose click sets the
        // picker's result.
        idleUntil(() -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        // Robolectric does not carry results between activities by itself, so the picker's result
        // code and intent are handed to the register screen with the intent it started.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("李主管", ((TextView) activity.findViewById(R.id.tv_select_linker)).getText().toString());

        type(activity, R.id.pwd_editText, "123456");
        type(activity, R.id.real_name_editText, "王五");
        type(activity, R.id.verification_editText, "000000");
        activity.findViewById(R.id.register_btn).performClick();
        // Any code other than the one the server sent is refused with this toast, and no login is
        // stored.
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(session.hasLogin());

        // BackendServer.lastCode returns the code sent to this number by the earlier request.
        type(activity, R.id.verification_editText, BackendServer.lastCode("13900000009"));
        activity.findViewById(R.id.register_btn).performClick();
        Intent bind = waitStarted();
        assertEquals(BindShopActivity.class.getName(), bind.getComponent().getClassName());
        // getIntExtra falls back to 0, so a value of 1 means the extra was set.
        assertEquals(1, bind.getIntExtra("radioCode", 0));
        assertTrue(session.hasLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheAgreementPageTheServerNames() throws Exception {
        LoginRegisterActivity activity = open();
        activity.findViewById(R.id.registerTab).performClick();
        activity.findViewById(R.id.agreement_title).performClick();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, waitStarted()).setup().get();
        WebView page = agreement.findViewById(R.id.webView);
        idleUntil(() -> (BackendServer.BASE + "/license.html").equals(shadowOf(page).getLastLoadedUrl()));
    }
}
