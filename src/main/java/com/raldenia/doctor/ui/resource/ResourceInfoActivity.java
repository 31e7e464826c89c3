/*
 * Shows a form for one house resource record, prefilled from a HouseResourceBean passed in the
 * intent or left empty apart from a preset property type. Area names are fetched lazily over HTTP
 * for the city shown, and the location button overwrites the city and area from a location fix.
 * The save action and the take-photos action both run canSave first, then saveResourceInfoBean
 * copies the form into the shared bean and writes it through the greenDAO DAO. Taking photos also
 * passes that bean to TakePhotosActivity and closes this screen with RESULT_OK when that activity
 * returns OK. The state shared between these paths is bean, the areas array and the showAreaDialog
 * flag.
 */
package com.raldenia.doctor.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.AddressListApi;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.AreaBean;
import com.raldenia.doctor.bean.AreaListBean;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.HouseResourceBeanDao;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.map.GeoUtil;

import java.util.List;

/**二手房/租房录入界面*/
public class ResourceInfoActivity extends RaldeniaActivity implements GeoUtil.LocationListener {

    /**
     * All the view fields are filled by ButterKnife.inject in onCreate. They are null before that
     * call and after reset.
     */
    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.go_take_photos_btn)
    TextView mGoTakePhotosBtn;
    @InjectView(R.id.house_property_tv)
    TextView mHousePropertyTv;
    @InjectView(R.id.city_tv)
    TextView mCityTv;
    @InjectView(R.id.area_tv)
    TextView mAreaTv;
    @InjectView(R.id.community_et)
    DrawClickableEditText mCommunityEt;
    @InjectView(R.id.house_name_et)
    DrawClickableEditText mHouseNameEt;
    @InjectView(R.id.building_no_et)
    DrawClickableEditText mBuildingNoEt;
    @InjectView(R.id.floor_tv)
    DrawClickableEditText mFloorTv;
    @InjectView(R.id.house_no_tv)
    DrawClickableEditText mHouseNoTv;
    @InjectView(R.id.room_count_et)
    EditText mRoomCountEt;
    @InjectView(R.id.hall_count_tv)
    EditText mHallCountTv;
    @InjectView(R.id.toilet_count_tv)
    EditText mToiletCountTv;
    @InjectView(R.id.building_area_et)
    DrawClickableEditText mBuildingAreaEt;
    @InjectView(R.id.sale_price_et)
    DrawClickableEditText mSalePriceEt;
    @InjectView(R.id.completed_year_et)
    DrawClickableEditText mCompletedYearEt;
    @InjectView(R.id.host_name_et)
    DrawClickableEditText mHostNameEt;
    @InjectView(R.id.host_mobile_et)
    DrawClickableEditText mHostMobileEt;
    @InjectView(R.id.location_iv)
    ImageView mLocationIv;
    @InjectView(R.id.info_area_unit_tv)
    TextView mInfoAreaUnitTv;

    private SQLiteDatabase db;

    /**
     * Holds the area names for the current city. It stays null until initArea gets a non-empty
     * response, and onReceiveLocation sets it back to null.
     */
    private String[] areas;
    /**
     * A value of 1 means the user tapped the area view before any names were loaded, so initArea
     * opens the picker when the response arrives.
     */
    private int showAreaDialog = 0;
    private int isEdit = 0;
    /**
     * Copied from the bean in initData and written back on save. Nothing else in this screen sets
     * it, so a new record keeps 0.
     */
    private int cityId;
    /**
     * Holds the record being edited. It is created on the first save if absent and then reused, so
     * later saves write the same entity again.
     */
    private HouseResourceBean bean;

    /**
     * Loaded from R.array.house_property. Index i stands for the stored property type i + 1.
     */
    private String[] houseProperties;


    private boolean isFirstSave = true;

    public static void startThisActivity(Context context, long dbId, int isEdit, int houseType) {
        // Loads the record by primary key. If no row matches, load yields null, and the form then
        // opens empty with only the property type preset.
        HouseResourceBean bean = ((MainApp) context.getApplicationContext()).getDaoSession().getHouseResourceBeanDao().load(dbId);
        startThisActivity(context, bean, isEdit, houseType);
    }

    public static void startThisActivity(Context context, HouseResourceBean houseInfo, int isEdit, int houseType) {
        Intent starter = new Intent(context, ResourceInfoActivity.class);
        // The bean travels as a Serializable extra and is read back with getSerializableExtra in
        // onCreate.
        starter.putExtra("houseResourceBean", houseInfo);
        starter.putExtra("isEdit", isEdit);//是否是编辑保存状态
        starter.putExtra("houseType", houseType);
        context.startActivity(starter);
    }

    public static void startNormalActivity(Context context, HouseResourceBean houseInfo, int houseType) {
        // Opens the form with isEdit fixed to 0.
        startThisActivity(context, houseInfo, 0, houseType);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts a log session each time the screen becomes visible. onStop commits it.
        LogUtils.beginLog(this, "拍摄二手房或租房");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAK");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_info_activity);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout. initToolbar must follow injection because it uses mToolbar.
        ButterKnife.inject(this);
        initToolbar();

        bean = (HouseResourceBean) getIntent().getSerializableExtra("houseResourceBean");
        isEdit = getIntent().getIntExtra("isEdit", 0);
        // houseType is 1-based. The default of 2 selects houseProperties[1].
        int houseType = getIntent().getIntExtra("houseType", 2);
        houseProperties = getResources().getStringArray(R.array.house_property);
        mInfoAreaUnitTv.setText(Html.fromHtml(getString(R.string.area_unit)));
        if (bean != null) {
            initData();
        } else {
            //根据上个界面的房产类型显示
            try {
                // A houseType outside 1..length, for example 0, throws an index exception. It is
                // caught here, and the layout's default text stays.
                mHousePropertyTv.setText(houseProperties[houseType - 1]);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void initArea(){
        // Asks the address API for the areas of the city whose name is shown, using request type
        // 1. Only a success listener is registered, so a failed request changes nothing and
        // showAreaDialog stays 1.
        HttpClient httpClient = HttpClient.newInstance(ResourceInfoActivity.this);
        AddressListApi addressListApi = new AddressListApi();
        addressListApi.setName(mCityTv.getText().toString().trim());
        addressListApi.setRequestType(1);
        httpClient.loadingRequest(addressListApi, new BeanRequest.SuccessListener<AreaListBean>() {
            @Override
            public void onResponse(AreaListBean response) {
                List<AreaBean> areaBeans = response.getDataList();
                // A null or empty list leaves areas and the area view unchanged.
                if (areaBeans != null && areaBeans.size() >= 1) {
                    areas = new String[areaBeans.size()];
                    for (int i = 0; i < areaBeans.size(); i++) {
                        areas[i] = areaBeans.get(i).getName();
                    }
                    //当点击区域选择Dialog时未查询到区域信息
                    if (showAreaDialog == 1) {
                        // Reached when the fetch was started by a tap. The picker opens now and
                        // the flag is cleared, so later responses do not reopen it.
                        showDialog(mAreaTv, areas, getString(R.string.area));
                        showAreaDialog = 0;
                    } else {
                        mAreaTv.setText(areas[0]);
                    }
                }
            }
        });
    }

    /** 将已保存的数据显示到UI上 */
    private void initData() {

        try {
            // The stored type is 1-based. For example, 3 shows houseProperties[2]. A type of 0 or
            // one out of range throws, is caught, and leaves the current text.
            mHousePropertyTv.setText(houseProperties[bean.getVrHouseType() - 1]);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Kept in the field so the next save writes the same city id back.
        cityId = bean.getVrCityId();
        mCityTv.setText(bean.getVrHouseCity());
        mAreaTv.setText(bean.getVrHouseRegion());
        mCommunityEt.setText(bean.getCommunity());
        mHouseNameEt.setText(bean.getVrHouseName());
        mBuildingNoEt.setText(bean.getVrHouseBuiding());
        mFloorTv.setText(bean.getVrHouseFloor());
        mHouseNoTv.setText(bean.getVrRoomNumber());
        mRoomCountEt.setText(bean.getVrHouseBedroom() + "");
        mHallCountTv.setText(bean.getVrHouseLivingroom() + "");
        mToiletCountTv.setText(bean.getVrHouseToilet() + "");
        mBuildingAreaEt.setText(bean.getVrHouseArea());
        mSalePriceEt.setText(bean.getVrHousePrice());
        mCompletedYearEt.setText(bean.getVrHouseAge());
        mHostNameEt.setText(bean.getVrHouseOwnName());
        mHostMobileEt.setText(bean.getVrHouseOwnerPhone());
    }

    /** 初始化Toolbar */
    private void initToolbar() {
        mToolbar.setTitle(R.string.resource_info);
        setSupportActionBar(mToolbar);
        // Shows the up arrow with a custom drawable.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
    }

    /**
     * @return 保存对象是否成功
     */
    private boolean saveResourceInfoBean() {
        boolean result = false;
        if (bean == null) {
            bean = new HouseResourceBean();
        }

        bean.setVrHouseType(transformProperty(mHousePropertyTv.getText().toString()));//房产类型
        bean.setUserId(UserHelper.getInstance(ResourceInfoActivity.this).getUserBean().getUserId());
        bean.setVrHouseCity(mCityTv.getText().toString());//城市
        bean.setVrCityId(cityId);//城市id
        bean.setVrHouseRegion(mAreaTv.getText().toString());//区域
        bean.setCommunity(mCommunityEt.getText().toString());//小区名
        bean.setVrHouseName(mHouseNameEt.getText().toString());
        bean.setVrHouseBuiding(mBuildingNoEt.getText().toString());//楼号
        bean.setVrHouseFloor(mFloorTv.getText().toString());//楼层
        bean.setVrRoomNumber(mHouseNoTv.getText().toString());//房间号
        bean.setVrHouseBedroom(Integer.parseInt(mRoomCountEt.getText().toString().trim()));//房间数
        bean.setVrHouseLivingroom(Integer.parseInt(mHallCountTv.getText().toString().trim()));//客厅
        bean.setVrHouseToilet(Integer.parseInt(mToiletCountTv.getText().toString().trim()));//厕所数
        bean.setVrHouseArea(mBuildingAreaEt.getText().toString());//面积
        bean.setVrHousePrice(mSalePriceEt.getText().toString());//售价
        bean.setVrHouseAge(mCompletedYearEt.getText().toString());//年限
        bean.setVrHouseOwnName(mHostNameEt.getText().toString());//房东名
        bean.setVrHouseOwnerPhone(mHostMobileEt.getText().toString());//手机号
        // For a new entity, greenDAO stores the assigned row key back into the bean. That key is
        // what the id check below tests and what makes later saves replace the same row.
        getNoteDao().insertOrReplace(bean);
        if (bean.getId() != 0) {
            isFirstSave = false;
            result = true;
        }
        return result;
    }

    /**
     * 查询数据库判断是否存在该数据(除价格外)
     */
    private boolean checkIsExist() {
        List<HouseResourceBean> resource = query();
        if (resource != null && resource.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 在数据库里查询数据
     */
    private List<HouseResourceBean> query() {
        return getNoteDao().queryBuilder().where(
                HouseResourceBeanDao.Properties.UserId.eq(UserHelper.getInstance(ResourceInfoActivity.this).getUserBean().getUserId()))
                .where(HouseResourceBeanDao.Properties.VrHouseType.eq(transformProperty(mHousePropertyTv.getText().toString())))
                .where(HouseResourceBeanDao.Properties.VrHouseCity.eq(mCityTv.getText().toString()))
                .where(HouseResourceBeanDao.Properties.VrHouseRegion.eq(mAreaTv.getText().toString()))
                .where(HouseResourceBeanDao.Properties.Community.eq(mCommunityEt.getText().toString()))
                .where(HouseResourceBeanDao.Properties.VrHouseName.eq(mHouseNameEt.getText().toString()))
                .where(HouseResourceBeanDao.Properties.VrHouseBuiding.eq(mBuildingNoEt.getText().toString()))
                .where(HouseResourceBeanDao.Properties.VrHouseFloor.eq(mFloorTv.getText().toString()))
                .where(HouseResourceBeanDao.Properties.VrRoomNumber.eq(mHouseNoTv.getText().toString()))
                .where(HouseResourceBeanDao.Properties.VrHouseBedroom.eq(mRoomCountEt.getText().toString().trim()))
                .where(HouseResourceBeanDao.Properties.VrHouseLivingroom.eq(mHallCountTv.getText().toString().trim()))
                .where(HouseResourceBeanDao.Properties.VrHouseToilet.eq(mToiletCountTv.getText().toString().trim()))
                .where(HouseResourceBeanDao.Properties.VrHouseArea.eq(mBuildingAreaEt.getText().toString().trim()))
                .where(HouseResourceBeanDao.Properties.VrHouseAge.eq(mCompletedYearEt.getText().toString().trim()))
                .where(HouseResourceBeanDao.Properties.VrHouseOwnName.eq(mHostNameEt.getText().toString().trim()))
                .where(HouseResourceBeanDao.Properties.VrHouseOwnerPhone.eq(mHostMobileEt.getText().toString().trim()))
                .list();
    }

    /**
     * Maps a property label to its 1-based position in houseProperties. For example, text equal to
     * houseProperties[2] gives 3, and text that matches no entry gives 0.
     */
    private int transformProperty(String houseType) {
        int property = 0;
        for (int i = 0; i < houseProperties.length; i++) {
            if (houseType.equals(houseProperties[i])) {
                property = i + 1;
                break;
            }

        }
        return property;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
            db = null;
        }
    }

    public HouseResourceBeanDao getNoteDao() {
        // Fetched from the application's DaoSession on every call rather than cached.
        return ((MainApp) getApplication()).getDaoSession().getHouseResourceBeanDao();
    }

    @OnClick(R.id.save_menu)
    public void saveClick() {
        // canSave shows its own toast for the first failing field, so nothing more is needed here
        // when it returns false.
        if (canSave()) {
            boolean isSave = saveResourceInfoBean();
            if (isSave) {
                UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.save_success);
            } else {
                UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.save_fail);
            }

        }

    }


    @OnClick(R.id.house_property_tv)
    public void propertyClick(View view) {
        // The choices come from house_property_selected. On save, the chosen text is matched
        // against the separate house_property array, so only labels present in both give a
        // non-zero type.
        String[] array = getResources().getStringArray(R.array.house_property_selected);
        showDialog((TextView) view, array, getString(R.string.house_type_x));
    }

    @OnClick(R.id.area_tv)
    public void selectArea(View view) {
        // Uses the cached names if there are any. Otherwise it sets the flag and fetches, so the
        // picker opens once the response arrives.
        if (areas != null && areas.length >= 1) {
            showDialog((TextView) view, areas, getString(R.string.area));
        } else {
            showAreaDialog = 1;
            initArea();
        }

    }

    @OnClick(R.id.location_iv)
    public void locationClick() {
        // The lookup runs asynchronously. Its result arrives through onReceiveLocation on this
        // activity.
        GeoUtil.getCurrentGeoInfo(getApplicationContext(), this);
    }

    /**
     * The city and district from the location fix overwrite the city and area views as-is; the
     * areas of the previous city are dropped, so the picker loads the new city's.
     */
    @Override
    public void onReceiveLocation(double latitude, double longitude, String province, String city, String district, String street) {
        mCityTv.setText(city);
        mAreaTv.setText(district);
        areas = null;
    }

    @OnClick(R.id.go_take_photos_btn)
    public void go2TakePhotos() {
        // Saves before leaving, so the bean passed to the photo screen carries the current form
        // values and its row key. The result of the save is not checked.
        if (canSave()) {
            saveResourceInfoBean();
            Intent intent = new Intent(this, TakePhotosActivity.class);
            intent.putExtra("houseResourceBean", bean);
            startActivityForResult(intent, RC_TAKE_PHOTO);
        }


    }

    /**
     * Request code that onActivityResult matches to recognise the photo screen's result.
     */
    private static final int RC_TAKE_PHOTO = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the photo screen closes this form. The same result is passed back to
        // whoever started it.
        if (resultCode == RESULT_OK && requestCode == RC_TAKE_PHOTO) {
            //关闭页面
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a toast for that
     * field only. It returns true only when every check passes. The area must be non-empty and
     * differ from the R.string.area placeholder text.
     */
    private boolean canSave() {
        boolean send = false;
        String region = mAreaTv.getText().toString();
        if (!TextUtils.isEmpty(region) && !getString(R.string.area).equals(mAreaTv.getText().toString())) {
            String community = mCommunityEt.getText().toString();
            if (TextUtils.isEmpty(community)) {
                UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.community_hint);
            } else {
                String houseName = mHouseNameEt.getText().toString();
                if (TextUtils.isEmpty(houseName)) {
                    UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.house_name_hint);
                } else {
                    String bulidingName = mBuildingNoEt.getText().toString();
                    if (TextUtils.isEmpty(bulidingName)) {
                        UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.building_no_hint);
                    } else {
                        String floor = mFloorTv.getText().toString();
                        if (TextUtils.isEmpty(floor)) {
                            UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.floor_hint);
                        } else {
                            String houseNo = mHouseNoTv.getText().toString();
                            if (TextUtils.isEmpty(houseNo)) {
                                UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.room_no_hint);
                            } else {
                                String roomCount = mRoomCountEt.getText().toString().trim();
                                String hallCount = mHallCountTv.getText().toString().trim();
                                String toiletCount = mToiletCountTv.getText().toString().trim();
                                // Each count must be non-empty and lie between 0 and 10 inclusive.
                                // For example, rooms "3", halls "1" and toilets "11" fail with
                                // house_type_null_tip.
                                if (!TextUtils.isEmpty(roomCount) && !TextUtils.isEmpty(hallCount) && !TextUtils.isEmpty(toiletCount)
                                        && (Integer.parseInt(roomCount) >= 0 && Integer.parseInt(roomCount) <= 10) &&
                                        (Integer.parseInt(hallCount) >= 0 && Integer.parseInt(hallCount) <= 10) &&
                                        (Integer.parseInt(toiletCount) >= 0 && Integer.parseInt(toiletCount) <= 10)) {
                                    // All three counts being 0 is rejected. Rooms 0, halls 0 and
                                    // toilets 1 passes.
                                    if ((Integer.parseInt(roomCount) == 0) && (Integer.parseInt(hallCount) == 0) && (Integer.parseInt(toiletCount) == 0)) {
                                        UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.house_type_allnull_tip);
                                    } else {
                                        String area = mBuildingAreaEt.getText().toString();
                                        if (TextUtils.isEmpty(area)) {
                                            UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.info_area_tip);
                                        } else if (!area.matches("^\\d{1,4}(\\.\\d*)?$")) {
                                            UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.info_area_tip_x);
                                        } else {
                                            String saleOrRentPrice = mSalePriceEt.getText().toString();
                                            if (TextUtils.isEmpty(saleOrRentPrice)) {
                                                UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.house_price_null_tip);
                                            } else {
                                                String buildYear = mCompletedYearEt.getText().toString();
                                                // Only the length is checked. "1998" passes and "98"
                                                // fails.
                                                if (TextUtils.isEmpty(buildYear) || buildYear.length() < 4) {
                                                    UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.build_year_null_tip);
                                                } else {
                                                    String name = mHostNameEt.getText().toString();
                                                    if (TextUtils.isEmpty(name)) {
                                                        UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.host_name_null_tip);
                                                    } else if (name.matches(".*\\d+.*")) {
                                                        UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.host_name_number_tip);
                                                    } else {
                                                        String mobileNo = mHostMobileEt.getText().toString();
                                                        // The mobile number must be 11 digits: a 1, then a
                                                        // digit from 3 to 8, then 9 more digits. For
                                                        // example, "15000000000" passes and "12000000000"
                                                        // fails.
                                                        if (!TextUtils.isEmpty(mobileNo) && mobileNo.matches("^(13[0-9]|14[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9])\\d{8}$")) {
                                                            send = true;
                                                        } else {
                                                            UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.moblie_no_error_tip);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.house_type_null_tip);
                                }
                            }

                        }

                    }

                }

            }
        } else {
            UIHelper.ToastMessage(ResourceInfoActivity.this, R.string.region_hint);
        }
        return send;
    }

    /**
     * Builds a dialog from the popu_dialog_layout view with a title and a plain list of data. The
     * target TextView is stored as the ListView's tag and read back on click. Tapping row n writes
     * data[n] into that TextView and dismisses the dialog.
     */
    private void showDialog(final TextView tv, final String[] data, String title) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(ResourceInfoActivity.this, R.layout.popu_dialog_layout, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText(title);
        ListView listView = (ListView) view.findViewById(R.id.content_lv);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, data));
        listView.setTag(tv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) parent.getTag();
                tv.setText(data[position]);
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }
}
