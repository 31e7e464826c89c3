/*
 * Covers changing the phone number in two steps, first confirming the old number and then binding
 * a new one. Codes come from BackendServer.lastCode once a request has reached the server. After
 * the change, a login with the new number is expected to return status "200". The second test
 * checks that a wrong code is refused and that missing or malformed input is reported by toast.
 */
package com.raldenia.doctor.ui.me;

import static com.raldenia.doctor.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePhoneTest {

    @After
    public void logout() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    @Test
    public void confirmsTheOldPhoneThenBindsTheNewOne() {
        login("13800000001");
        MainActivity main = openMeTab();
        click(main, R.id.modifyPhoneTextView);
        OldMobileActivity old = next(OldMobileActivity.class);
        assertEquals("13800000001", text(old, R.id.bot_rit_tv));
        click(old, R.id.getcode_tv);
        // lastCode stays null until the code request has reached the server.
        await(() -> BackendServer.lastCode("13800000001") != null);
        type(old, R.id.old_vcode_edit, BackendServer.lastCode("13800000001"));

        // Typing the code alone finishes the old-number screen; no button is tapped.
        await(old::isFinishing);
        BindNewPhoneActivity bind = next(BindNewPhoneActivity.class);
        type(bind, R.id.account_editText, "13900000009");
        click(bind, R.id.get_verification);
        await(() -> BackendServer.lastCode("13900000009") != null);
        type(bind, R.id.vcode_editText, BackendServer.lastCode("13900000009"));
        click(bind, R.id.ok_btn);
        awaitToast("手机号修改成功");
        assertEquals(true, bind.isFinishing());
        // The new number logs in with the old password, and the status is compared as a string.
        assertEquals("200", loginAs("13900000009", "123456").getStatus());
    }

    @Test
    public void refusesAWrongCodeAndMissingFields() {
        login("13800000001");
        MainActivity main = openMeTab();
        click(main, R.id.modifyPhoneTextView);
        OldMobileActivity old = next(OldMobileActivity.class);
        click(old, R.id.getcode_tv);
        await(() -> BackendServer.lastCode("13800000001") != null);
        // Chosen to differ from the real code: if the server sent 000000, 111111 is typed instead.
        String wrong = BackendServer.lastCode("13800000001").equals("000000") ? "111111" : "000000";
        type(old, R.id.old_vcode_edit, wrong);
        awaitToast("验证码错误");
        assertFalse(old.isFinishing());
        // The wrong code opens nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Built directly without an intent, so the input checks run on an empty screen.
        BindNewPhoneActivity bind = Robolectric.buildActivity(BindNewPhoneActivity.class).setup().get();
        click(bind, R.id.get_verification);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A ten-digit number beginning with 2 is refused as a malformed phone number.
        type(bind, R.id.account_editText, "2390000000");
        click(bind, R.id.get_verification);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A tap with no code entered gets its own toast.
        click(bind, R.id.ok_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }
}
