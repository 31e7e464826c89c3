/*
 * Robolectric tests of the second-hand tab's local draft list. Each test logs in, seeds online VRs
 * and their review results through BackendServer, and writes HouseResourceBean drafts to the app's
 * DAO. It then opens VRListActivity on the second-hand tab and waits for a known row. Rows are
 * found by their full address text, and the test checks each row's labels and buttons and the
 * intent that each button starts. Review results must exist before the activity opens, because the
 * list applies them while it loads. tearDown logs out after every test.
 */
package com.raldenia.doctor.ui.vr.list.child;

import static com.raldenia.doctor.ui.me.Steps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.raldenia.doctor.R;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.HouseResourceBeanDao;
import com.raldenia.doctor.ui.resource.PanoViewWatchActivity;
import com.raldenia.doctor.ui.resource.ResourceInfoActivity;
import com.raldenia.doctor.ui.resource.TakePhotosActivity;
import com.raldenia.doctor.ui.vr.list.VRListActivity;
import com.raldenia.doctor.ui.vr.list.VRListSecondHandHouseFragment;
import com.raldenia.doctor.ui.vr.list.VrTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * The 1600dp-high screen qualifier gives the list room, so the seeded rows can all be laid out and
 * found in the decor view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VRListLocalFragmentTest {

    /**
     * The DAO comes from the application's DaoSession, the same store the list reads, so updates
     * made here are seen by the list and deletions made by the list can be checked here.
     */
    private final HouseResourceBeanDao dao = ((MainApp) RuntimeEnvironment.getApplication()).getDaoSession().getHouseResourceBeanDao();

    @After
    public void tearDown() {
        // Logging out after each test keeps one test's session from carrying into the next test's
        // login.
        VrTestSupport.logout();
    }

    /** A draft that went up as this group and waits for its review. */
    private HouseResourceBean uploaded(String community, int groupId) throws Exception {
        // Builds a one-scene second-hand draft, then marks it uploaded and ties it to a group id
        // before saving it with update, so the list sees it as an upload. For example,
        // uploaded("枫林小区", rejected) links the draft to the group whose review was refused.
        HouseResourceBean bean = VrTestSupport.draft(2, community, VrTestSupport.scene(community));
        bean.setIsUpload(1);
        bean.setGroupId(groupId);
        dao.update(bean);
        return bean;
    }

    /**
     * setup() runs the activity through create, start and resume. The second-hand tab is then
     * checked, and the method returns only once the given row text is on screen, which means the
     * list load has finished.
     */
    private static VRListActivity secondHandDrafts(String row) throws Exception {
        VRListActivity activity = Robolectric.buildActivity(VRListActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.second_house_tab)).setChecked(true);
        VrTestSupport.idleUntil(() -> VrTestSupport.find(activity.getWindow().getDecorView(), row) != null);
        return activity;
    }

    /**
     * Four drafts are used: ready is complete, half has an unshot scene, and refused and approved
     * are uploads whose groups have been reviewed.
     */
    @Test
    public void draftsShowTheirStateAndActionsWithReviewResults() throws Exception {
        VrTestSupport.login("13800000001");
        int rejected = VrTestSupport.onlineVr(2, "枫林小区", true);
        int passed = VrTestSupport.onlineVr(2, "桂花小区", true);
        // The third argument to auditVr is the reason that the refused row's dialog must show
        // later.
        BackendServer.auditVr(rejected, false, "照片模糊");
        BackendServer.auditVr(passed, true, "");
        HouseResourceBean ready = VrTestSupport.draft(2, "阳光小区", VrTestSupport.scene("s1"));
        // The trailing null scene leaves this draft with a scene not yet shot.
        HouseResourceBean half = VrTestSupport.draft(2, "半山小区", VrTestSupport.scene("s2"), null);
        HouseResourceBean refused = uploaded("枫林小区", rejected);
        HouseResourceBean approved = uploaded("桂花小区", passed);
        VRListActivity activity = secondHandDrafts("西湖区枫林小区1幢101");
        View list = activity.getWindow().getDecorView();

        // the review results came in: the approved draft is gone, the refused one tells why
        assertNull(dao.load(approved.getId()));
        // The list load removed the approved draft from the DAO, as the assertion just above
        // checks, and it also dropped that draft's row.
        assertNull(VrTestSupport.find(list, "西湖区桂花小区1幢101"));
        assertNotNull(VrTestSupport.inRow(list, "西湖区枫林小区1幢101", "审核未通过"));
        VrTestSupport.click(VrTestSupport.inRow(list, "西湖区枫林小区1幢101", "查看原因"));
        // The reason dialog shows exactly the text that was passed to auditVr.
        assertEquals("照片模糊", VrTestSupport.dialogMessage());
        VrTestSupport.click(VrTestSupport.inRow(list, "西湖区枫林小区1幢101", "重新拍照"));
        // Re-shooting starts TakePhotosActivity with the draft's DAO id in the long extra "dbId".
        // The default of 0 makes an absent extra fail the assertion.
        assertEquals((long) refused.getId(), started(TakePhotosActivity.class).getLongExtra("dbId", 0));

        // a draft with a scene not shot yet can only be continued
        assertNull(VrTestSupport.inRow(list, "西湖区半山小区1幢101", "查看"));
        // The half draft offers only 继续拍照. That button opens ResourceInfoActivity with the
        // serialized bean, and the test compares ids rather than objects.
        VrTestSupport.click(VrTestSupport.inRow(list, "西湖区半山小区1幢101", "继续拍照"));
        assertEquals(half.getId(), ((HouseResourceBean) started(ResourceInfoActivity.class)
                .getSerializableExtra("houseResourceBean")).getId());

        // A complete draft opens PanoViewWatchActivity, carrying the bean in the same extra.
        VrTestSupport.click(VrTestSupport.inRow(list, "西湖区阳光小区1幢101", "查看"));
        assertEquals(ready.getId(), ((HouseResourceBean) started(PanoViewWatchActivity.class)
                .getSerializableExtra("houseResourceBean")).getId());
        VrTestSupport.click(VrTestSupport.inRow(list, "西湖区阳光小区1幢101", "编辑"));
        Intent edit = started(ResourceInfoActivity.class);
        assertEquals(1, edit.getIntExtra("isEdit", 0));
        // houseType echoes the 2 that was passed as the first argument to draft.
        assertEquals(2, edit.getIntExtra("houseType", 0));

        VrTestSupport.click(VrTestSupport.inRow(list, "西湖区阳光小区1幢101", "删除"));
        // Deleting asks first, and dialog_sure in the latest dialog confirms.
        VrTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        // The test waits for the row to leave, then counts matching ids with a query so the stored
        // record's removal is checked, not just the view.
        VrTestSupport.idleUntil(() -> VrTestSupport.find(list, "西湖区阳光小区1幢101") == null);
        assertEquals(0, dao.queryBuilder().where(HouseResourceBeanDao.Properties.Id.eq(ready.getId())).count());
    }

    @Test
    public void theStatusMenuPicksDraftsAndUnreviewedUploadsStayHidden() throws Exception {
        VrTestSupport.login("13800000001");
        VrTestSupport.draft(2, "阳光小区", VrTestSupport.scene("s1"));
        // Group ids 77 and 78 are not created through onlineVr in this test.
        uploaded("河景小区", 77);
        HouseResourceBean refused = uploaded("枫林小区", 78);
        // setIsReview(1) is persisted with update before the list opens, so the list loads it with
        // that flag.
        refused.setIsReview(1);
        dao.update(refused);
        VRListActivity activity = secondHandDrafts("西湖区枫林小区1幢101");
        View list = activity.getWindow().getDecorView();
        // Under the default status, the unreviewed upload 河景小区 has no row.
        assertNull(VrTestSupport.find(list, "西湖区河景小区1幢101"));

        // The status spinner lives on the second-hand page fragment, not on the activity.
        Spinner menu = VrTestSupport.page(activity, VRListSecondHandHouseFragment.class).findViewById(R.id.status_spinner);
        // Position 2 hides the plain draft and keeps the reviewed upload.
        menu.setSelection(2);
        VrTestSupport.idleUntil(() -> VrTestSupport.find(list, "西湖区阳光小区1幢101") == null);
        assertNotNull(VrTestSupport.find(list, "西湖区枫林小区1幢101"));
        // Position 1 does the reverse, showing the plain draft and hiding the reviewed upload.
        menu.setSelection(1);
        VrTestSupport.idleUntil(() -> VrTestSupport.find(list, "西湖区枫林小区1幢101") == null);
        assertNotNull(VrTestSupport.find(list, "西湖区阳光小区1幢101"));
    }
}
