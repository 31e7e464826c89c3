/*
 * Robolectric test of sharing an approved online rental VR. The VR is created and approved on
 * BackendServer, and the list is put on the rental tab's online list. The test taps 分享 and picks
 * the WeChat option. It then unwraps the chooser intent to check that the share subject is the
 * community name and the text is the tour URL for the group.
 */
package com.raldenia.doctor.ui.vr.list.child;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.vr.list.VRListActivity;
import com.raldenia.doctor.ui.vr.list.VRListRentalHouseFragment;
import com.raldenia.doctor.ui.vr.list.VrTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VRSharerTest {

    @After
    public void tearDown() {
        VrTestSupport.logout();
    }

    @Test
    public void anOnlineVrIsSharedWithItsNameAndTour() throws Exception {
        VrTestSupport.login("13800000001");
        // The VR is approved before the list opens so that the online row offers 分享.
        int group = VrTestSupport.onlineVr(3, "河景花园", true);
        BackendServer.auditVr(group, true, "");
        VRListActivity activity = Robolectric.buildActivity(VRListActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.renting_house_tab)).setChecked(true);
        // The online button belongs to the rental page fragment, which is the page on show after
        // the tab change.
        VrTestSupport.click(VrTestSupport.page(activity, VRListRentalHouseFragment.class).findViewById(R.id.online));
        View list = activity.getWindow().getDecorView();
        VrTestSupport.idleUntil(() -> VrTestSupport.inRow(list, "河景花园", "分享") != null);

        VrTestSupport.click(VrTestSupport.inRow(list, "河景花园", "分享"));
        VrTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.wechat_tv));
        // The started intent is a chooser, and the share intent itself sits inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("河景花园", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the tour URL built from the group id returned by onlineVr.
        assertEquals("http://127.0.0.1:8780/tour/" + group, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
