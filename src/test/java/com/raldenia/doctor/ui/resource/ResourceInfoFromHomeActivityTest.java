/*
 * Follows a new-house VR entry opened from a project. The form refuses to shoot without a house
 * type, so the test goes to HouseTypeListActivity and adds a type through AddHouseTypeActivity and
 * PropertyListActivity. Each result is handed back up the chain with returnTo. The test then opens
 * the type's pictures in PhotoGalleryActivity, picks a cover, and checks the draft passed to
 * TakePhotosActivity. Each child screen is built by hand from the intent its parent started for a
 * result.
 */
package com.raldenia.doctor.ui.resource;

import static com.raldenia.doctor.ui.me.Steps.returnTo;
import static com.raldenia.doctor.ui.me.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.ui.PhotoGalleryActivity;
import com.raldenia.doctor.ui.resource.housetype.AddHouseTypeActivity;
import com.raldenia.doctor.ui.resource.housetype.HouseTypeListActivity;
import com.raldenia.doctor.ui.resource.housetype.PropertyListActivity;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.ui.vr.list.VrTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ResourceInfoFromHomeActivityTest {

    @After
    public void tearDown() {
        VrTestSupport.logout();
    }

    /**
     * Takes the intent this activity last started for a result. receiveResult and returnTo need
     * that same intent to match the request.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The user picks a photo from the gallery after tapping this view; the gallery is played here. */
    private static void pickPhoto(Activity activity, View trigger, String name) throws Exception {
        // Taps the trigger and chooses 从相册选择 in the dialog. It then writes a 40 by 30 green PNG
        // named after name into the activity's cache dir and returns its file URI as the picker's
        // result.
        VrTestSupport.click(trigger);
        VrTestSupport.click(VrTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File photo = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(next(activity), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static void tapRow(Activity activity, String row) throws InterruptedException {
        // Waits for the row's text to load, then taps the text view's parent rather than the text
        // view itself.
        RecyclerView list = ((SmartSwipeRefreshLayout) activity.findViewById(R.id.ssrl)).getRecyclerView();
        VrTestSupport.idleUntil(() -> VrTestSupport.find(list, row) != null);
        View view = VrTestSupport.find(list, row);
        VrTestSupport.click((View) view.getParent());
    }

    @Test
    public void aNewHouseVrGetsAnAddedHouseTypeAndACover() throws Exception {
        UserBean.Data user = VrTestSupport.login("13800000001");
        // Grants the camera and storage permissions and registers one activity for ACTION_PICK on
        // content URIs in the default category, so the photo choosers resolve to a gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IntentFilter gallery = new IntentFilter(Intent.ACTION_PICK);
        gallery.addCategory(Intent.CATEGORY_DEFAULT);
        gallery.addDataScheme("content");
        ComponentName photos = new ComponentName("com.example.photos", "Pick");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(photos);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(photos, gallery);

        // as the project's VR list starts it
        Activity project = Robolectric.buildActivity(Activity.class).setup().get();
        HouseResourceBean bean = new HouseResourceBean();
        bean.setVrHouseType(1);
        bean.setUserId(user.getUserId());
        bean.setHouseId(501);
        bean.setProjectAddress("西湖区文三路88号");
        bean.setVrCityId(197);
        bean.setVrHouseCity("杭州");
        bean.setVrHouseRegion("西湖区");
        bean.setProjectName("翠湖花园");
        bean.setVrProjectId(101);
        // The bean carries the project's house, city and project fields. Only type 1, house id 501
        // and the user id are checked again in the final draft.
        ResourceInfoFromHomeActivity.startThisActivity(project, bean, 0, 31);
        Intent started = next(project);
        ActivityController<ResourceInfoFromHomeActivity> form = Robolectric.buildActivity(ResourceInfoFromHomeActivity.class, started).setup();
        ResourceInfoFromHomeActivity activity = form.get();
        VrTestSupport.click(activity.findViewById(R.id.go_take_photos_btn));
        // Without a house type, the shoot button only shows the 请选择户型 toast.
        assertEquals("请选择户型", ShadowToast.getTextOfLatestToast());

        // the project's house types; a new one is added with its property type and a picture
        VrTestSupport.click(activity.findViewById(R.id.housetype_name_layout));
        Intent typesIntent = next(activity);
        ActivityController<HouseTypeListActivity> typesController = Robolectric.buildActivity(HouseTypeListActivity.class, typesIntent).setup();
        HouseTypeListActivity types = typesController.get();
        RecyclerView typeList = ((SmartSwipeRefreshLayout) types.findViewById(R.id.ssrl)).getRecyclerView();
        // Waits for the seeded B户型 row, so the list has loaded before the add button is used.
        VrTestSupport.idleUntil(() -> VrTestSupport.find(typeList, "B户型") != null);
        VrTestSupport.click(types.findViewById(R.id.add_house_type_btn));
        Intent addIntent = next(types);
        AddHouseTypeActivity add = Robolectric.buildActivity(AddHouseTypeActivity.class, addIntent).setup().get();
        ((TextView) add.findViewById(R.id.housetype_name_et)).setText("C户型");
        ((TextView) add.findViewById(R.id.room_count_et)).setText("2");
        ((TextView) add.findViewById(R.id.hall_count_tv)).setText("1");
        ((TextView) add.findViewById(R.id.toilet_count_tv)).setText("1");
        ((TextView) add.findViewById(R.id.info_area_et)).setText("75");
        VrTestSupport.click(add.findViewById(R.id.property_type_layout));
        Intent propertyIntent = next(add);
        PropertyListActivity property = Robolectric.buildActivity(PropertyListActivity.class, propertyIntent).setup().get();
        // Tapping the 住宅 row finishes the property list. returnTo asserts that it finished and
        // passes its result to the add screen.
        tapRow(property, "住宅");
        returnTo(add, propertyIntent, property);
        assertEquals("住宅", text(add, R.id.property_type_tv));
        GridView images = add.findViewById(R.id.typeImagesGridView);
        // The picked plan goes into the grid's first cell, after which the adapter counts two
        // items.
        pickPhoto(add, images.getChildAt(0).findViewById(R.id.vr_cover_iv), "plan");
        assertEquals(2, images.getCount());
        VrTestSupport.click(add.findViewById(R.id.confirm_add_btn));
        VrTestSupport.idleUntil(add::isFinishing);
        returnTo(types, addIntent, add);
        // After the add screen's result is delivered, the type list is paused and resumed. It is
        // then expected to finish by itself, and its result fills the form's type fields checked
        // below.
        typesController.pause().resume();
        VrTestSupport.idleUntil(types::isFinishing);
        returnTo(activity, typesIntent, types);
        assertEquals("C户型 2 1 1 75", text(activity, R.id.housetype_name_tv) + " " + text(activity, R.id.room_count_et) + " "
                + text(activity, R.id.hall_count_tv) + " " + text(activity, R.id.toilet_count_tv) + " " + text(activity, R.id.info_area_et));

        // its pictures open in the gallery
        GridView typeImages = activity.findViewById(R.id.typeImagesGridView);
        // Runs pending main-looper work, so the grid's first cell exists before it is tapped.
        ShadowLooper.idleMainLooper();
        VrTestSupport.click(typeImages.getChildAt(0).findViewById(R.id.vr_cover_iv));
        Intent photo = shadowOf(activity).getNextStartedActivity();
        PhotoGalleryActivity pictures = Robolectric.buildActivity(PhotoGalleryActivity.class, photo).setup().get();
        assertEquals(1, ((ViewPager) pictures.findViewById(R.id.viewPager)).getAdapter().getCount());

        // a cover, then on to shooting with the saved draft
        pickPhoto(activity, activity.mVrCoverIv, "cover");
        assertEquals(View.VISIBLE, activity.mCoverTextView.getVisibility());
        VrTestSupport.click(activity.findViewById(R.id.go_take_photos_btn));
        Intent shoot = next(activity);
        assertEquals(TakePhotosActivity.class.getName(), shoot.getComponent().getClassName());
        // The draft is loaded from the DAO session by the id of the bean passed to
        // TakePhotosActivity, so the assertions check what was stored.
        HouseResourceBean draft = ((MainApp) activity.getApplication()).getDaoSession().getHouseResourceBeanDao()
                .load(((HouseResourceBean) shoot.getSerializableExtra("houseResourceBean")).getId());
        assertEquals("1 501 C户型 1001", draft.getVrHouseType() + " " + draft.getHouseId() + " " + draft.getHouseTypeName() + " " + draft.getUserId());
        // The cover is kept as a local file path that must exist, while the house type picture
        // holds a URL under the backend's files path.
        assertTrue(new File(draft.getVrCoverImage()).exists());
        assertTrue(draft.getHouseTypePicture().startsWith("http://127.0.0.1:8780/files/apartment/"));
    }
}
