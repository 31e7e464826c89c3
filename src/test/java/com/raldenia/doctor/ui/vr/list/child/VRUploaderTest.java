/*
 * Robolectric tests of uploading local drafts from the VR list. A successful upload marks the
 * draft uploaded, clears its breakpoint record and turns the list to the online tab, where the VR
 * can be submitted. A draft whose tour data has no scene list gets no upload button. A failed
 * upload keeps a breakpoint holding its group id, so a retry joins the same group and the VR can
 * then go to review.
 */
package com.raldenia.doctor.ui.vr.list.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;

import com.raldenia.doctor.R;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.DaoSession;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.ui.vr.list.VRListActivity;
import com.raldenia.doctor.ui.vr.list.VrTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VRUploaderTest {

    /**
     * The session supplies both the draft DAO and the upload breakpoint DAO, and both are keyed by
     * the draft id.
     */
    private final DaoSession session = ((MainApp) RuntimeEnvironment.getApplication()).getDaoSession();

    @After
    public void tearDown() {
        VrTestSupport.logout();
    }

    /**
     * The decor view is fetched again on each call, so searches see the screen's latest state.
     */
    private static View screen(VRListActivity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void uploadedDraftGoesOnlineWithItsCover() throws Exception {
        VrTestSupport.login("13800000001");
        // The type 1 draft with two scenes shows on the list's opening page without any tab
        // change.
        HouseResourceBean draft = VrTestSupport.draft(1, "翠湖花园", VrTestSupport.scene("a1"), VrTestSupport.scene("a2"));
        // The cover points at out_pant.jpg in its own scene folder and is saved with update before
        // the list opens.
        draft.setVrCoverImage(new File(VrTestSupport.scene("cover"), "out_pant.jpg").getPath());
        session.getHouseResourceBeanDao().update(draft);
        VRListActivity activity = Robolectric.buildActivity(VRListActivity.class).setup().get();
        VrTestSupport.idleUntil(() -> VrTestSupport.find(screen(activity), "上传") != null);

        VrTestSupport.find(screen(activity), "上传").performClick();
        // the list turns to the online tab, where the new VR waits to be submitted
        VrTestSupport.idleUntil(() -> VrTestSupport.find(screen(activity), "提交审核") != null);
        assertNotNull(VrTestSupport.find(screen(activity), "未提交"));
        assertEquals("上传成功，可在线上列表查看", VrTestSupport.dialogMessage());
        // After upload, isUpload is 1 and no breakpoint record is left for the draft id.
        HouseResourceBean uploaded = session.getHouseResourceBeanDao().load(draft.getId());
        assertEquals(1, uploaded.getIsUpload());
        assertNull(session.getUploadBreakpointEntityDao().load(draft.getId()));
    }

    @Test
    public void aDraftWhoseTourLacksItsSceneListIsNotOfferedForUpload() throws Exception {
        VrTestSupport.login("13800000001");
        HouseResourceBean draft = VrTestSupport.draft(1, "翠湖花园", VrTestSupport.scene("c1"));
        // The tour data holds only a dpi value and no scene list, which is enough to hide 上传 and
        // leave only 继续拍照.
        draft.setVrTourUrl("{\"dpi\":\"480\"}");
        session.getHouseResourceBeanDao().update(draft);
        VRListActivity activity = Robolectric.buildActivity(VRListActivity.class).setup().get();
        VrTestSupport.idleUntil(() -> VrTestSupport.find(screen(activity), "继续拍照") != null);
        assertNull(VrTestSupport.find(screen(activity), "上传"));
    }

    @Test
    public void aFailedUploadResumesInItsGroup() throws Exception {
        VrTestSupport.login("13800000001");
        File second = new File(VrTestSupport.scene("b2"), "out_pant.jpg");
        // Deleting the second scene's image makes the upload fail partway, after a group has been
        // made.
        second.delete();
        HouseResourceBean draft = VrTestSupport.draft(3, "河景花园", VrTestSupport.scene("b1"), second.getParentFile());
        VRListActivity activity = Robolectric.buildActivity(VRListActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.renting_house_tab)).setChecked(true);
        // The rental tab is checked because the draft's type is 3.
        VrTestSupport.idleUntil(() -> VrTestSupport.find(screen(activity), "上传") != null);

        // the second image is missing: the upload stops, its group is kept
        VrTestSupport.find(screen(activity), "上传").performClick();
        // String.valueOf turns a not-yet-shown null message into "null", so the wait keeps polling
        // instead of throwing.
        VrTestSupport.idleUntil(() -> String.valueOf(VrTestSupport.dialogMessage()).startsWith("图片上传失败"));
        // The breakpoint keeps the group id as a string, and the draft stays with isUpload 0.
        String group = session.getUploadBreakpointEntityDao().load(draft.getId()).getGroupId();
        assertEquals(0, session.getHouseResourceBeanDao().load(draft.getId()).getIsUpload());

        // Calling scene("b2") again brings the missing image back before the retry.
        VrTestSupport.scene("b2");
        VrTestSupport.find(screen(activity), "上传").performClick();
        VrTestSupport.idleUntil(() -> VrTestSupport.find(screen(activity), "提交审核") != null);
        // The stored group id is compared as text with the breakpoint's, which shows the retry
        // joined the same group rather than making a new one.
        assertEquals(group, String.valueOf(session.getHouseResourceBeanDao().load(draft.getId()).getGroupId()));

        // one VR, whole: it can go to review
        VrTestSupport.find(screen(activity), "提交审核").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The 已提交审核 toast confirms that the single resumed VR could be submitted for review.
        VrTestSupport.idleUntil(() -> "已提交审核".equals(ShadowToast.getTextOfLatestToast()));
    }
}
