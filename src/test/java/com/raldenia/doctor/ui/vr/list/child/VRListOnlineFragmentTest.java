/*
 * Robolectric tests of the online VR list, driven against BackendServer. The first test walks one
 * second-hand VR from unsubmitted through review, approval, sold and back on sale. It reads each
 * state from the buttons and labels of the row that carries the community name VR. The second test
 * shows a favourite saved by another agent on that agent's list until it is removed. Every step
 * waits for a button or text, because list loads finish asynchronously.
 */
package com.raldenia.doctor.ui.vr.list.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldenia.common.bean.BaseBean;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.CollectVrApi;
import com.raldenia.doctor.ui.resource.PanoViewOnlineActivity;
import com.raldenia.doctor.ui.resource.ResourceInfoWatchActivity;
import com.raldenia.doctor.ui.vr.list.VRListActivity;
import com.raldenia.doctor.ui.vr.list.VRListSecondHandHouseFragment;
import com.raldenia.doctor.ui.vr.list.VrTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VRListOnlineFragmentTest {

    /**
     * The community name both creates the VR and locates its row, since inRow matches rows by this
     * text.
     */
    private static final String VR = "枫林小区";

    @After
    public void tearDown() {
        VrTestSupport.logout();
    }

    /**
     * Waiting for a button in the VR row is how the tests know a status change has reached the
     * list.
     */
    private static void awaitButton(View list, String button) throws InterruptedException {
        VrTestSupport.idleUntil(() -> VrTestSupport.inRow(list, VR, button) != null);
    }

    private static void tap(View list, String button) {
        VrTestSupport.click(VrTestSupport.inRow(list, VR, button));
    }

    @Test
    public void onlineVrIsLookedAtSubmittedSoldAndRestored() throws Exception {
        VrTestSupport.login("13800000001");
        // The returned group id is part of every tour URL that is checked below.
        int group = VrTestSupport.onlineVr(2, VR, false);
        ActivityController<VRListActivity> controller = Robolectric.buildActivity(VRListActivity.class).setup();
        VRListActivity activity = controller.get();
        ((RadioButton) activity.findViewById(R.id.second_house_tab)).setChecked(true);
        // The online button on the second-hand page switches that page from local drafts to online
        // VRs.
        VrTestSupport.click(VrTestSupport.page(activity, VRListSecondHandHouseFragment.class).findViewById(R.id.online));
        View list = activity.getWindow().getDecorView();
        awaitButton(list, "提交审核");
        assertNotNull(VrTestSupport.inRow(list, VR, "未提交"));

        // the tour, its setting page and the house behind it
        tap(list, "查看");
        // getNextStartedActivity consumes the intent. The viewer is built from it to read the URL
        // its WebView loaded, which is the tour path plus the group id.
        Intent tour = shadowOf(activity).getNextStartedActivity();
        PanoViewOnlineActivity viewer = Robolectric.buildActivity(PanoViewOnlineActivity.class, tour).setup().get();
        assertEquals("http://127.0.0.1:8780/tour/" + group, shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(list, "设置");
        // Settings pass the same tour URL with ?edit=1 in the "onlineurl" extra.
        assertEquals("http://127.0.0.1:8780/tour/" + group + "?edit=1",
                shadowOf(activity).getNextStartedActivity().getStringExtra("onlineurl"));
        tap(list, "房源信息");
        ResourceInfoWatchActivity info = Robolectric.buildActivity(ResourceInfoWatchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The house info screen fills in asynchronously, so the test waits for the community
        // before checking the property label.
        VrTestSupport.idleUntil(() -> VR.equals(((TextView) info.findViewById(R.id.community_et)).getText().toString()));
        assertEquals("二手房", ((TextView) info.findViewById(R.id.house_property_tv)).getText().toString());

        // Submitting asks for confirmation. The AlertDialog's positive button sends the request,
        // after which 审核中 replaces 提交审核.
        tap(list, "提交审核");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitButton(list, "审核中");
        assertNull(VrTestSupport.inRow(list, VR, "提交审核"));

        // approved, it can be shared and marked sold, then put back on sale
        BackendServer.auditVr(group, true, "");
        // A pause and resume is what brings the approved status onto the list here.
        controller.pause().resume();
        awaitButton(list, "移入已售");
        tap(list, "移入已售");
        awaitButton(list, "恢复为在售");
        // Moving the VR to sold shows the 已下架 toast and the 已售 label, and 恢复为在售 then brings 移入已售
        // back.
        assertEquals("已下架", ShadowToast.getTextOfLatestToast());
        assertNotNull(VrTestSupport.inRow(list, VR, "已售"));
        tap(list, "恢复为在售");
        awaitButton(list, "移入已售");
    }

    @Test
    public void aFavouriteIsListedUntilRemoved() throws Exception {
        VrTestSupport.login("13800000001");
        // The first agent creates and approves the VR. The favourite is saved under the second
        // agent's session, so it appears on that agent's list.
        int group = VrTestSupport.onlineVr(1, VR, true);
        BackendServer.auditVr(group, true, "");
        // another agent, with no VR rights, keeps it from the project's page
        VrTestSupport.signIn("13800000002");
        CollectVrApi collect = new CollectVrApi();
        collect.setGroupId(group);
        collect.setProjectId(101);
        collect.setStoreStatus(0);
        // The favourite is saved by sending CollectVrApi directly with the group and project 101.
        // The server must answer 收藏成功.
        assertEquals("收藏成功", VrTestSupport.request(collect, BaseBean.class).getMessage());

        // No tab is switched, so the favourite row is expected on the page that the list opens
        // with.
        VRListActivity activity = Robolectric.buildActivity(VRListActivity.class).setup().get();
        View list = activity.getWindow().getDecorView();
        awaitButton(list, "移出收藏");
        tap(list, "移出收藏");
        // After removal the empty text 还没有收藏的VR appears and the toast reads 已取消收藏.
        VrTestSupport.idleUntil(() -> VrTestSupport.find(list, "还没有收藏的VR") != null);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }
}
