package com.raldenia.doctor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import com.raldenia.map.ShadowAMapLocationClient;

import stubs.backend.BackendServer;

/**
 * The app's start (README): the backend stand-in, then the manifest's launcher activity in
 * Robolectric, its visible text printed and a PNG of its screen written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        // The device is in Hangzhou and the user lets the home tab locate it.
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.fixAt(30.2775, 120.1265, "杭州市");
        // Granted before setup(), so the home tab's location request finds both permissions held
        // and gets the fix set above.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // This returns null if the manifest declares no launcher activity, and the next line then
        // fails with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class comes from the manifest, so this test follows a change of launcher.
        // asSubclass throws if that class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Answers of the network arrive on the main thread: let them in for a while.
        for (int i = 0; i < 30; i++) {
            // Thirty rounds give about 3 s of both looper and wall time. Idling runs the tasks due
            // within the step, and the sleep gives network threads real time to post their
            // answers.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " ===");
        print(root);
        // createBitmap throws if layout left the decor view at width or height 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening it fails if target/ does not
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screen: target/start.png ===");
    }

    /**
     * Walks depth-first, so a group's own text prints before its children's.
     */
    private static void print(View view) {
        // Only what is on the screen: pages of a pager beside the shown one are left out.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are skipped so blank views add no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // A hidden group returns above, so none of its children are printed.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
