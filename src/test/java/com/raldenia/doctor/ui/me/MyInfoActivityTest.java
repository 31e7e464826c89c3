/*
 * Walks the profile editor opened from the me tab. The name changes through ModifyUserNameActivity
 * and its result, and sex and birthday change through dialogs. The avatar changes through a
 * gallery pick or a camera shot, each followed by a crop that Steps.crop answers. deviceWithPhotos
 * must run first, so the permissions are granted and the pick, capture and crop intents resolve.
 */
package com.raldenia.doctor.ui.me;

import static com.raldenia.doctor.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.widget.wheel.WheelCascadeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyInfoActivityTest {

    @After
    public void logout() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    @Test
    public void editsNameSexBirthdayAndAvatar() throws Exception {
        login("13800000001");
        deviceWithPhotos();
        MainActivity main = openMeTab();
        click(main, R.id.infoLayout);
        // Kept as an ActivityController so it can be recreated later. It is built from the intent
        // the infoLayout tap started, which started() checks is for MyInfoActivity.
        ActivityController<MyInfoActivity> screen = Robolectric.buildActivity(MyInfoActivity.class, started(MyInfoActivity.class)).setup();
        MyInfoActivity info = screen.get();
        assertEquals("张三", text(info, R.id.nameTextView));
        assertEquals("男", text(info, R.id.sexTextView));

        click(info, R.id.nameLayout);
        Intent edit = started(ModifyUserNameActivity.class);
        ModifyUserNameActivity name = Robolectric.buildActivity(ModifyUserNameActivity.class, edit).setup().get();
        type(name, R.id.nameEditText, "王五");
        click(name, R.id.confirmBtn);
        await(name::isFinishing);
        returnTo(info, edit, name);
        assertEquals("王五", text(info, R.id.nameTextView));

        click(info, R.id.sexLayout);
        ((WheelCascadeView) dialog().findViewById(R.id.wheelCascadeView)).setSelectedIds(1);
        dialog().findViewById(R.id.positiveBtn).performClick();
        await(() -> "女".equals(text(info, R.id.sexTextView)));

        click(info, R.id.birthdayLayout);
        // Confirming the date dialog untouched is expected to store today's date, formatted here
        // the same way for comparison.
        dialog().findViewById(R.id.okBtn).performClick();
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        await(() -> today.equals(text(info, R.id.birthdayTextView)));

        // A photo from the gallery, cropped, becomes the avatar.
        click(info, R.id.headerLayout);
        clickText(dialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The gallery's result is a file URI to a PNG written to external storage. crop then
        // answers the crop intent this result triggers.
        File picked = photo(new File(Environment.getExternalStorageDirectory(), "DCIM.png"));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(info);
        awaitToast("头像修改成功");

        // A camera photo is cropped too, the screen made anew while the camera was open.
        click(info, R.id.headerLayout);
        clickText(dialog().getWindow().getDecorView(), "拍照");
        Intent shot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The camera's photo is written to the external cache directory under the name the
        // EXTRA_OUTPUT URI ends with.
        photo(new File(info.getExternalCacheDir(), ((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
        // recreate() swaps in a new MyInfoActivity, and the camera and crop results go to that
        // instance, so the flow must survive losing the first one.
        MyInfoActivity again = screen.recreate().get();
        shadowOf(again).receiveResult(shot, Activity.RESULT_OK, new Intent());
        crop(again);

        // Back on the "me" tab, the new name and sex show.
        again.finish();
        // After a pause and resume of MainActivity, the me tab is expected to show the saved name
        // and the R.drawable.famale sex icon.
        app.pause().resume();
        await(() -> "王五".equals(text(main, R.id.nameTextView)));
        assertEquals(R.drawable.famale, shadowOf(((android.widget.ImageView) main.findViewById(R.id.sexImageView)).getDrawable()).getCreatedFromResId());
    }
}
