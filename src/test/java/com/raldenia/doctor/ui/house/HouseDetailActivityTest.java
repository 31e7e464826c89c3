/*
 * Drives the project detail screen against the stub backend that setUp starts. Each test logs in,
 * opens the main screen, taps the 翠湖花园 card on the home list and builds the detail activity from
 * the intent that tap queued. The tests then read the text the views render, tap controls, and
 * check the dialogs and the intents started for the ad page, the dialer, the report screen, the
 * gallery, the map and an outside navigation app. Waiting is done by idling the main looper until
 * a condition holds, because replies are delivered on the main thread.
 */
package com.raldenia.doctor.ui.house;

import static com.raldenia.doctor.ui.house.HouseJobs.click;
import static com.raldenia.doctor.ui.house.HouseJobs.idleUntil;
import static com.raldenia.doctor.ui.house.HouseJobs.nextStarted;
import static com.raldenia.doctor.ui.house.HouseJobs.shown;
import static com.raldenia.doctor.ui.house.HouseJobs.started;
import static com.raldenia.doctor.ui.house.HouseJobs.startedSoon;
import static com.raldenia.doctor.ui.house.HouseJobs.text;
import static com.raldenia.doctor.ui.me.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.AppConfig;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.doctor.ui.WebViewActivity;
import com.raldenia.doctor.ui.customer.phoneBook.ClientReportActivity;
import com.raldenia.doctor.ui.house.detail.HouseAddressMapNavActivity;
import com.raldenia.doctor.ui.house.detail.HouseDetailAdvertisingLayout;
import com.raldenia.map.ShadowAMapLocationClient;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * A project opened from its card on the home tab: its detail, its photos and its place on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location", qualifiers = "h2000dp")
public class HouseDetailActivityTest {
    /**
     * Used by setUp and tearDown, and by the map test to reach the shadowed package manager.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Started before any screen is built, so the home tab's first requests have a server to
        // reach.
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // Location permissions are granted up front, so the home tab can locate through the
        // shadowed client.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Clearing any saved city id leaves the home tab to use the located city.
        AppConfig.getAppConfig(app).removeProperty(AppConfig.CONF_CITYID);
        // These coordinates are the same ones expected in the navigation intent's geo URI at the
        // end of the map test.
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.fixAt(30.2775, 120.1265, "杭州市");
        HouseJobs.login(app);
    }

    @After
    public void tearDown() {
        // Clearing the login means no test starts already logged in from an earlier one.
        UserHelper.getInstance(app).cleanLogin();
    }

    /** Taps 翠湖花园's card on the home tab and opens the screen it starts. */
    private HouseDetailActivity openDetail() throws Exception {
        // setup() takes MainActivity through create, start and resume, so the home tab begins
        // loading at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = ((SmartSwipeRefreshLayout) main.findViewById(R.id.pull_refresh_rv)).getRecyclerView();
        // Waits for the card's text to appear; idleUntil gives up with an AssertionError after 15
        // seconds.
        idleUntil(() -> shown(list).contains("翠湖花园"));
        // The tap goes to the view two levels above the matched text, which is the view the test
        // treats as the card.
        click((View) find(list, "翠湖花园").getParent().getParent());
        // started() takes the intent the card tap queued and fails if there is none.
        HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class, started(main)).setup().get();
        // The label reads 相册(4) only after the detail reply has been bound, so every check after
        // this sees loaded data; the 4 matches the gallery's 共4张.
        idleUntil(() -> text(detail, R.id.gallery_label).equals("相册(4)"));
        return detail;
    }

    @Test
    public void detailShowsTheProjectsSectionsCallsAndReports() throws Exception {
        HouseDetailActivity detail = openDetail();
        // shown() joins the visible TextViews depth first, one per line, so each contains() below
        // checks both the values and their order; a hidden view drops out of the text altogether.
        String page = shown(detail.findViewById(R.id.scrollView));
        assertTrue(page, page.contains("翠湖花园\n住宅\n近地铁\n精装修\n32000\n[在售]\n开盘：2024-05-01\n交房：2026-12-31\n西湖区文三路88号"));
        assertTrue(page, page.contains("佣金方案(2)\nA方案\n成交即结\n总价0.8%\n总价1%\nB方案"));
        assertTrue(page, page.contains("主力户型(2)\nA户型\nB户型"));
        assertTrue(page, page.contains("VR看房\n添加VR\n暂无VR"));
        assertTrue(page, page.contains("楼盘简介\n地铁口旁的精装小区，配套成熟。"));
        assertTrue(page, page.contains("价格优势：\n低于周边均价"));

        // full info: the detail tab, then the whole block
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The full-info block's text fills in only after the looper runs, which is why the next
        // line waits instead of reading it at once.
        View fullInfo = detail.findViewById(R.id.houseDetailFullInfoLayout);
        idleUntil(() -> shown(fullInfo).contains("住宅\n均价：32000元/㎡\n物业费：3.5元/㎡·月\n建筑类型：高层\n装修：精装\n产权年限：70年"));
        page = shown(fullInfo);
        assertTrue(page, page.contains("开发商：湖畔地产\n") && page.contains("车位总数：1700\n"));
        // After this tap the toggle reads 收起, which is the label of the expanded state.
        click(detail.findViewById(R.id.collapseBtn));
        assertEquals("收起", text(detail, R.id.collapseTextView));

        // the commission packages in full, in a dialog
        click(detail.findViewById(R.id.commission_count_layout));
        // click() has already idled the looper, so the dialog the tap opened is already the latest
        // one.
        Dialog packages = ShadowDialog.getLatestDialog();
        assertTrue(packages.isShowing());
        // In the dialog the two percentages share one line, while on the page they sit on separate
        // lines.
        assertTrue(shown(packages.getWindow().getDecorView()).contains("佣金方案(2)\nA方案\n总价0.8% 总价1%\nB方案"));
        click(packages.findViewById(R.id.close_imageView));

        // the banner opens its ad
        HouseDetailAdvertisingLayout banner = (HouseDetailAdvertisingLayout) ((ViewGroup) detail.findViewById(R.id.houseDetailBaseInfoLayout).getParent()).getChildAt(2);
        // The banner is found by position, as the third child of the base-info layout's parent. It
        // is visible only once ad data has been bound.
        assertEquals(View.VISIBLE, banner.getVisibility());
        click(banner);
        // Each started() call removes one intent from the queue, so the checks must follow the
        // order of the taps.
        Intent ad = started(detail);
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8780/ad/3", ad.getStringExtra("url"));

        click(detail.findViewById(R.id.contact_tv));
        // The contact tap queues an intent whose data is a tel: URI for the project's phone
        // number.
        assertEquals("tel:0571-88000001", started(detail).getDataString());

        // 张三's shop is bound: the report screen opens for this project
        click(detail.findViewById(R.id.report_btn));
        // startedSoon() is used here instead of started(): the report screen opens only after a
        // reply comes in, so nothing is queued right after the tap.
        Intent report = startedSoon(detail);
        assertEquals(ClientReportActivity.class.getName(), report.getComponent().getClassName());
        // "101" is the project id the report screen receives for 翠湖花园.
        assertEquals("101", report.getStringExtra("projectId"));
    }

    @Test
    public void galleryShowsThePhotosByType() throws Exception {
        HouseDetailActivity detail = openDetail();
        // the cover opens the gallery once it has loaded
        final Intent[] opened = new Intent[1];
        // The cover is tapped again on each pass, because it opens the gallery only once its image
        // has loaded. The one-element array holds the intent, since the lambda cannot assign a
        // local variable.
        idleUntil(() -> {
            click(detail.findViewById(R.id.coverImageView));
            return (opened[0] = nextStarted(detail)) != null;
        });
        ProjectGalleryActivity gallery = Robolectric.buildActivity(ProjectGalleryActivity.class, opened[0]).setup().get();
        // A non-empty indicator shows that the gallery has bound its photos.
        idleUntil(() -> text(gallery, R.id.indicatorTextView).length() > 0);
        TabLayout tabs = gallery.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("效果图", tabs.getTabAt(0).getText());
        assertEquals("户型图", tabs.getTabAt(2).getText());
        assertEquals("共4张", text(gallery, R.id.totol_num_textView));
        // 1/1 means the first tab's type holds one photo, and the indicator counts within the
        // current type.
        assertEquals("1/1", text(gallery, R.id.indicatorTextView));

        // the floor plans' tab goes to the first plan
        tabs.getTabAt(2).select();
        ViewPager photos = gallery.findViewById(R.id.viewPager);
        // Selecting tab 2 lands on page 2. That means tabs 0 and 1 each hold one photo, and the
        // two plans take pages 2 and 3 of the four (1 + 1 + 2 = 4).
        assertEquals(2, photos.getCurrentItem());
        assertEquals("A户型", text(gallery, R.id.typeNameTextView));
        assertEquals("3室2厅2卫 120㎡", text(gallery, R.id.descTextView));

        // all thumbnails over the blurred gallery; a thumbnail goes to its photo, and its type's tab
        click(gallery.findViewById(R.id.thumbListBtn));
        View thumbs = gallery.findViewById(R.id.blurring_view);
        // Visibility is read on the blurring view's parent, the container that the thumbnail
        // button shows and hides.
        assertEquals(View.VISIBLE, ((View) thumbs.getParent()).getVisibility());
        RecyclerView groups = gallery.findViewById(R.id.recyclerView);
        // The list must lay out its six children before one of them can be tapped.
        idleUntil(() -> groups.getChildCount() == 6);
        // The first child of row 1 is a thumbnail of the first type. Tapping it returns to page 0,
        // reselects tab 0 and closes the overlay.
        click(((ViewGroup) groups.getChildAt(1)).getChildAt(0));
        assertEquals(0, photos.getCurrentItem());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(View.GONE, ((View) thumbs.getParent()).getVisibility());
    }

    @Test
    public void addressOpensTheMapAndANavigationApp() throws Exception {
        HouseDetailActivity detail = openDetail();
        // Tapping the address queues the intent that builds the map screen on the next line.
        click(detail.findViewById(R.id.location_text_view));
        Intent it = started(detail);
        HouseAddressMapNavActivity map = Robolectric.buildActivity(HouseAddressMapNavActivity.class, it).setup().get();
        // a navigation app besides the map: the marker offers it and sends it the place
        Shadows.shadowOf(app.getPackageManager()).setApplicationIcon("com.google.android.apps.maps", new ColorDrawable(Color.GREEN));
        // Called directly with a null marker rather than through a tap on the map; the choice
        // dialog opens all the same.
        map.onMarkerClick(null);
        android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Exactly one entry is offered, the package given an icon above.
        assertEquals(1, choice.getListView().getCount());
        Locale locale = Locale.getDefault();
        // If the URI were formatted with the default locale, the coordinates would come out as
        // 30,2775. The expected URI uses dots, so this checks that the coordinates are formatted
        // independently of the locale.
        Locale.setDefault(Locale.GERMANY); // a comma as its decimal separator
        try {
            Shadows.shadowOf(choice).clickOnItem(0);
        } finally {
            // Restored in finally, so other tests keep the default locale even if the click
            // throws.
            Locale.setDefault(locale);
        }
        Intent nav = started(map);
        assertEquals("com.google.android.apps.maps", nav.getPackage());
        // The URI carries the coordinates twice, once as the geo point and once in the query with
        // the label 店铺位置, plus zoom level 15.
        assertEquals("geo:30.2775,120.1265?q=30.2775,120.1265(店铺位置)&z=15", nav.getDataString());
    }
}
