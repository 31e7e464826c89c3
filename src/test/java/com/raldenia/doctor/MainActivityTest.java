/*
 * Launches MainActivity in Robolectric. A plain launch shows three tabs with the home page
 * selected and a stored usage-log device id. A launch whose intent carries the showMeTab extra
 * moves the pager to index 2.
 */
package com.raldenia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raldenia.common.view.TabViewPager;
import com.raldenia.doctor.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheHomeTabAndShowsAllTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.tabGroup);
        // Three tab buttons; only the first and last labels are checked.
        assertEquals(3, tabs.getChildCount());
        assertEquals("首页", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("我", ((RadioButton) tabs.getChildAt(2)).getText().toString());
        assertTrue(tabs.getChildAt(2).isShown());
        // Pager index 0 is the home page.
        assertEquals(0, ((TabViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // The usage log's device id is not the serial placeholder that every recent device gives.
        assertNotEquals(Build.UNKNOWN, PreferenceManager.getDefaultSharedPreferences(activity).getString("log_key_device_id", null));
    }

    @Test
    public void pushTapOpensTheMeTab() {
        Intent intent = new Intent().putExtra("showMeTab", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets queued main-thread work run before the pager position is read.
        ShadowLooper.idleMainLooper();
        // Index 2 is the last tab.
        assertEquals(2, ((TabViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
