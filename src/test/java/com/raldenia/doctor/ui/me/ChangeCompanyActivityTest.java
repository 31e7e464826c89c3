/*
 * Covers asking to change shop: the code is looked up as it is typed, a business card photo is
 * chosen, and the request is submitted for review. Both photo options are tapped, and the intents
 * they start are read from the application's shadow. The picked file's bytes are compared before
 * and after submitting, and the Me tab is checked for the review state once the screen returns.
 */
package com.raldenia.doctor.ui.me;

import static com.raldenia.doctor.ui.me.Steps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeCompanyActivityTest {

    @After
    public void logout() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    @Test
    public void asksForAChangeOfShopWithABusinessCard() throws Exception {
        // This account already has a shop, so the bind row opens the change screen instead of the
        // bind screen.
        login("13800000001");
        deviceWithPhotos();
        MainActivity main = openMeTab();
        click(main, R.id.bindStoreLayout);
        Intent changeIntent = started(ChangeCompanyActivity.class);
        ChangeCompanyActivity change = Robolectric.buildActivity(ChangeCompanyActivity.class, changeIntent).setup().get();
        // typing goes on at once through nine characters (the lookup waits a second for a tenth)
        long typing = System.currentTimeMillis();
        // Nine characters must go through with no one-second wait; only the tenth starts the
        // lookup.
        type(change, R.id.change_storeid_edittext, "310100000");
        assertTrue(System.currentTimeMillis() - typing < 1000);
        type(change, R.id.change_storeid_edittext, "3101000001");
        // The shop name filled in by the lookup is what the await watches for, and the company is
        // checked after it.
        await(() -> "浦东张江店".equals(text(change, R.id.change_store_edittext)));
        assertEquals("申城地产", text(change, R.id.change_company_edittext));

        click(change, R.id.change_businesscard);
        dialog().findViewById(R.id.take_a_picture_view).performClick();
        // The take_a_picture_view option starts a camera capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        click(change, R.id.change_businesscard);
        // The pick_from_camera_view option starts an ACTION_PICK, which is the one the test
        // answers with a file.
        dialog().findViewById(R.id.pick_from_camera_view).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File card = photo(new File(Environment.getExternalStorageDirectory(), "card.png"));
        // The bytes are kept so the file can be compared after submitting.
        byte[] original = Files.readAllBytes(card.toPath());
        // receiveResult delivers the picked file's URI as though the picker had returned it.
        shadowOf(change).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        // submit waits for the card's compression
        assertFalse(change.findViewById(R.id.changeCom_sumbit).isEnabled());
        await(() -> change.findViewById(R.id.changeCom_sumbit).isEnabled());

        click(change, R.id.changeCom_sumbit);
        dialog().findViewById(R.id.dialog_sure).performClick();
        awaitToast("已提交，请等待审核");
        // the gallery's own photo is left as it was
        assertArrayEquals(original, Files.readAllBytes(card.toPath()));
        returnTo(main, changeIntent, change);
        // After returning, the Me tab reads 审核中, the pending review.
        await(() -> "审核中".equals(text(main, R.id.unbindStoreTipTextView)));
    }
}
