/*
 * Covers ResourceInfoActivity as a second-hand listing form. Entered from the VR list, it is
 * filled with a property type, a located city, a district from the backend and typed fields. It is
 * saved as a local draft in the app's DAO session, then handed to TakePhotosActivity. A second
 * test checks that a stored draft reopened by id keeps its city id when saved.
 */
package com.raldenia.doctor.ui.resource;

import static com.raldenia.doctor.ui.me.Steps.type;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.HouseResourceBeanDao;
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

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResourceInfoActivityTest {

    @After
    public void tearDown() {
        VrTestSupport.logout();
    }

    /** Picks an entry of the list dialog shown last. */
    private static void pick(int position) {
        // Clicks the content list of whichever dialog was shown last, at the given position,
        // passing no view and the position as the id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.content_lv);
        list.performItemClick(null, position, position);
    }

    @Test
    public void aRentalIsSavedAsALocalDraftThenShot() throws Exception {
        VrTestSupport.login("13800000001");
        VRListActivity list = Robolectric.buildActivity(VRListActivity.class).setup().get();
        ((RadioButton) list.findViewById(R.id.second_house_tab)).setChecked(true);
        VrTestSupport.idleUntil(() -> VrTestSupport.find(list.getWindow().getDecorView(), "录入房源") != null);
        VrTestSupport.click(VrTestSupport.find(list.getWindow().getDecorView(), "录入房源"));
        // the first time, a word on the VR trip
        VrTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.start_sure_tv));
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(2, form.getIntExtra("houseType", 0));

        ResourceInfoActivity activity = Robolectric.buildActivity(ResourceInfoActivity.class, form).setup().get();
        assertEquals("二手房", ((TextView) activity.findViewById(R.id.house_property_tv)).getText().toString());
        VrTestSupport.click(activity.findViewById(R.id.house_property_tv));
        // Entry 1 of the property dialog changes the type, so the saved draft reads 3 rather than
        // the intent's 2.
        pick(1);
        // the device's position gives city and district
        VrTestSupport.click(activity.findViewById(R.id.location_iv));
        // The location callback is called directly with province, city, district and street.
        activity.onReceiveLocation(30.27, 120.13, "浙江省", "杭州市", "西湖区", "文三路");
        // the city's districts come from the backend
        VrTestSupport.click(activity.findViewById(R.id.area_tv));
        // Waits until the latest dialog is the district list holding the backend's three
        // districts. Entry 1 then replaces the located 西湖区, which is why the draft reads 滨江区.
        VrTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content_lv) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_lv)).getCount() == 3);
        pick(1);
        VrTestSupport.click(activity.findViewById(R.id.save_menu));
        // The first save, with only the pickers filled, is refused at the community name.
        assertEquals("请输入小区名", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.community_et, "阳光小区");
        type(activity, R.id.house_name_et, "阳光小区3室");
        type(activity, R.id.building_no_et, "2幢");
        type(activity, R.id.floor_tv, "5");
        type(activity, R.id.house_no_tv, "502");
        type(activity, R.id.room_count_et, "3");
        type(activity, R.id.hall_count_tv, "2");
        type(activity, R.id.toilet_count_tv, "1");
        type(activity, R.id.building_area_et, "98.5");
        type(activity, R.id.sale_price_et, "4500");
        type(activity, R.id.completed_year_et, "2012");
        type(activity, R.id.host_name_et, "王女士");
        type(activity, R.id.host_mobile_et, "13912345678");
        VrTestSupport.click(activity.findViewById(R.id.save_menu));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Saving writes exactly one draft. The joined string checks house type, city, district,
        // community, room number and the seeded account's user id 1001 in a single assertion.
        List<HouseResourceBean> drafts = ((MainApp) activity.getApplication()).getDaoSession().getHouseResourceBeanDao().loadAll();
        assertEquals(1, drafts.size());
        HouseResourceBean draft = drafts.get(0);
        assertEquals("3 杭州市 滨江区 阳光小区 502 1001", draft.getVrHouseType() + " " + draft.getVrHouseCity() + " "
                + draft.getVrHouseRegion() + " " + draft.getCommunity() + " " + draft.getVrRoomNumber() + " " + draft.getUserId());

        // on to shooting, with the same draft
        VrTestSupport.click(activity.findViewById(R.id.go_take_photos_btn));
        // Shooting is started for a result, with the same draft as a serializable extra matched by
        // id. The count staying at 1 shows that no second row was added.
        Intent shoot = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotosActivity.class.getName(), shoot.getComponent().getClassName());
        assertEquals(draft.getId(), ((HouseResourceBean) shoot.getSerializableExtra("houseResourceBean")).getId());
        assertEquals(1, ((MainApp) activity.getApplication()).getDaoSession().getHouseResourceBeanDao().count());
    }

    @Test
    public void anEditedDraftKeepsItsCityId() throws Exception {
        VrTestSupport.login("13800000001");
        // VrTestSupport builds the draft, and the remaining fields and a city id are set before
        // update, so a save succeeds without typing.
        HouseResourceBean draft = VrTestSupport.draft(2, "阳光小区");
        draft.setVrCityId(330100);
        draft.setVrHouseFloor("5");
        draft.setVrHouseArea("98.5");
        draft.setVrHousePrice("4500");
        draft.setVrHouseAge("2012");
        draft.setVrHouseOwnName("王女士");
        draft.setVrHouseOwnerPhone("13912345678");
        HouseResourceBeanDao dao = ((MainApp) RuntimeEnvironment.getApplication()).getDaoSession().getHouseResourceBeanDao();
        dao.update(draft);
        // the drafts list opens the entry for editing by its id
        ResourceInfoActivity.startThisActivity(RuntimeEnvironment.getApplication(), draft.getId(), 1, 2);
        ResourceInfoActivity activity = Robolectric.buildActivity(ResourceInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        VrTestSupport.click(activity.findViewById(R.id.save_menu));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(330100, dao.load(draft.getId()).getVrCityId());
    }
}
