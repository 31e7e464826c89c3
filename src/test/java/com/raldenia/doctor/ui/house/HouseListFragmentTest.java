/*
 * Exercises the home tab MainActivity opens on, against the stub backend, with a simulated
 * location fix in Hangzhou. open(rows) builds the activity and waits until the list adapter holds
 * the expected row count; the ad pager, the shortcut row and each project card count as one row
 * each. The tests check the rendered text and started intents, then search, paging, a city list
 * the server cannot serve, and an ad failure that arrives after the screen is destroyed.
 */
package com.raldenia.doctor.ui.house;

import static com.raldenia.doctor.ui.house.HouseJobs.click;
import static com.raldenia.doctor.ui.house.HouseJobs.idleUntil;
import static com.raldenia.doctor.ui.house.HouseJobs.shown;
import static com.raldenia.doctor.ui.house.HouseJobs.started;
import static com.raldenia.doctor.ui.house.HouseJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.raldenia.common.adapter.LoadMoreAdapter;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.PHPApi;
import com.raldenia.doctor.bean.CityListBean;
import com.raldenia.doctor.helper.AppConfig;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.doctor.ui.WebViewActivity;
import com.raldenia.map.ShadowAMapLocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.backend.BackendServer;

/**
 * The home tab, as the app opens on it: located, its ads, shortcuts and project cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class HouseListFragmentTest {
    /**
     * Set by open() and used by the assertions of each test.
     */
    private MainActivity activity;
    /**
     * The list inside the pull-to-refresh layout; rows() reads its adapter.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // Each test starts the server before MainActivity begins its requests.
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With no saved city id, the tab uses the located city unless a test saves one.
        AppConfig.getAppConfig(app).removeProperty(AppConfig.CONF_CITYID);
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.fixAt(30.2775, 120.1265, "杭州市");
    }

    @After
    public void tearDown() {
        // Logs out, so tests that call login() don't leak into those that don't.
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    private void open(int rows) throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = ((SmartSwipeRefreshLayout) activity.findViewById(R.id.pull_refresh_rv)).getRecyclerView();
        // Waits for both the exact row count and at least one laid-out child, so the checks that
        // follow can read views.
        idleUntil(() -> rows() == rows && list.getChildCount() > 0);
    }

    private int rows() {
        // LoadMoreAdapter.getCount() is the row count that open() and the waits compare against.
        return ((LoadMoreAdapter) list.getAdapter()).getCount();
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void homeTabShowsTheLocatedCitysAdsAndProjectsAndSearches() throws Exception {
        HouseJobs.login(RuntimeEnvironment.getApplication());
        // the ads, the shortcut row and Hangzhou's three projects, nearest first (the first load is a refresh)
        open(5);
        // The fix reports 杭州市, and the label shows it as 杭州.
        assertEquals("杭州", text(activity, R.id.location_city));
        // the header faded at the top leaves the app's red elsewhere as it is
        assertEquals(255, activity.getResources().getDrawable(R.color.app_red, null).getAlpha());
        String cards = shown(list);
        // 0m on the first card means the located point is the project's own, which is why it comes
        // first.
        assertTrue(cards, cards.contains("我的VR\n海报\n房贷计算\n项目反馈\n翠湖花园\n西湖区 0m\n总价1%\n江畔云庭"));
        ViewPager ads = list.findViewById(R.id.viewPager);
        // The pager's indicator shows when ads have loaded.
        assertEquals(View.VISIBLE, list.findViewById(R.id.indicator).getVisibility());

        // an ad and the poster open in the web page screen
        click(ads.getChildAt(0));
        // started() takes the intent the ad tap queued; the poster's intent is taken next.
        Intent ad = started(activity);
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8780/ad/1", ad.getStringExtra("url"));
        click(activity.findViewById(R.id.poster_btn));
        assertEquals("潮房海报-经纪人卖房神器", started(activity).getStringExtra("title"));

        ((EditText) activity.findViewById(R.id.search_editText)).setText("江畔");
        // The search reply replaces the list. 3 rows are the ad pager, the shortcut row and the
        // single project that matches 江畔.
        idleUntil(() -> rows() == 3 && shown(list).contains("江畔云庭"));
        assertTrue(!shown(list).contains("翠湖花园"));
    }

    private static void chooseNanjing() {
        // The city saved here loads instead of the located one, because setUp cleared the saved id
        // before it.
        CityListBean.CityBean nanjing = new CityListBean.CityBean();
        nanjing.setId(220);
        nanjing.setCityName("南京");
        AppConfig.getAppConfig(RuntimeEnvironment.getApplication()).saveUserCity(nanjing);
    }

    @Test
    public void cardsPageToTheLastPage() throws Exception {
        chooseNanjing();
        // no ads there: the shortcut row and a first page of ten
        open(11);
        list.scrollBy(0, 100000);
        // Scrolling to the bottom loads the next page, and only one card comes back (12 = 1 + 11),
        // so that page is the last.
        idleUntil(() -> rows() == 12);
        // the last page: no more loading
        list.scrollBy(0, -100);
        // Scrolling away and back to the bottom must not add rows once the last page has loaded.
        list.scrollBy(0, 100000);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutTheCityListTheLocatedCitysProjectsShow() throws Exception {
        // the server fails the city list: its seed's cities can't be read
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/stubs/backend/seed.json")), StandardCharsets.UTF_8);
        File broken = File.createTempFile("seed", ".json");
        // Turns `"cities": [...]` into `"cities": 0, "unread": [...]`. The JSON stays valid, but
        // cities is now a number, so the city list cannot be read.
        Files.write(broken.toPath(), seed.replaceFirst("\"cities\":", "\"cities\": 0, \"unread\":").getBytes(StandardCharsets.UTF_8));
        // The property points the server at the altered copy; reset() follows, after the property
        // is set.
        System.setProperty("backend.seed", broken.getPath());
        BackendServer.reset();
        try {
            // the located city's ads, shortcuts and three projects load all the same
            open(5);
        } finally {
            // Restored in finally and the server reset again, so later tests get the normal seed
            // even if open() fails.
            System.clearProperty("backend.seed");
            BackendServer.reset();
        }
    }

    @Test
    public void anAdFailingAfterTheTabClosedIsLeft() throws Exception {
        HouseJobs.login(RuntimeEnvironment.getApplication());
        chooseNanjing();
        // Requests under the changed base path fail, so the ad request comes back as an error.
        PHPApi.PHP_API_URL = BackendServer.BASE + "/gone";
        boolean[] failed = new boolean[1];
        // The interceptor only records that a failure arrived.
        HttpClient.setErrorInterceptor((context, error) -> {
            failed[0] = true;
            return false;
        });
        // the ad request goes out; the app is closed before its failure comes back
        synchronized (BackendServer.class) {
            // The activity is created, its ad request sent and the activity destroyed, all while
            // the BackendServer class lock is held. The failure is waited for only after the lock
            // is released.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            ShadowLooper.idleMainLooper();
            main.pause().stop().destroy();
        }
        // Passing here means the failure was delivered after destroy without breaking the run.
        idleUntil(() -> failed[0]);
    }
}
