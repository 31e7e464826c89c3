/*
 * Walks through sending feedback. An empty submit is refused, naming both missing fields. A camera
 * photo arrives after the screen was recreated. A type is picked on FeedBackDetailActivity, and a
 * gallery photo is added. Text and phone are then filled in and submitted, and the test waits for
 * the thank-you toast and the screen finishing. Native graphics mode makes bitmaps carry real
 * pixel data while photos are decoded and cropped.
 */
package com.raldenia.doctor.ui;

import static com.raldenia.doctor.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectFeedBackActivityTest {

    /**
     * Clears the login after the test so later tests start logged out.
     */
    @After
    public void logout() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    @Test
    public void sendsFeedbackWithATypeAndAPhoto() throws Exception {
        login("13800000001");
        deviceWithPhotos();
        ProjectFeedBackActivity.startActivity(RuntimeEnvironment.getApplication());
        ActivityController<ProjectFeedBackActivity> screen = Robolectric.buildActivity(ProjectFeedBackActivity.class,
                started(ProjectFeedBackActivity.class)).setup();
        ProjectFeedBackActivity feedback = screen.get();

        // Nothing filled in: refused.
        click(feedback, R.id.tv_commit);
        // Both missing-field messages are joined by a newline into one toast.
        assertEquals("问题描述不能为空\n选择问题不能为空", ShadowToast.getTextOfLatestToast());

        // A camera photo arrives though the system recreated the screen while the camera was open.
        click(feedback, R.id.iv_poto);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        // The request code is taken before recreating, so the result can be sent to the new
        // instance under the same code.
        int camera = shadowOf(feedback).getNextStartedActivityForResult().requestCode;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Recreating gives a new activity instance, so feedback must point at it before the result
        // arrives.
        feedback = screen.recreate().get();
        // The result intent carries no data, so the photo must be found without it.
        shadowOf(feedback).callOnActivityResult(camera, Activity.RESULT_OK, new Intent());
        crop(feedback);
        // The first photo slot becomes visible after the crop.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_poto1).getVisibility());

        click(feedback, R.id.rl_feedback);
        Intent typeIntent = started(FeedBackDetailActivity.class);
        FeedBackDetailActivity types = Robolectric.buildActivity(FeedBackDetailActivity.class, typeIntent).setup().get();
        types.findViewById(R.id.tv_slow).performClick();
        // Hands the type screen's result back to the feedback screen as the result of the captured
        // intent.
        returnTo(feedback, typeIntent, types);
        assertEquals("卡顿", text(feedback, R.id.tv_type));

        click(feedback, R.id.iv_poto);
        AlertDialog choose = (AlertDialog) dialog();
        choose.getListView().performItemClick(null, 0, 0);
        // List item 0 starts a picker, whose intent is taken here so the result can be matched to
        // it.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File picked = photo(new File(Environment.getExternalStorageDirectory(), "screen.png"));
        // receiveResult finds the request code that belongs to this intent and delivers the file
        // Uri of the generated picture as the picked data.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(feedback);
        // The second photo goes into the second slot.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_poto2).getVisibility());

        type(feedback, R.id.et_text, "列表加载很慢");
        type(feedback, R.id.et_phone, "13800000001");
        click(feedback, R.id.tv_commit);
        // Waits for the server's answer shown as this toast, after which the screen finishes.
        awaitToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }
}
