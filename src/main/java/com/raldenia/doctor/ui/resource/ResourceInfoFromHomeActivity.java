/*
 * Lets the user fill in a house resource record (house type name, room, hall and toilet counts,
 * area and a cover image), then saves it and moves on to photo taking. The record arrives as a
 * serialized `HouseResourceBean` extra, or is created empty when none is given, and `initData`
 * copies it into the views. Picking a house type or a cover returns through `onActivityResult`,
 * which updates both the views and the bean. `go2TakePhotos` validates with `canSave`, writes the
 * bean through the DAO, and opens `TakePhotosActivity`; an OK result from there closes this screen
 * with OK too.
 */
package com.raldenia.doctor.ui.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.ImageCameraAction;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.WrapHeightGridView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.HouseTypeImageListAdapter;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.HouseResourceBeanDao;
import com.raldenia.doctor.bean.HouseTypeBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.ui.PhotoGalleryActivity;
import com.raldenia.doctor.ui.resource.housetype.HouseTypeListActivity;

import java.io.File;
import java.util.List;

/**
 * vr信息页面，主要是拍摄信息
 */
public class ResourceInfoFromHomeActivity extends RaldeniaActivity {

    /**
     * `onActivityResult` tests these two codes before asking `imageCameraAction`, so a picker
     * request that used 10 or 3 would be taken for one of them.
     */
    private static final int RC_TAKE_PHOTO=10;               //拍照requestCode

    private static final int REQ_HOUSE_TYPE = 3;                //选择户型


    private int isEdit=0;                           //是否是编辑
    /**
     * Non-null after `onCreate`, either the passed record or a fresh one; view values are copied
     * into it before each save.
     */
    private HouseResourceBean bean;                 //resourcebean
    private SQLiteDatabase db;                      //数据库
    private String[] houseProperties;               //房源属性列表

    /**
     * Last file returned by `imageCameraAction`; only its path is kept in the bean.
     */
    private File vrCoverImage;                      //vr封面
    private ImageCameraAction imageCameraAction;    //拍照选取操作器

