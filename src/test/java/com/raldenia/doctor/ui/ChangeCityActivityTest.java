/*
 * Opens the city list on a fresh install and checks that it shows four rows. Clicking the third
 * row returns RESULT_OK and a city with id 321. After that city is saved, a second launch with the
 * same intent shows three rows with the saved city first. Pressing back without choosing returns
 * no city.
 */
package com.raldenia.doctor.ui;

import static com.raldenia.doctor.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.CityListBean;
import com.raldenia.doctor.helper.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeCityActivityTest {

    /**
     * getChildAt counts attached row views, so this matches the list position only while every row
     * is on screen, as with these few rows.
     */
    private static String row(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.city_name)).getText().toString();
    }

    @Test
    public void choosesACityOnAFreshInstallAndKeepsIt() {
        login(null);
        // Nothing saved yet: the list opens with every city.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChangeCityActivity.startActivity(home, 1);
        // The captured intent is reused for the second launch, so both screens get the same
        // extras.
        Intent started = started(ChangeCityActivity.class);
        ChangeCityActivity cities = Robolectric.buildActivity(ChangeCityActivity.class, started).setup().get();
        RecyclerView rows = ((SmartSwipeRefreshLayout) cities.findViewById(R.id.pull_refresh_rv)).getRecyclerView();
        // Rows arrive after an asynchronous load, so the test polls until four are attached.
        await(() -> rows.getChildCount() == 4);
        assertEquals("上海", row(rows, 2));
        rows.getChildAt(2).findViewById(R.id.city_name).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        CityListBean.CityBean city = ChangeCityActivity.getCity(shadowOf(cities).getResultIntent());
        assertEquals(321, city.getId());

        // The caller keeps the choice; the list then shows it on top and not again below.
        AppConfig.getAppConfig(home).saveUserCity(city);
        // With a city now saved, the row count drops from four to three.
        ChangeCityActivity again = Robolectric.buildActivity(ChangeCityActivity.class, started).setup().get();
        RecyclerView rows2 = ((SmartSwipeRefreshLayout) again.findViewById(R.id.pull_refresh_rv)).getRecyclerView();
        await(() -> rows2.getChildCount() == 3);
        assertEquals("上海", row(rows2, 0));
        assertEquals("杭州", row(rows2, 1));
        assertEquals("南京", row(rows2, 2));

        // Left without a choice: no city.
        again.onBackPressed();
        // Leaving without a choice gives a result from which getCity returns null.
        assertNull(ChangeCityActivity.getCity(shadowOf(again).getResultIntent()));
    }
}
