/*
 * Robolectric tests of the filter bars on the VR library's house-type pages, for two seeded
 * accounts. The filters helper renders a page's bar as one string, its buttons (* marks the
 * selected one) then the entries of its status menu, so each assertion checks buttons, selection
 * and menu together.
 */
package com.raldenia.doctor.ui.vr.list;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.widget.VRFilterBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VRListActivityTest {

    @After
    public void tearDown() {
        // Clears the saved login, which would otherwise carry over into the next test.
        VrTestSupport.logout();
    }

    /** The filter bar of a house-type page: its buttons (* = on) and, after "|", its status menu. */
    private static String filters(VRListActivity activity, Class<? extends Fragment> page) {
        VRFilterBar bar = VrTestSupport.page(activity, page).findViewById(R.id.vrFilterBar);
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.local, R.id.online, R.id.favorite}) {
            TextView button = (TextView) bar.getButton(id);
            // A button that the bar did not build is skipped, so an account without VR rights
            // shows only 收藏.
            if (button != null) {
                sb.append(button.getText()).append(button.isSelected() ? "* " : " ");
            }
        }
        Spinner menu = bar.findViewById(R.id.status_spinner);
        sb.append('|');
        for (int i = 0; i < menu.getCount(); i++) {
            sb.append(' ').append(menu.getItemAtPosition(i));
        }
        return sb.toString();
    }

    private static VRListActivity open(int tab) {
        // Checking the tab's radio button switches the page; idling lets the fragment transaction
        // run.
        VRListActivity activity = Robolectric.buildActivity(VRListActivity.class).setup().get();
        ((RadioButton) activity.findViewById(tab)).setChecked(true);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aVrShooterGetsLocalAndOnlineTabsOfEachHouseType() throws Exception {
        VrTestSupport.login("13800000001");
        VRListActivity activity = open(R.id.new_house_tab);
        assertEquals("本地* 线上 | 全部状态 待上传 审核未通过", filters(activity, VRListNewHouseFragment.class));
        // Switching to 线上 replaces the status menu with the online states.
        activity.findViewById(R.id.online).performClick();
        assertEquals("本地 线上* | 全部状态 未提交 审核中 已上线 已下架", filters(activity, VRListNewHouseFragment.class));

        ((RadioButton) activity.findViewById(R.id.renting_house_tab)).setChecked(true);
        ShadowLooper.idleMainLooper();
        VrTestSupport.page(activity, VRListRentalHouseFragment.class).findViewById(R.id.online).performClick();
        assertEquals("本地 线上* | 全部状态 未提交 审核中 已上线 已租", filters(activity, VRListRentalHouseFragment.class));
    }

    @Test
    public void withoutVrRightsNewHousesShowOnlyFavourites() throws Exception {
        VrTestSupport.login("13800000002");
        VRListActivity activity = open(R.id.second_house_tab);
        assertEquals("收藏* | 全部状态 在线 已下架", filters(activity, VRListNewHouseFragment.class));
        // On this account the second-hand page still shows the shooting filters.
        assertEquals("本地* 线上 | 全部状态 待上传 审核未通过", filters(activity, VRListSecondHandHouseFragment.class));
    }
}
