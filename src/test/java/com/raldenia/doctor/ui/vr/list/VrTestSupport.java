package com.raldenia.doctor.ui.vr.list;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.doctor.api.LoginApi;
import com.raldenia.doctor.api.UploadVRApi;
import com.raldenia.doctor.api.VRSubmitReviewApi;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.UploadVRBean;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.vr.list.child.VRUploader;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * Test ground of the VR library: a seed account signed in against the backend stand-in (Qiniu's
 * upload host there too), drafts as the shooting screen leaves them, VRs already online.
 */
public final class VrTestSupport {

    /** 13800000001 may shoot VRs, 13800000002 may not; the stand-in starts from its seed. */
    public static UserBean.Data login(String mobile) throws InterruptedException {
        // The server is reset on every login, so each test starts from the seed data whatever an
        // earlier test stored.
        BackendServer.start();
        BackendServer.reset();
        // Scene uploads go to BackendServer's port and never reach Qiniu's own host.
        VRUploader.upHost = "127.0.0.1:" + BackendServer.PORT;
        return signIn(mobile);
    }

    /** Another account signs in; the stand-in keeps what it holds. */
    public static UserBean.Data signIn(String mobile) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginApi api = new LoginApi();
        api.setAccount(mobile);
        // Both seed accounts use this password.
        api.setPassword("123456");
        UserBean.Data user = request(api, UserBean.class).data;
        UserHelper.getInstance(app).saveBean(user);
        return user;
    }

    public static void logout() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    /** Sends a request of the app and waits for its answer. */
    public static <T extends BaseBean> T request(com.raldenia.common.api.ApiV2 api, final Class<T> type) throws InterruptedException {
        // The one-slot array lets the callback, which can only capture effectively final locals,
        // hand the answer out.
        final Object[] answer = new Object[1];
        HttpClient.newInstance(RuntimeEnvironment.getApplication()).request(api, type, new BeanRequest.SuccessListener<T>() {
            @Override
            public void onResponse(T response) {
                answer[0] = response;
            }
        }, error -> {
            throw new AssertionError(error.getMessage());
        });
        // Answers are delivered on the main looper, which runs only when idled, so the wait has to
        // keep idling it.
        idleUntil(() -> answer[0] != null);
        return type.cast(answer[0]);
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The wait is capped at 15 s. Each round sleeps 20 ms so network threads can advance, then
        // runs up to 50 ms of posted main-looper work.
        long end = System.currentTimeMillis() + 15000;
        // Work that is already posted runs before the first check.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The view of the house-type page (new, second-hand, rental) of the VR library. */
    public static View page(VRListActivity activity, Class<? extends Fragment> page) {
        // The house-type pages are child fragments of the fragment at android.R.id.content. The
        // result is null when no page of that class is attached.
        Fragment main = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** A tap; the looper then runs what it posted (ButterKnife takes taps again only after that). */
    public static void click(View view) {
        // The test fails when the view has no click listener, because performClick then returns
        // false.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The shown TextView (or button) with this text, else null. */
    public static TextView find(View view, String text) {
        // A hidden view and everything under it is skipped, so only something a user could see
        // matches. The first match in depth-first order wins.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The button of the list row (card) that shows this title. */
    public static TextView inRow(View list, String title, String button) {
        View row = find(list, title);
        // The search climbs to the enclosing CardView so the button is looked for within that row
        // only. A title outside any card gives null.
        while (row != null && !(row instanceof android.support.v7.widget.CardView)) {
            row = (View) row.getParent();
        }
        return row == null ? null : find(row, button);
    }

    /** The message of the dialog shown last, else null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The result is null when the dialog has no android.R.id.message view.
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** A scene folder as the camera leaves it: the six-face strip out_pant.jpg. */
    public static File scene(String name) throws IOException {
        // The folder is filesDir/pano/<name>. The file holds only a few bytes naming the scene,
        // not image data.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pano/" + name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "out_pant.jpg"))) {
            out.write(("strip of " + name).getBytes("UTF-8"));
        }
        return dir;
    }

    /** A saved draft of the signed-in user with these scene folders (a null folder: not shot yet). */
    public static HouseResourceBean draft(int houseType, String community, File... scenes) {
        // Example with two scenes, the second null:
        // {"romaing":[{"name":"房间1","img_url":"<path>"},{"name":"房间2"}],"dpi":"480"}. Paths are
        // not escaped, so they must be free of quotes and backslashes.
        StringBuilder tour = new StringBuilder("{\"romaing\":[");
        for (int i = 0; i < scenes.length; i++) {
            tour.append(i > 0 ? "," : "").append("{\"name\":\"房间").append(i + 1).append("\"")
                    .append(scenes[i] == null ? "" : ",\"img_url\":\"" + scenes[i].getPath() + "\"").append("}");
        }
        HouseResourceBean bean = new HouseResourceBean();
        // A user must be signed in, since the draft carries that user's id.
        bean.setUserId(UserHelper.getInstance(RuntimeEnvironment.getApplication()).getUserBean().getUserId());
        bean.setVrHouseType(houseType);
        bean.setVrHouseCity("杭州");
        bean.setVrHouseRegion("西湖区");
        bean.setCommunity(community);
        bean.setVrHouseName(community + "3室");
        bean.setVrHouseBuiding("1幢");
        bean.setVrRoomNumber("101");
        bean.setVrHouseBedroom(3);
        bean.setVrTourUrl(tour.append("],\"dpi\":\"480\"}").toString());
        ((MainApp) RuntimeEnvironment.getApplication()).getDaoSession().getHouseResourceBeanDao().insertOrReplace(bean);
        return bean;
    }

    /** A VR of the signed-in user with one uploaded scene, as a finished upload leaves it; submitted for review if asked. */
    public static int onlineVr(int houseType, String community, boolean submit) throws Exception {
        // This asks the server for an upload key and token, stores bytes through Qiniu's
        // UploadManager at upHost, and then submits for review if asked.
        Application app = RuntimeEnvironment.getApplication();
        HouseResourceBean bean = new HouseResourceBean();
        bean.setVrHouseType(houseType);
        bean.setCommunity(community);
        UploadVRApi api = new UploadVRApi(bean);
        api.setScenesName("客厅");
        // The app upload token saved at login is what is sent as the upload URL.
        api.setUploadUrl(UserHelper.getInstance(app).getUserBean().getAppUploadToken());
        UploadVRBean scene = request(api, UploadVRBean.class);
        final boolean[] stored = new boolean[1];
        // A zone with upHost as its only host sends the put to BackendServer. The flag takes
        // info.isOK(), so a failed put ends in the "timed out" assertion rather than failing at
        // once.
        new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{VRUploader.upHost})).build())
                .put("strip".getBytes("UTF-8"), scene.getKey(), scene.getToken(), (key, info, res) -> stored[0] = info.isOK(), null);
        idleUntil(() -> stored[0]);
        if (submit) {
            VRSubmitReviewApi review = new VRSubmitReviewApi();
            review.setGroupId(scene.getGroupid());
            request(review, BaseBean.class);
        }
        // The group id is what auditVr and the review and collect requests take.
        return scene.getGroupid();
    }
}
