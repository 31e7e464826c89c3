/*
 * Exercises the me tab of MainActivity against the test backend. It covers the account fields
 * after login and a refresh that picks up a name changed through UpdateMyInfoApi. It also covers a
 * refresh left pending while the activity is torn down, the redirect to login when no account is
 * saved, the version entry driven by a stored online-config value, and the toolbar's message
 * action. Every test logs out afterwards.
 */
package com.raldenia.doctor.ui.me;

import static com.raldenia.doctor.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.UpdateMyInfoApi;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.LoginRegisterActivity;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.doctor.ui.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFragmentTest {

    @After
    public void logout() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    @Test
    public void showsTheAccountAndRefreshesIt() {
        login("13800000001");
        MainActivity main = openMeTab();
        assertEquals("张三", text(main, R.id.nameTextView));
        assertEquals("西湖文三店", text(main, R.id.storeBindTextView));
        assertEquals("更换门店", text(main, R.id.storeNameTextView));
        assertEquals("设置主营区域", text(main, R.id.mainAreaTextView));

        // The name changes elsewhere; pulling the page down shows it.
        UpdateMyInfoApi api = new UpdateMyInfoApi();
        api.brokerName = "张三丰";
        final boolean[] done = new boolean[1];
        HttpClient.newInstance(main).request(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
        // The me fragment is taken by position, as index 2 of the support fragment manager's list,
        // so this depends on the order the tab fragments are added.
        MyFragment me = (MyFragment) main.getSupportFragmentManager().getFragments().get(2);
        me.onRefresh();
        await(() -> "张三丰".equals(text(main, R.id.nameTextView)));

        // asked again, and the app closed before the answer comes: the answer is left
        Dialog loading;
        // Three steps all run while holding the BackendServer class monitor: the second refresh,
        // the capture of its loading dialog, and the pause, stop and destroy of the activity.
        // After the block, the test only requires the loading dialog to stop showing.
        synchronized (BackendServer.class) {
            me.onRefresh();
            loading = dialog();
            app.pause().stop().destroy();
        }
        await(() -> !loading.isShowing());
    }

    @Test
    public void withoutALoginItsEntriesLeadToTheLoginScreen() {
        // Passing null saves no account, so openMeTab returns without waiting for a name.
        login(null);
        MainActivity main = openMeTab();
        // The account request is refused ("404"): the login screen opens instead.
        await(main::isFinishing);
        started(LoginRegisterActivity.class);
        // no account came: a tap on the phone row has no number to confirm, and is passed over
        click(main, R.id.modifyPhoneTextView);
        click(main, R.id.modifyPwdTextView);
        started(LoginRegisterActivity.class);
    }

    @Test
    public void checksTheVersionAndOpensAbout() {
        login("13800000001");
        // The online config says a newer version is out.
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_onlineconfig", 0).edit().putString("version", "1.2").commit();
        MainActivity main = openMeTab();
        TextView version = main.findViewById(R.id.versionTextView);
        assertEquals(View.VISIBLE, version.getVisibility());
        assertEquals("V1.2", version.getText().toString());
        click(main, R.id.versionLayout);
        assertEquals("market://details?id=com.raldenia.doctor",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // With 1.0 stored, an explicit onRefresh re-reads the value. The label hides and the tap
        // turns into the up-to-date toast.
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_onlineconfig", 0).edit().putString("version", "1.0").commit();
        ((MyFragment) main.getSupportFragmentManager().getFragments().get(2)).onRefresh();
        assertEquals(View.GONE, version.getVisibility());
        click(main, R.id.versionLayout);
        awaitToast("当前已是最新版本");

        click(main, R.id.aboutTextView);
        assertEquals("了解本应用", started(WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void theToolbarOpensTheMessages() {
        login("13800000001");
        MainActivity main = openMeTab();
        // the me page's toolbar (the home page before it has one too)
        View page = main.findViewById(R.id.nameTextView);
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_message, 0));
        MessageListActivity messages = next(MessageListActivity.class);
        SmartSwipeRefreshLayout list = messages.findViewById(R.id.message_list);
        // The backend seeds two messages, and the list fills asynchronously, hence the wait on the
        // child count.
        await(() -> list.getRecyclerView().getChildCount() == 2);
        View first = list.getRecyclerView().getChildAt(0);
        assertEquals("项目上架", ((TextView) first.findViewById(R.id.msg_title_tv)).getText().toString());
        assertEquals("翠湖花园项目上架了", ((TextView) first.findViewById(R.id.msg_content_tv)).getText().toString());
        assertEquals("项目下架", ((TextView) list.getRecyclerView().getChildAt(1).findViewById(R.id.msg_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.MsgBadge_Iv).getVisibility());
        // Reading a message takes its unread mark off.
        first.performClick();
        await(() -> list.getRecyclerView().getChildAt(0).findViewById(R.id.MsgBadge_Iv).getVisibility() == View.GONE);
    }
}
