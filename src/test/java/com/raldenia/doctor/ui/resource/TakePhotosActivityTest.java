/*
 * Robolectric tests that drive the shooting screen and the three panorama viewers against a local
 * CameraServer, with the phone's Wi-Fi played by Robolectric's shadows. Setup starts the server,
 * points the static socket and HTTP ports of the camera SDK at it, and puts the phone on its home
 * network with both networks in range. Each test taps grid cells, answers dialogs through confirm,
 * and lets background work finish through waitFor, which turns the main looper until a condition
 * holds. The tests then check the preview intent, the scene folders on disk, and the draft as
 * reread from the database. Teardown returns the phone home and drains the serial AsyncTask queue
 * so that no Wi-Fi wait leaks into the next test.
 */
package com.raldenia.doctor.ui.resource;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belronia.sdk.ipano2.manager.ScanManager;
import com.belronia.sdk.ipano2.task.StartSocketTask;
import com.raldenia.doctor.R;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.DaoMaster;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.HouseResourceBeanDao;
import com.raldenia.doctor.ui.house.HouseJobs;

import org.apache.cordova.ExposedJsApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import stubs.camera.CameraServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shooting screen and the panorama viewers, against the camera stand-in; Robolectric's Wi-Fi shadows
 * play the phone's networks (home "HomeWifi", the camera's "STI_0042").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotosActivityTest {

    /** The home network is the phone's first saved one, whose id is 0. */
    private static final int HOME = 0;
    /**
     * Set in setup and shared by the helpers below, which resolve strings, the DAO and system
     * services through it.
     */
    private Application app;
    /**
     * The shadowed WifiManager: tests read from it which network the screen enabled, and connect
     * changes what it reports as the current connection.
     */
    private WifiManager wifi;

    /**
     * Runs before every test, so the static ports below are reset even after a test has
     * overwritten one of them.
     */
    @Before
    public void phoneOnItsHomeWifi() throws Exception {
        // The server must be up before its ports are read on the next lines.
        CameraServer.start();
        // StartSocketTask.host and port, and ScanManager.httpPort, are static fields, so they stay
        // in effect for every task the screen starts later.
        StartSocketTask.host = "127.0.0.1";
        StartSocketTask.port = CameraServer.socketPort();
        ScanManager.httpPort = CameraServer.httpPort();
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the shadowed ConnectivityManager report an active, connected Wi-Fi network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiConfiguration home = new WifiConfiguration();
        // WifiConfiguration expects the SSID wrapped in double quotes, unlike WifiInfo and
        // ScanResult.
        home.SSID = "\"HomeWifi\"";
        // HOME relies on this being the first saved network; the assertion fails at once if the
        // shadow already holds another one.
        assertEquals(HOME, wifi.addNetwork(home));
        connect("HomeWifi", HOME);
        // Both the home network and the camera network are in range by default;
        // noCameraNetworkAround replaces this list with the home network alone.
        shadowOf(wifi).setScanResults(Arrays.asList(network("HomeWifi"), network("STI_0042")));
    }

    /** The phone back on its home network; Wi-Fi waits (AsyncTasks, one at a time) end before the next test. */
    @After
    public void backHome() throws Exception {
        // Rewinds any switch to the camera network, so tasks still waiting for Wi-Fi see the home
        // network and can end.
        connect("HomeWifi", HOME);
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in order, so countDown runs only after every
        // task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The result of await is ignored: a task stuck past 20 s lets teardown carry on instead of
        // failing the test.
        done.await(20, TimeUnit.SECONDS);
    }

    @Test
    public void shootsASceneRetakesItAndSavesItRenamedInTheDraft() throws Exception {
        // One bedroom and one living room, stored first so that the draft has a database id for
        // waitForStored.
        HouseResourceBean draft = draft(1, 1);
        TakePhotosActivity screen = start(draft);
        GridView bedrooms = screen.findViewById(R.id.bed_gv);

        // The phone joins the camera's network, then the user confirms the shot.
        click(bedrooms, 0);
        ShadowWifiManager shadowWifi = shadowOf(wifi);
        // The screen asks WifiManager to enable the camera network; the shadow records this as a
        // pair whose first element is the network id.
        waitFor(() -> shadowWifi.getLastEnabledNetwork() != null);
        // The shadow never changes connections by itself, so the test reports the phone as joined,
        // under the id the screen picked.
        connect("STI_0042", shadowWifi.getLastEnabledNetwork().first);
        confirm(R.string.start_take_pictrue);

        // The preview is started for a result; waitForPreview also consumes it, so the next call
        // waits for the retake's own preview.
        Intent preview = waitForPreview(screen);
        assertTrue(((TextView) screen.findViewById(R.id.getpicture_status_tv)).isSelected());
        assertEquals(View.GONE, screen.findViewById(R.id.status_layout).getVisibility());
        // The folder is kept so that the retake can be shown to delete it.
        String firstShot = sceneDir(preview.getStringExtra("group_url"));

        // Retake: the first shot's folder goes, the camera shoots again.
        ActivityController<PanoViewActivity> pano = Robolectric.buildActivity(PanoViewActivity.class, preview).setup();
        HouseJobs.click(pano.get().findViewById(R.id.retake_tv));
        confirm(R.string.sure_to_retake);
        // The preview finished itself after the retake confirmation; its result makes the screen
        // shoot again without another Wi-Fi switch.
        returnResult(screen, preview, pano);
        preview = waitForPreview(screen);
        assertFalse(new File(firstShot).exists());

        // The preview shows the shot through the page and its plugin; saved under a new name.
        pano = Robolectric.buildActivity(PanoViewActivity.class, preview).setup();
        String tour = preview.getStringExtra("group_url");
        WebView web = pano.get().findViewById(R.id.cordovaWebView);
        assertEquals("file:///android_asset/www/index.html", shadowOf(web).getLastLoadedUrl());
        // The plugin's answer must carry the same tour JSON that the intent handed to the preview.
        assertTrue(askPluginForTour(web).contains(tour));
        HouseJobs.click(pano.get().findViewById(R.id.save_tv));
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.name_et);
        // The rename dialog offers the scene's default name, "房间1" for the first bedroom.
        assertEquals("房间1", name.getText().toString());
        name.setText("主卧");
        rename.findViewById(R.id.sure_btn).performClick();
        returnResult(screen, preview, pano);
        // Saving in the preview kills its own process; Robolectric only records the kill of the
        // current pid, so the test keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        String shot = sceneDir(tour);
        assertTrue(new File(shot, "posz.jpg").exists());
        HouseResourceBean stored = waitForStored(draft.getId(), "主卧");
        // "romaing" is the key under which the stored tour lists its scenes.
        JSONObject scene = JSON.parseObject(stored.getVrTourUrl()).getJSONArray("romaing").getJSONObject(0);
        assertEquals("file://" + shot, scene.getString("img_url"));
        assertEquals(1, scene.getIntValue("room_type"));
        // The cover picture of the draft is the out_front.jpg file inside the shot's folder.
        assertEquals(shot + "/out_front.jpg", stored.getVrBuildingPicUrl());
        // The device id saved is the SSID of the camera network that the phone was joined to.
        assertEquals("STI_0042", stored.getDeviceId());

        // Saved: the phone goes back to its home network.
        HouseJobs.click(screen.findViewById(R.id.photos_save_tv));
        // Saving re-enables the home network, id 0, so the last enabled network flips back from
        // the camera network.
        assertEquals(HOME, (int) shadowWifi.getLastEnabledNetwork().first);
    }

    @Test
    public void aShotReturningToARecreatedScreenFillsItsOwnScene() throws Exception {
        HouseResourceBean draft = draft(2, 0);
        ActivityController<TakePhotosActivity> screen = Robolectric.buildActivity(TakePhotosActivity.class,
                new Intent(app, TakePhotosActivity.class).putExtra("houseResourceBean", draft)).setup();
        // Position 1 is the second of the two bedrooms.
        click(screen.get().findViewById(R.id.bed_gv), 1);
        ShadowWifiManager shadowWifi = shadowOf(wifi);
        waitFor(() -> shadowWifi.getLastEnabledNetwork() != null);
        connect("STI_0042", shadowWifi.getLastEnabledNetwork().first);
        confirm(R.string.start_take_pictrue);
        waitForPreview(screen.get());

        // The system recreates the screen while the preview is up; the preview then saves (bedrooms: request 1).
        screen.recreate();
        // Request code 1 is the bedrooms' code; flag true with new_name is the answer that the
        // preview gives when it saves.
        shadowOf(screen.get()).callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("flag", true).putExtra("new_name", "次卧"));
        JSONArray scenes = JSON.parseObject(waitForStored(draft.getId(), "次卧").getVrTourUrl()).getJSONArray("romaing");
        // Scene 0 keeps its default name and scene 1 takes the new one, so the recreated screen
        // filled the scene that was actually shot, not the first.
        assertEquals("房间1", scenes.getJSONObject(0).getString("name"));
        assertEquals("次卧", scenes.getJSONObject(1).getString("name"));
    }

    @Test
    public void previewsTheShotScenesAndWatchesASavedDraft() throws Exception {
        HouseResourceBean draft = draft(1, 1);
        // A shot folder under filesDir; only the first scene of the tour below has an img_url, and
        // the second one has not been shot.
        String shot = app.getFilesDir() + "/pano/20240101120000/654321";
        draft.setVrTourUrl("{\"romaing\":[{\"img_url\":\"file://" + shot + "\",\"name\":\"主卧\",\"room_type\":1},"
                + "{\"name\":\"客厅1\",\"room_type\":2}],\"dpi\":\"160\"}");
        TakePhotosActivity screen = start(draft);

        // A shot scene opens the preview of the shot scenes only.
        click(screen.findViewById(R.id.bed_gv), 0);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        String shown = preview.getStringExtra("group_url");
        // The preview's tour holds 1 scene of the draft's 2, because the scene without an img_url
        // is left out.
        assertEquals(1, JSON.parseObject(shown).getJSONArray("romaing").size());
        ActivityController<PanoViewNormalActivity> normal = Robolectric.buildActivity(PanoViewNormalActivity.class, preview).setup();
        assertTrue(askPluginForTour(normal.get().findViewById(R.id.cordovaWebView)).contains(shown));
        HouseJobs.click(normal.get().findViewById(R.id.back_iv));
        assertTrue(normal.get().isFinishing());
        // Taken through to destroy so that the web view is released before the next viewer is
        // built.
        normal.pause().stop().destroy();

        // From the drafts list: the whole saved tour.
        PanoViewWatchActivity.startThisActivity(screen, draft);
        ActivityController<PanoViewWatchActivity> watch = Robolectric.buildActivity(PanoViewWatchActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        assertTrue(askPluginForTour(watch.get().findViewById(R.id.cordovaWebView)).contains(draft.getVrTourUrl()));
        watch.pause().stop().destroy();
    }

    @Test
    public void editsScenesAddsAnOtherSceneAndSaves() throws Exception {
        HouseResourceBean draft = draft(1, 1);
        TakePhotosActivity screen = start(draft);
        GridView others = screen.findViewById(R.id.other_gv);

        // "other" scenes: a name must be new across all the scenes.
        addScene(others, "客厅1");
        assertEquals(screen.getString(R.string.same_name_tip), ShadowToast.getTextOfLatestToast());
        // The refused add dialog stays open and is dismissed by hand.
        ShadowDialog.getLatestDialog().dismiss();
        addScene(others, "阳台");
        // The count of 2 is the new scene plus the trailing add cell that addScene taps.
        assertEquals(2, others.getAdapter().getCount());

        // Delete mode: save is off; the last scene left can't go.
        TextView edit = screen.findViewById(R.id.edit_tv);
        HouseJobs.click(edit);
        assertEquals(screen.getString(R.string.completed), edit.getText().toString());
        assertFalse(screen.findViewById(R.id.photos_save_tv).isEnabled());
        // In delete mode a tap asks to delete the scene, and dialog_sure confirms the deletion.
        click(screen.findViewById(R.id.bed_gv), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        click(screen.findViewById(R.id.living_gv), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // Once its only scene is gone, the bedrooms' label is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.bed_label_tv).getVisibility());
        click(others, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // The last scene left cannot be deleted: the screen refuses with a toast.
        assertEquals(screen.getString(R.string.scence_no_not_null_tip), ShadowToast.getTextOfLatestToast());
        // Leaving delete mode turns save back on.
        HouseJobs.click(edit);

        // Save: the draft keeps the one scene left, and the screen closes.
        HouseJobs.click(screen.findViewById(R.id.photos_save_tv));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        HouseResourceBean stored = waitForStored(draft.getId(), "阳台");
        assertEquals(1, JSON.parseObject(stored.getVrTourUrl()).getJSONArray("romaing").size());

        // Leaving asks first.
        screen = start(draft);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm(R.string.back_save_tip);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noCameraNetworkAround() {
        // Only the home network is in range, so the screen finds no camera network.
        shadowOf(wifi).setScanResults(Arrays.asList(network("HomeWifi")));
        TakePhotosActivity screen = start(draft(1, 0));
        click(screen.findViewById(R.id.bed_gv), 0);
        ShadowLooper.idleMainLooper();

        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.wifi_sti_not_found), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // With no camera network found, the screen never enables a network.
        assertNull(shadowOf(wifi).getLastEnabledNetwork());
    }

    @Test
    public void aCameraThatDoesNotAnswerTimesOut() throws Exception {
        // The phone is already on the camera network under id 3, so the screen goes straight to
        // its dialog with no Wi-Fi switch.
        connect("STI_0042", 3);
        // Port 0 binds a free port; nothing ever reads from or writes to the socket, so the camera
        // task waits until its own timeout.
        try (ServerSocket silent = new ServerSocket(0)) {
            StartSocketTask.port = silent.getLocalPort();
            TakePhotosActivity screen = start(draft(1, 0));
            click(screen.findViewById(R.id.bed_gv), 0);
            confirm(R.string.start_take_pictrue);
            ShadowLooper.idleMainLooper();
            // The status panel shows while the connection is pending.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.status_layout).getVisibility());

            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("连接失败,若多次连接失败请重启设备后再试", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, screen.findViewById(R.id.status_layout).getVisibility());
            // After the timeout the toast appears, the panel is hidden and isScan is reset.
            assertFalse(screen.isScan);
        }
    }

    @Test
    public void aDraftGoneFromTheListIsNotSaved() {
        // opened from the drafts list by the id of a row that is no longer there
        TakePhotosActivity screen = Robolectric.buildActivity(TakePhotosActivity.class,
                new Intent(app, TakePhotosActivity.class).putExtra("dbId", 99L)).setup().get();
        HouseJobs.click(screen.findViewById(R.id.photos_save_tv));
        assertEquals(screen.getString(R.string.save_fail), ShadowToast.getTextOfLatestToast());
        // A count of 0 shows that the failed save inserted nothing.
        assertEquals(0, dao().count());
    }

    /** A draft as the resource form stores it before it opens this screen. */
    private HouseResourceBean draft(int bedrooms, int livingRooms) {
        HouseResourceBean bean = new HouseResourceBean();
        bean.setVrHouseType(2);
        bean.setVrHouseName("阳光小区3-201");
        bean.setVrHouseBedroom(bedrooms);
        bean.setVrHouseLivingroom(livingRooms);
        // insertOrReplace assigns the id; later changes to the bean reach the database only when
        // it is stored again.
        dao().insertOrReplace(bean);
        return bean;
    }

    private HouseResourceBeanDao dao() {
        // The app's session caches the objects it loads, so a load here may return the same object
        // that the test changed.
        return ((MainApp) app).getDaoSession().getHouseResourceBeanDao();
    }

    private TakePhotosActivity start(HouseResourceBean draft) {
        return Robolectric.buildActivity(TakePhotosActivity.class,
                new Intent(app, TakePhotosActivity.class).putExtra("houseResourceBean", draft)).setup().get();
    }

    private void connect(String ssid, int networkId) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static android.net.wifi.ScanResult network(String ssid) {
        // The BSSID ends in the SSID's length, for example "HomeWifi" gives 02:00:00:00:00:08; -50
        // dBm on 2412 MHz, which is channel 1.
        return ShadowScanResult.newInstance(ssid, "02:00:00:00:00:0" + ssid.length(), "[WPA2-PSK-CCMP]", -50, 2412);
    }

    private static void click(GridView grid, int position) {
        // The view is built through the adapter as the grid would build it, and the position also
        // serves as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private void addScene(GridView others, String name) {
        // The last cell of the other grid is the add cell, which opens the name dialog.
        click(others, others.getAdapter().getCount() - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_et)).setText(name);
        dialog.findViewById(R.id.sure_btn).performClick();
    }

    /** Waits for the dialog_layout dialog with this message and presses its "sure". */
    private void confirm(int message) {
        String text = app.getString(message);
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog can be null or of another layout before the awaited one appears.
            TextView tv = d == null ? null : d.findViewById(R.id.dialog_message_tv);
            return d != null && d.isShowing() && tv != null && text.equals(tv.getText().toString());
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
    }

    private static Intent waitForPreview(TakePhotosActivity screen) {
        ShadowActivity shadow = shadowOf(screen);
        // peek leaves the intent in place, so a loop turn that sees nothing consumes nothing.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Only PanoViewActivity is accepted, so a viewer of another kind fails here.
        assertEquals(PanoViewActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** The preview closes and its answer goes back to the shooting screen (the preview runs in a process of its own). */
    private static void returnResult(TakePhotosActivity screen, Intent preview, ActivityController<PanoViewActivity> pano) {
        // The preview must have finished itself; a preview that is still open is a failure.
        assertTrue(pano.get().isFinishing());
        ShadowActivity shadowPano = shadowOf(pano.get());
        pano.pause().stop().destroy();
        // receiveResult matches the intent to the request code that the screen used and calls its
        // onActivityResult.
        shadowOf(screen).receiveResult(preview, shadowPano.getResultCode(), shadowPano.getResultIntent());
    }

    private static String sceneDir(String tour) {
        return JSON.parseObject(tour).getJSONArray("romaing").getJSONObject(0).getString("img_url").replace("file://", "");
    }

    /** The draft as the database holds it (not the session's cached object), once the scene is in. */
    private HouseResourceBean waitForStored(long id, String sceneName) {
        // An array so that the lambda can hand the loaded row back out.
        HouseResourceBean[] stored = new HouseResourceBean[1];
        waitFor(() -> {
            // IdentityScopeType.None makes load build a new object from the row rather than return
            // a cached one.
            stored[0] = new DaoMaster(dao().getDatabase()).newSession(IdentityScopeType.None).getHouseResourceBeanDao().load(id);
            // Polls until the saved tour names the scene, since the screen writes it on another
            // thread.
            return stored[0].getVrTourUrl() != null && stored[0].getVrTourUrl().contains(sceneName);
        });
        return stored[0];
    }

    /** What the page's cordova.js does: opens the bridge, asks PanoViewPlugin for the tour, polls for the answer. */
    private static String askPluginForTour(WebView web) throws Exception {
        JsPromptResult init = new JsPromptResult(result -> { });
        // The gap_init:0 prompt opens the bridge; its result string is the numeric secret that
        // exec and the polls must pass.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "file:///android_asset/www/index.html", "", "gap_init:0", init);
        int secret = Integer.parseInt(init.getStringResult());
        ExposedJsApi bridge = (ExposedJsApi) shadowOf(web).getJavascriptInterface("_cordovaNative");
        // The answer comes with exec's own return when the plugin is quick, else from the polls after it.
        String[] messages = {bridge.exec(secret, "PanoViewPlugin", "test", "PanoViewPlugin1", "[]")};
        waitFor(() -> {
            if (messages[0] != null && !messages[0].isEmpty()) {
                return true;
            }
            try {
                // false marks the call as a poll rather than an online event.
                messages[0] = bridge.retrieveJsMessages(secret, false);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            return messages[0] != null && !messages[0].isEmpty();
        });
        return messages[0];
    }

    /** Idles the main looper (its clock 50 ms a turn) until the condition holds, 30 s at most. */
    private static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline, since the looper clock only advances through the idling below.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                // The sleep gives socket and AsyncTask threads real time to run between looper
                // turns.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
