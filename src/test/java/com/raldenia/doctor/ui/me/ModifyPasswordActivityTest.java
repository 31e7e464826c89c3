/*
 * Checks the password screen. A valid change made through the me tab closes the screen and changes
 * which password the backend accepts. Each empty or short input is refused with its own toast, and
 * the screen stays open.
 */
package com.raldenia.doctor.ui.me;

import static com.raldenia.doctor.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModifyPasswordActivityTest {

    @After
    public void logout() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    @Test
    public void changesThePasswordAndTheNewOneLogsIn() {
        login("13800000001");
        MainActivity main = openMeTab();
        click(main, R.id.modifyPwdTextView);
        ModifyPasswordActivity screen = next(ModifyPasswordActivity.class);
        type(screen, R.id.old_pwd, "123456");
        type(screen, R.id.new_pwd, "abcdef");
        click(screen, R.id.change_submit);
        awaitToast("密码修改成功");
        assertEquals(true, screen.isFinishing());
        // loginAs turns a refused login into an empty UserBean, so the old password shows up as
        // null data rather than as an exception.
        assertEquals("200", loginAs("13800000001", "abcdef").getStatus());
        assertNull(loginAs("13800000001", "123456").data);
    }

    @Test
    public void refusesEmptyAndShortPasswords() {
        login("13800000001");
        // Built directly rather than through the me tab; these checks need only a logged-in
        // account.
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        String[][] cases = {{"", "abcdef", "请输入原密码"}, {"123456", "", "请输入新密码"},
                {"12345", "abcdef", "密码长度为6-20位"}, {"123456", "abc", "密码长度为6-20位"}};
        for (String[] c : cases) {
            // Reset before each row, so a row that shows no toast reads null instead of the
            // previous row's text. Rows three and four check the 6-to-20 length rule on each
            // field: a 5-character old password and a 3-character new one.
            ShadowToast.reset();
            type(screen, R.id.old_pwd, c[0]);
            type(screen, R.id.new_pwd, c[1]);
            click(screen, R.id.change_submit);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(screen.isFinishing());
    }
}
