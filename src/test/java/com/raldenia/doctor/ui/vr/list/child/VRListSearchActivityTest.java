/*
 * Robolectric test that the search screen opened from the list searches only the local drafts of
 * the tab on show. Two second-hand drafts and one draft of type 3 are seeded, and the list is
 * switched to the second-hand tab before the search icon is tapped. A keyword search must match
 * only the second-hand draft, and uploading from the results removes that row, marks the draft
 * uploaded and keeps the search screen open.
 */
package com.raldenia.doctor.ui.vr.list.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.raldenia.doctor.R;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.ui.vr.list.VRListActivity;
import com.raldenia.doctor.ui.vr.list.VrTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VRListSearchActivityTest {

    @After
    public void tearDown() {
        VrTestSupport.logout();
    }

    @Test
    public void searchFindsDraftsOfTheTabOnShowAndUploadsFromThere() throws Exception {
        VrTestSupport.login("13800000001");
        VrTestSupport.draft(2, "阳光小区", VrTestSupport.scene("s1"));
        HouseResourceBean river = VrTestSupport.draft(2, "河景花园", VrTestSupport.scene("s2"));
        // This draft also contains 河景 but uses type 3, so its absence shows the tab filter at
        // work.
        VrTestSupport.draft(3, "河景公寓", VrTestSupport.scene("s3"));
        VRListActivity list = Robolectric.buildActivity(VRListActivity.class).setup().get();
        ((RadioButton) list.findViewById(R.id.second_house_tab)).setChecked(true);
        // The test waits for the second-hand rows so the tab is in place before the search opens.
        VrTestSupport.idleUntil(() -> VrTestSupport.find(list.getWindow().getDecorView(), "西湖区阳光小区1幢101") != null);

        VrTestSupport.click(list.findViewById(R.id.search_icon));
        Intent started = shadowOf(list).getNextStartedActivity();
        // The intent started by the search icon is turned into the search activity. Its hint must
        // name the second-hand local list.
        VRListSearchActivity search = Robolectric.buildActivity(VRListSearchActivity.class, started).setup().get();
        EditText keyword = search.findViewById(R.id.keywordEditText);
        assertEquals("搜索二手房本地", keyword.getHint().toString());
        View screen = search.getWindow().getDecorView();
        // Before any search the results are empty, even though matching drafts exist.
        assertNull(VrTestSupport.find(screen, "西湖区阳光小区1幢101"));

        keyword.setText("河景");
        // The search runs on the IME search action, not on each text change.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        VrTestSupport.idleUntil(() -> VrTestSupport.find(screen, "西湖区河景花园1幢101") != null);
        assertNull(VrTestSupport.find(screen, "西湖区阳光小区1幢101"));
        assertNull(VrTestSupport.find(screen, "西湖区河景公寓1幢101"));

        // an upload from the results: the draft leaves the list, the screen stays
        VrTestSupport.click(VrTestSupport.inRow(screen, "西湖区河景花园1幢101", "上传"));
        // Once the row leaves, the stored draft's isUpload is 1 and the dialog carries the upload
        // message.
        VrTestSupport.idleUntil(() -> VrTestSupport.find(screen, "西湖区河景花园1幢101") == null);
        assertEquals(1, ((MainApp) RuntimeEnvironment.getApplication()).getDaoSession().getHouseResourceBeanDao().load(river.getId()).getIsUpload());
        assertEquals("上传成功，可在线上列表查看", VrTestSupport.dialogMessage());
    }
}
