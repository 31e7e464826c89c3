package com.raldenia.doctor.ui.customer;

import static com.raldenia.doctor.ui.me.Steps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.ClientListAdapter;
import com.raldenia.doctor.api.AddReportApi;
import com.raldenia.doctor.api.LoginApi;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.helper.AppConfig;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.AccountScreens;
import com.raldenia.doctor.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * What the customer tests share: a fresh backend stand-in with a logged-in agent in 杭州, the wait
 * for answers, the screens a tap starts, and reports made the way the report form makes them.
 */
public class Session {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** 张三 (shop bound) logs in with the app's login request; the home tab's city is 杭州. */
    public static void login() {
        // Every test that logs in starts from a reset backend.
        BackendServer.start();
        BackendServer.reset();
        LoginApi api = new LoginApi();
        api.setAccount("13800000001");
        api.setPassword("123456");
        // No error listener is given, so the wait below is the only thing that notices whether the
        // login went through.
        HttpClient.newInstance(context()).request(api, new BeanRequest.SuccessListener<UserBean>() {
            @Override
            public void onResponse(UserBean response) {
                UserHelper.getInstance(context()).saveBean(response.data);
            }
        });
        waitFor(() -> UserHelper.getInstance(context()).hasLogin());
        // Set only after the login is stored; screens that list projects show this city, and
        // ChooseHouseActivityTest checks it.
        UserHelper.getInstance(context()).updateUserCity(197, "杭州");
    }

    /**
     * Logs out, and leaves the settings as a fresh install has them (no city): the settings and
     * session singletons would otherwise carry this test's city into the next test.
     */
    public static void logout() {
        // The stored login is cleared through the live singleton before the singleton fields are
        // emptied.
        UserHelper.getInstance(context()).cleanLogin();
        try {
            for (Class<?> type : new Class<?>[]{AppConfig.class, UserHelper.class}) {
                for (Field field : type.getDeclaredFields()) {
                    // Only fields typed as their own class, the singleton slots, are cleared;
                    // set(null, ...) works only on static fields.
                    if (field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so that tearDown methods need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds (network answers come back on it). */
    public static void waitFor(BooleanSupplier condition) {
        try {
            // idleUntil throws the checked InterruptedException; wrapping it lets lambdas and
            // tests call this without a throws clause.
            AccountScreens.idleUntil(condition);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen the last tap started, created and shown. */
    public static <T extends Activity> T started(Class<T> type) {
        return startedController(type).get();
    }

    /** The same, with the controller that moves it through its life (back to it after another). */
    public static <T extends Activity> ActivityController<T> startedController(Class<T> type) {
        Intent intent;
        do { // the home tab's location request, whenever it comes, is the system's, not a screen
            // peek leaves the intent queued; only getNextStartedActivity takes it off.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        // Any screen other than the expected one fails here, and its intent has already been taken
        // off the queue.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume, so it is shown.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Reports a new client to a project, as the report form sends it. */
    public static void report(String name, String mobile, int projectId) {
        AddReportApi api = new AddReportApi();
        api.name = name;
        api.mobile = mobile;
        api.sex = 1;
        api.projectId = String.valueOf(projectId);
        // A one-element array, because the anonymous listener can change only the contents of a
        // final local.
        final boolean[] done = new boolean[1];
        HttpClient.newInstance(context()).request(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                done[0] = true;
            }
        });
        // Waits until the report is stored, so lists loaded afterwards include it.
        waitFor(() -> done[0]);
    }

    /**
     * Taps a view as a user does, a frame apart from the taps before and after it (the views'
     * click listeners drop a second click within the same frame).
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        // Idling after the click lets its posted work and requests run before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the first view in root whose text is this. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        tap(view);
    }

    /** Resets the toasts, taps the button and waits for a toast: its text. */
    public static String toastAfterTap(View button) {
        // Without this reset, a toast from an earlier step would end the wait at once.
        ShadowToast.reset();
        tap(button);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The customers tab of a new main screen, opened by its tab button. */
    public static MainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.tabGroup)).check(R.id.customerTab);
        return main;
    }

    /** The list of the type at this tab position. */
    public static SmartSwipeRefreshLayout list(MainActivity main, int position) {
        // The children of lists_layout are in tab order, with position 0 as the first type.
        return (SmartSwipeRefreshLayout) ((FrameLayout) main.findViewById(R.id.lists_layout)).getChildAt(position);
    }

    public static ClientListAdapter adapter(MainActivity main, int position) {
        return (ClientListAdapter) list(main, position).getRecyclerView().getAdapter();
    }

    /**
     * Callers wait on this type's adapter right after selecting it, because selecting it loads
     * that list.
     */
    public static void selectType(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(position).select();
    }
}
