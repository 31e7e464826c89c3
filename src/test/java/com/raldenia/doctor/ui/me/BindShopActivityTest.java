/*
 * Covers binding a shop from the Me tab and from the screen shown after registration, using the
 * Steps helpers. In the first test the shop is found by searching its name. The chosen shop's code
 * and company are filled in from the search result, and the bind is confirmed in a dialog. In the
 * second test an empty code is refused, and choosing to bind later goes on to MainActivity.
 */
package com.raldenia.doctor.ui.me;

import static com.raldenia.doctor.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.raldenia.common.widget.SmartSwipeRefreshLayout;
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
public class BindShopActivityTest {

    @After
    public void logout() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    @Test
    public void findsAShopByNameAndBindsIt() {
        // This account has no shop yet, as the next assertion shows.
        login("13800000002");
        MainActivity main = openMeTab();
        assertEquals("暂未绑定门店", text(main, R.id.storeBindTextView));
        click(main, R.id.bindStoreLayout);
        Intent bindIntent = started(BindShopActivity.class);
        BindShopActivity bind = Robolectric.buildActivity(BindShopActivity.class, bindIntent).setup().get();

        // The shop's name row searches by name.
        click(bind, R.id.shop_name_editText);
        Intent searchIntent = started(SearchShopActivity.class);
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class, searchIntent).setup().get();
        type(search, R.id.searchEditText, "滨江");
        RecyclerView rows = ((SmartSwipeRefreshLayout) search.findViewById(R.id.search_shop_list)).getRecyclerView();
        await(() -> rows.getChildCount() == 1);
        assertEquals("滨江长河店", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.shop_name_tv)).getText().toString());
        rows.getChildAt(0).performClick();
        // The search screen's result is handed back to the bind screen. The code is filled in at
        // once, while the company arrives after a lookup, hence the await.
        returnTo(bind, searchIntent, search);
        assertEquals("330100002", text(bind, R.id.shop_code_editText));
        await(() -> "湖畔置业".equals(text(bind, R.id.bind_com_tv)));
        assertEquals("滨江长河店", text(bind, R.id.shop_name_editText));

        click(bind, R.id.shop_code_submit);
        dialog().findViewById(R.id.dialog_sure).performClick();
        awaitToast("绑定成功");
        returnTo(main, bindIntent, bind);
        // The Me tab shows the new shop only after it reloads, so this waits instead of asserting.
        await(() -> "滨江长河店".equals(text(main, R.id.storeBindTextView)));
    }

    @Test
    public void afterRegistrationGoesOnToTheMainScreen() {
        login("13800000002");
        // Started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK. The 1 is the mode this test uses for arriving after
        // registration.
        BindShopActivity.startActivity(RuntimeEnvironment.getApplication(), 1, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        BindShopActivity bind = next(BindShopActivity.class);
        click(bind, R.id.shop_code_submit);
        assertEquals("请输入门店编码", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the screen open.
        assertFalse(bind.isFinishing());
        click(bind, R.id.later_bind);
        started(MainActivity.class);
    }
}