    private boolean isFirstSave = true;

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.housetype_name_tv)
    TextView mHousetypeNameTv;
    @InjectView(R.id.room_count_et)
    TextView mRoomCountEt;
    @InjectView(R.id.hall_count_tv)
    TextView mHallCountTv;
    @InjectView(R.id.toilet_count_tv)
    TextView mToiletCountTv;
    @InjectView(R.id.info_area_et)
    TextView mInfoAreaEt;
    @InjectView(R.id.info_area_unit_tv)
    TextView mInfoAreaUnitTv;
    @InjectView(R.id.typeImagesGridView)
    WrapHeightGridView mTypeImagesGridView;
    @InjectView(R.id.vr_cover_iv)
    ImageView mVrCoverIv;
    @InjectView(R.id.go_take_photos_btn)
    TextView mGoTakePhotosBtn;
    @InjectView(R.id.cover_textView)
    TextView mCoverTextView;


    /**
     * Loads the row by database id and passes it as a serialized extra; an id with no row gives a
     * null extra, which `onCreate` treats as a new record. Started without a result, so the caller
     * never receives the OK sent after photo taking.
     */
    public static void startThisActivity(Context context,long dbId,int isEdit){
        HouseResourceBean houseResourceBean=((MainApp)context.getApplicationContext()).getDaoSession().getHouseResourceBeanDao().load(dbId);
        Intent intent=new Intent(context,ResourceInfoFromHomeActivity.class);
        intent.putExtra("houseResourceBean",houseResourceBean);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    /**
     * For callers that already hold the bean and want the `RESULT_OK` sent once photo taking
     * succeeds.
     */
    public static void startThisActivity(Activity context,HouseResourceBean houseResourceBean,int isEdit,int requestCode){
        Intent intent=new Intent(context,ResourceInfoFromHomeActivity.class);
        intent.putExtra("houseResourceBean",houseResourceBean);
        intent.putExtra("isEdit", isEdit);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logging begins here and is committed in `onStop`, so each visible period gives one
        // begin/commit pair.
        LogUtils.beginLog(this,"拍摄新房");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this,"AAW");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_info_from_home_activity);
        // Injection must come before `initToolbar`, which uses `mToolbar` and `mInfoAreaUnitTv`.
        ButterKnife.inject(this);
        initToolbar();

        bean = (HouseResourceBean) getIntent().getSerializableExtra("houseResourceBean");
        isEdit=getIntent().getIntExtra("isEdit",0);

        houseProperties = getResources().getStringArray(R.array.house_property);

        imageCameraAction = new ImageCameraAction(this);

        // With no bean the views keep their layout defaults, and the change-cover text stays
        // hidden until a cover is picked.
        if (bean!=null){
            initData();
        }else{
            bean = new HouseResourceBean();

            mCoverTextView.setVisibility(View.GONE);
        }
    }

    private void initData() {

        getSupportActionBar().setTitle(bean.getProjectName());
        mHousetypeNameTv.setText(bean.getHouseTypeName() == null ? "" : bean.getHouseTypeName());
        // Counts are shown by string concatenation, e.g. 3 becomes "3"; `canSave` and the save
        // parse them back to int.
        mRoomCountEt.setText(bean.getVrHouseBedroom()+"");
        mHallCountTv.setText("" +bean.getVrHouseLivingroom());
        mToiletCountTv.setText(bean.getVrHouseToilet() +"");
        mInfoAreaEt.setText(bean.getVrHouseArea());

        // The change-cover text appears only once a cover exists; until then, tapping the image
        // itself opens the picker.
        if (TextUtils.isEmpty(bean.getVrCoverImage())){
            mCoverTextView.setVisibility(View.GONE);

        }else{
            ImageHelper.load(this, bean.getVrCoverImage(), mVrCoverIv);
        }


        // House type images are kept as one string joined by ",,,", so "a.jpg,,,b.jpg" splits into
        // two URLs; an empty value leaves `imgUrls` null, and that null goes to the adapter.
        String housetypeImageUrl = bean.getHouseTypePicture();
        String[] imgUrls=null;
        if (!TextUtils.isEmpty(housetypeImageUrl)){
            imgUrls = housetypeImageUrl.split(",,,");
        }
        HouseTypeImageListAdapter adapter = new HouseTypeImageListAdapter();
        adapter.setImages(imgUrls);
        mTypeImagesGridView.setAdapter(adapter);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);


        // The unit string resource is parsed as HTML so its markup renders in the TextView.
        mInfoAreaUnitTv.setText(Html.fromHtml(getString(R.string.area_unit)));
    }

    /**  保存房源信息Bean
     *
     */
    private boolean saveResourceInfoBean(){
        // Copies the name, three counts and area from the views into `bean`, then writes it with
        // `insertOrReplace`, which adds a new row or overwrites the row with the same key. Returns
        // true and clears `isFirstSave` once `bean` carries a non-zero id. The counts go through
        // `Integer.parseInt`, so `canSave` must pass first.
        boolean result=false;

        bean.setHouseTypeName(mHousetypeNameTv.getText().toString());
        bean.setVrHouseBedroom(Integer.parseInt(mRoomCountEt.getText().toString().trim()));
        bean.setVrHouseLivingroom(Integer.parseInt(mHallCountTv.getText().toString().trim()));
        bean.setVrHouseToilet(Integer.parseInt(mToiletCountTv.getText().toString().trim()));
        bean.setVrHouseArea(mInfoAreaEt.getText().toString());

        getNoteDao().insertOrReplace(bean);

        if (bean.getId() != 0) {
            isFirstSave = false;
            result = true;
        }
        return result;
    }



    /** 通过地址+编号+房型+户型检查是否数据库已经存在该条记录
     *
     * @return 是否存在
     */
    private boolean checkIsExist() {
        // True when `query` returns at least one row.
        List<HouseResourceBean> list=query();

        return (list != null && list.size() > 0);
    }

    /**
     * Query for readable DB.
     */
    private List<HouseResourceBean> query() {
        // Each `where` adds an AND condition: project id, user id and address come from `bean`,
        // the rest from the current view text, so unsaved edits count.
        return getNoteDao().queryBuilder()
                .where(HouseResourceBeanDao.Properties.VrProjectId.eq(bean.getVrProjectId()))
                .where(HouseResourceBeanDao.Properties.UserId.eq(bean.getUserId()))
                .where(HouseResourceBeanDao.Properties.ProjectAddress.eq(bean.getProjectAddress()))
                .where(HouseResourceBeanDao.Properties.HouseTypeName.eq(mHousetypeNameTv.getText().toString()))
                .where(HouseResourceBeanDao.Properties.VrHouseBedroom.eq(Integer.parseInt(mRoomCountEt.getText().toString().trim())))
                .where(HouseResourceBeanDao.Properties.VrHouseLivingroom.eq(Integer.parseInt(mHallCountTv.getText().toString().trim())))
                .where(HouseResourceBeanDao.Properties.VrHouseToilet.eq(mToiletCountTv.getText().toString().trim()))
                .where(HouseResourceBeanDao.Properties.VrHouseArea.eq(mInfoAreaEt.getText().toString())).list();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * Helper method to get the house resource DAO.
     */
    public HouseResourceBeanDao getNoteDao() {
        // Fetched from the application's DAO session on each call, not cached.
        return ((MainApp) getApplication()).getDaoSession().getHouseResourceBeanDao();
    }





    //去拍摄页面
    @OnClick(R.id.go_take_photos_btn)
    public void go2TakePhotos() {
        //检查数据是否完整
        if (canSave()) {
            // Saved before leaving so `TakePhotosActivity` receives the bean with its database id
            // set.
            saveResourceInfoBean();
            Intent intent=new Intent(this,TakePhotosActivity.class);
            intent.putExtra("houseResourceBean",bean);
            startActivityForResult(intent, RC_TAKE_PHOTO);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, keeping the previous house type and cover.
        if (resultCode==RESULT_OK){
            if (requestCode==RC_TAKE_PHOTO){
                // Photo taking finished: pass OK back to whoever started this screen for a result,
                // then close it.
                setResult(RESULT_OK);
                finish();
            }else if (requestCode == REQ_HOUSE_TYPE) {
                HouseTypeBean houseTypeBean = HouseTypeListActivity.getBeanFromIntent(data);
                onHouseTypeChange(houseTypeBean);
            }else if (imageCameraAction.hasResult(requestCode)) {
                vrCoverImage = imageCameraAction.onActivityResult(requestCode, resultCode, data);

                if (vrCoverImage != null) {
                    bean.setVrCoverImage(vrCoverImage.getPath());
                    ImageHelper.load(this, vrCoverImage.getPath(), mVrCoverIv);
                    // The change-cover option is shown now that a cover exists.
                    mCoverTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void onHouseTypeChange(HouseTypeBean houseTypeBean) {
        mHousetypeNameTv.setText(houseTypeBean.roomName);
        mRoomCountEt.setText(houseTypeBean.bedroom);
        mHallCountTv.setText(houseTypeBean.livingroom);
        mToiletCountTv.setText(houseTypeBean.toilet);
        mInfoAreaEt.setText(houseTypeBean.roomArea);

        // Only `apartmentId` goes straight into `bean`; the name, counts and area reach it from
        // the views on the next save.
        bean.setApartmentId(houseTypeBean.apartmentId);

        HouseTypeImageListAdapter adapter = new HouseTypeImageListAdapter();
        adapter.setImages(houseTypeBean.imgUrls);
        mTypeImagesGridView.setAdapter(adapter);

        // Stored with the same ",,," separator that `initData` splits on.
        bean.setHouseTypePicture(StringUtils.join(",,,",houseTypeBean.imgUrls));
    }

    //检查不能为空
    private boolean canSave() {


        // Checks run in order and stop at the first failure with a toast: name, the three counts,
        // area, then cover.
        if (TextUtils.isEmpty(mHousetypeNameTv.getText().toString())) {
            UIHelper.ToastMessage(this, R.string.housetype_name_tip);

            return false;
        }
        String roomCount = mRoomCountEt.getText().toString().trim();
        String hallCount = mHallCountTv.getText().toString().trim();
        String toiletCount = mToiletCountTv.getText().toString().trim();


        // Each count must be present and lie from 0 to 10; e.g. 3 rooms passes and 11 fails.
        if (TextUtils.isEmpty(roomCount) || TextUtils.isEmpty(hallCount) || TextUtils.isEmpty(toiletCount) || Integer.parseInt(roomCount)<0 || Integer.parseInt(roomCount)>10 || Integer.parseInt(hallCount)<0 || Integer.parseInt(hallCount)>10 || Integer.parseInt(toiletCount)<0 || Integer.parseInt(toiletCount)>10){

            UIHelper.ToastMessage(this, R.string.house_type_null_tip);

            return false;
        }

        // At least one count must be non-zero: 0/0/0 is rejected, 1/0/0 passes.
        if (Integer.parseInt(roomCount)==0 && Integer.parseInt(hallCount)==0 && Integer.parseInt(toiletCount)==0 ){

            UIHelper.ToastMessage(this, R.string.house_type_allnull_tip);

            return false;
        }



        String area = mInfoAreaEt.getText().toString();
        if (TextUtils.isEmpty(area)) {
            UIHelper.ToastMessage(this, R.string.info_area_tip);
            return false;
        } else if (!area.matches("^\\d{1,4}(\\.\\d*)?$")) {
            UIHelper.ToastMessage(this, R.string.info_area_tip_x);
            return false;
        }


        // Checked on the bean, so either a cover picked in this session or one loaded with the
        // record is accepted.
        if (TextUtils.isEmpty(bean.getVrCoverImage())) {
            UIHelper.ToastMessage(this, R.string.vr_cover_not_be_empty);
            return false;
        }


        return true;
    }


    @OnClick(R.id.housetype_name_layout)
    protected void onHouseTypeNameClick() {
        // A null house id is sent as 0; the long id is narrowed to int.
        HouseTypeListActivity.startActivity(this, bean.getHouseId() == null ? 0 : bean.getHouseId().intValue(), bean.getVrProjectId(), REQ_HOUSE_TYPE);
    }



    //选取VR封面
    @OnClick(R.id.cover_textView)
    public void onChangeCoverBtnClick() {
        // The picked file comes back through `onActivityResult`.
        imageCameraAction.show();
    }

    @OnClick(R.id.vr_cover_iv)
    public void onCoverImageClick() {
        // Without a cover, tapping the image starts the picker; with one, it opens the gallery on
        // that single image at index 0.
        if (TextUtils.isEmpty(bean.getVrCoverImage())) {
            imageCameraAction.show();
        } else {
            PhotoGalleryActivity.startActivity(this, 0, new String[]{bean.getVrCoverImage()});
        }
    }
}
