/*
 * Runs ScanManager shots against the local CameraServer under Robolectric with native graphics,
 * and checks the order of listener calls and the files a shot writes. Setup points the socket task
 * and the HTTP downloads at the server's ports and gives a connected Wi-Fi with a fixed SSID. Each
 * test shoots through shoot, which pumps the main looper until a finish or a failure arrives.
 * Failure cases point at ports whose sockets are already closed, or at a one-off socket that
 * answers the start command and hangs up.
 */
package com.belronia.sdk.ipano2.manager;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.belronia.sdk.ipano2.task.StartSocketTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.camera.CameraServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shot with the camera stand-in: the socket steps, the two downloads and the six-face cut.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanManagerTest {

    private Application app;

    @Before
    public void joinCameraWifi() throws Exception {
        // The server's ports are known only once it has started, so the static fields are set
        // after this call.
        CameraServer.start();
        StartSocketTask.host = "127.0.0.1";
        StartSocketTask.port = CameraServer.socketPort();
        ScanManager.httpPort = CameraServer.httpPort();
        app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // The shadow Wi-Fi reports a connection with this SSID.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("STI_0042");
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void shotDownloadsBothPicturesAndCutsSixFaces() {
        String target = app.getFilesDir() + "/pano/20240101120000/123456";
        List<String> calls = shoot(new ScanManager(app), target);

        assertEquals(Arrays.asList("init", "start", "scan", "stitch", "finish"), calls);
        // The stitched picture has to be exactly two faces wide.
        assertEquals(2 * CameraServer.FACE, BitmapFactory.decodeFile(target + "_one2two/one2two_pant.jpg").getWidth());
        for (int i = 0; i < 6; i++) {
            // Each of the six faces has to carry its own colour, as checked by assertFace.
            assertFace(CameraServer.FACE_COLORS[i], target + "/" + CameraServer.FACE_NAMES[i] + ".jpg");
        }
        // out_front has to match the first face's colour.
        assertFace(CameraServer.FACE_COLORS[0], target + "/out_front.jpg");
    }

    @Test
    public void failedShotLeavesThePoolUsableForTheNext() throws Exception {
        // Binding port 0 and then closing the socket leaves a port nothing listens on, so the
        // socket connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            StartSocketTask.port = closed.getLocalPort();
        }
        ScanManager sm = new ScanManager(app);
        String target = app.getFilesDir() + "/pano/retake/1";
        // Code 0 follows init, with no start.
        assertEquals(Arrays.asList("init", "failed 0"), shoot(sm, target));

        StartSocketTask.port = CameraServer.socketPort();
        // The same ScanManager succeeds once the port is restored, which shows the failed shot
        // left it usable.
        assertEquals(Arrays.asList("init", "start", "scan", "stitch", "finish"), shoot(sm, target));
    }

    @Test
    public void cameraClosingEarlyOrAFailedDownloadIsAFailureOnTheMainThread() throws Exception {
        String target = app.getFilesDir() + "/pano/closed/1";
        try (ServerSocket camera = new ServerSocket(0)) {
            StartSocketTask.port = camera.getLocalPort();
            // Reads one command line, replies START OK and closes, so the camera hangs up right
            // after start.
            new Thread(() -> {
                try (Socket shot = camera.accept()) {
                    new BufferedReader(new InputStreamReader(shot.getInputStream())).readLine();
                    shot.getOutputStream().write("START OK".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            // Hanging up after start ends in code 1.
            assertEquals(Arrays.asList("init", "start", "failed 1"), shoot(new ScanManager(app), target));
        }

        StartSocketTask.port = CameraServer.socketPort();
        try (ServerSocket closed = new ServerSocket(0)) {
            // With the HTTP port closed, the socket steps pass but the download fails, giving code
            // 3 after stitch.
            ScanManager.httpPort = closed.getLocalPort();
        }
        assertEquals(Arrays.asList("init", "start", "scan", "stitch", "failed 3"), shoot(new ScanManager(app), target));
    }

    /** Scans and waits on the main looper until the shot ends; the listener's calls in order. */
    private static List<String> shoot(ScanManager sm, String target) {
        // Synchronized because callbacks may arrive from worker threads while the loop reads the
        // list.
        List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        sm.setScanListener(new Recorder(calls));
        sm.scan(target, "客厅");
        long end = System.currentTimeMillis() + 20000;
        // Stops at finish, at any failure, or after 20 seconds. toString is searched because the
        // entries read "failed N", not just "failed".
        while (!calls.contains("finish") && !calls.toString().contains("failed") && System.currentTimeMillis() < end) {
            // Runs the main-thread callbacks posted so far; the sleep gives worker threads time to
            // progress.
            ShadowLooper.idleMainLooper();
            sleep();
        }
        return calls;
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The face's middle (JPEG shifts colours a little; the label sits in the middle, so off it). */
    private static void assertFace(int rgb, String path) {
        Bitmap face = BitmapFactory.decodeFile(path);
        assertEquals(path, CameraServer.FACE, face.getWidth());
        // Samples a quarter of the way across and down, away from the centre label. Each channel
        // must be within 15 of the expected colour.
        int pixel = face.getPixel(CameraServer.FACE / 4, CameraServer.FACE / 4);
        assertTrue(path, Math.abs(Color.red(pixel) - Color.red(rgb)) < 16
                && Math.abs(Color.green(pixel) - Color.green(rgb)) < 16
                && Math.abs(Color.blue(pixel) - Color.blue(rgb)) < 16);
    }

    private static class Recorder implements ScanManager.ScanListener {
        private final List<String> calls;

        Recorder(List<String> calls) {
            this.calls = calls;
        }

        /**
         * Every callback becomes a short string, so any Wi-Fi call would show up as an extra entry
         * in the exact-list asserts.
         */
        public void handle_wifi_open(int state) { calls.add("wifi open " + state); }
        public void handle_start_ok() { calls.add("start"); }
        public void handle_scan_ok() { calls.add("scan"); }
        public void handle_stitch_ok() { calls.add("stitch"); }
        public void handle_scan_init() { calls.add("init"); }
        public void handle_scan_finish() { calls.add("finish"); }
        public void handleFailed(int errorCode) {
            // A failure reported off the main looper gets a suffix, so the exact-list asserts
            // catch it.
            calls.add("failed " + errorCode + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
        }
        public void handle_filter_wifilist(List<ScanResult> wifiList) { calls.add("wifi list"); }
        public void handle_wifi_connectSuccess(String wifiName) { calls.add("wifi " + wifiName); }
        public void handle_wifi_error(int i) { calls.add("wifi error " + i); }
        public void handle_wifi_password_set(String wifiName) { calls.add("wifi password"); }
    }
}
