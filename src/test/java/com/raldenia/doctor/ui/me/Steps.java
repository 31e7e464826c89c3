package com.raldenia.doctor.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.doctor.api.LoginApi;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * What the "me" tests do as the user and the device: log in, wait for answers, follow the screens
 * the app starts, hand back results, pick a photo.
 */
public final class Steps {

    /** A fresh backend and the given seed account logged in (null: nobody), as the login page does. */
    public static void login(String mobile) {
        // start() then reset(), so each test begins from the seed accounts and any password
        // changed by an earlier test is restored.
        BackendServer.start();
        BackendServer.reset();
        // Cleared before saving, so login(null) also removes an earlier account.
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
        if (mobile != null) {
            // The seed accounts' password, as the password test's first old password shows.
            UserHelper.getInstance(RuntimeEnvironment.getApplication()).saveBean(loginAs(mobile, "123456").data);
        }
    }

    /** The answer of a login, through the app's LoginApi; its message when refused. */
    public static UserBean loginAs(String mobile, String password) {
        final UserBean[] answer = new UserBean[1];
        LoginApi api = new LoginApi();
        api.setAccount(mobile);
        api.setPassword(password);
        HttpClient.newInstance(RuntimeEnvironment.getApplication()).request(api, new BeanRequest.SuccessListener<UserBean>() {
            @Override
            public void onResponse(UserBean response) {
                answer[0] = response;
            }
        }, error -> answer[0] = new UserBean());
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** The app opened last by openMeTab. */
    public static ActivityController<MainActivity> app;

    /** The app started on its "me" tab, once the account is shown (or the login screen opened). */
    public static MainActivity openMeTab() {
        // "showMeTab" opens MainActivity straight on the me page.
        app = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showMeTab", true)).setup();
        MainActivity main = app.get();
        // the home page asks for the location first: the system's request, not a screen of the app
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The permission request is taken off the queue so that started() and next() see the app's
        // own screens.
        if (asked != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        final TextView name = main.findViewById(com.raldenia.doctor.R.id.nameTextView);
        // Without a login no name ever comes. Callers then wait for the login screen themselves.
        if (UserHelper.getInstance(main).hasLogin()) {
            await(() -> name.getText().length() > 0);
        }
        return main;
    }

    /**
     * Checks the condition before each round, for up to 300 rounds. Each round runs 50 ms of
     * main-looper time and sleeps 10 ms of real time. The sleep gives at least 3 s of real time in
     * all for work off the main thread.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails with "timed out" if the condition still does not hold after the last round.
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void awaitToast(String text) {
        // String.valueOf turns a missing toast into "null", so the comparison never throws.
        await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The intent of the next screen the app started, which must be of the given class. */
    public static Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent fails this assertion instead of throwing a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen the app started, running. */
    public static <T extends Activity> T next(Class<T> screen) {
        // setup() runs the screen through create, start and resume.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** Hands the closed screen's result to the screen that started it with that intent. */
    public static void returnTo(Activity caller, Intent started, Activity closed) {
        // A screen that has not finished has no result to hand back.
        assertTrue(closed.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    /** A tap; then the screen settles (ButterKnife takes a second tap only after that). */
    public static void click(Activity activity, int id) {
        // performClick() is true only when a click listener is set, so a row without one fails
        // here.
        assertTrue(activity.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static Dialog dialog() {
        // The dialog shown last, even if it has since been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view of the dialog showing this text. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null && view.performClick());
    }

    /** The first view, root included, depth first, whose text is this; else null. */
    public static View find(View view, String text) {
        // contentEquals compares characters only, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The device has the camera and storage permissions, a gallery, a camera and a crop app. */
    public static void deviceWithPhotos() throws Exception {
        // Granted so that no permission request interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        // The gallery only answers pick intents with content data.
        pick.addDataScheme("content");
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addDataType("image/*");
        install(pick, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE), crop);
        // FileProvider keeps the folders of the first test's device for the whole JVM.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static void install(IntentFilter... filters) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (IntentFilter filter : filters) {
            // One activity per filter, named after its action, all in one package.
            ComponentName app = new ComponentName("com.example.photos", filter.getAction(0));
            pm.addActivityIfNotPresent(app);
            // Implicit starts resolve only to activities with the default category.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(app, filter);
        }
    }

    /** A photo file, as the gallery, the camera or the crop app writes it. */
    public static File photo(File file) throws Exception {
        // A 40 × 30 blue PNG. Any existing file is overwritten.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Plays the crop app: writes the cropped photo where the crop intent asks, then returns it. */
    public static void crop(Activity caller) throws Exception {
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // getPath() of the output Uri gives the crop target. This needs a file Uri.
        photo(new File(((android.net.Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result intent is empty, since the cropped photo is only in the file.
        shadowOf(caller).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }
}
