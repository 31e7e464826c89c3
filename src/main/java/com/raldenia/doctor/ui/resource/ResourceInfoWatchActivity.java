/*
 * Shows one house resource's details as read-only text, taken either from a HouseResourceBean in
 * the launching Intent or, when that extra is absent, from a network request keyed by an id extra.
 * onCreate binds the views and sets up the toolbar, then reads both extras and picks the source.
 * initData and initOnlineData fill the same TextViews from two different bean types. Both look up
 * the house type as a 1-based index into the house_property string array loaded in onCreate.
 */
package com.raldenia.doctor.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.OnlineVrInfoApi;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.OnlineVrInfoBean;

public class ResourceInfoWatchActivity extends RaldeniaActivity
{

  /**
   * Puts only the id in the Intent, so onCreate finds no bean and fetches the record online with
   * this id.
   */
  public static void startThisActivity(Context context, long dbId)
  {
    Intent intent = new Intent(context, ResourceInfoWatchActivity.class);
    intent.putExtra("dbId", dbId);
    context.startActivity(intent);
  }
  /**
   * onCreate reads this extra back with getSerializableExtra under the same key, so the key
   * strings must stay in step.
   */
  public static void startThisActivity(Context context, HouseResourceBean bean)
  {
    Intent intent = new Intent(context, ResourceInfoWatchActivity.class);
    intent.putExtra("houseResourceBean", bean);
    context.startActivity(intent);
  }

  @InjectView(R.id.toolbar)
  CenterTitleToolbar mToolbar;
  @InjectView(R.id.house_property_tv)
  TextView mHousePropertyTv;
  @InjectView(R.id.city_tv)
  TextView mCityTv;
  @InjectView(R.id.area_tv)
  TextView mAreaTv;
  @InjectView(R.id.community_et)
  TextView mCommunityEt;
  @InjectView(R.id.house_resource_name_tv)
  TextView mHouseResourceNameTv;
  @InjectView(R.id.building_no_et)
  TextView mBuildingNoEt;
  @InjectView(R.id.floor_tv)
  TextView mFloorTv;
  @InjectView(R.id.house_no_tv)
  TextView mHouseNoTv;
  @InjectView(R.id.room_count_et)
  TextView mRoomCountEt;
  @InjectView(R.id.hall_count_tv)
  TextView mHallCountTv;
  @InjectView(R.id.toilet_count_tv)
  TextView mToiletCountTv;
  @InjectView(R.id.building_area_et)
  TextView mBuildingAreaEt;
  @InjectView(R.id.sale_price_et)
  TextView mSalePriceEt;
  @InjectView(R.id.completed_year_et)
  TextView mCompletedYearEt;
  @InjectView(R.id.host_name_et)
  TextView mHostNameEt;
  @InjectView(R.id.host_mobile_et)
  TextView mHostMobileEt;


  /**
   * Holds 0 when the Intent has no "dbId" extra, because that is the default passed to
   * getLongExtra.
   */
  private long dbId;
  private HouseResourceBean bean;
  /**
   * Loaded in onCreate before either fill method runs; both methods index into it.
   */
  private String[] houseProperties;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.resource_info_watch_activity);
    // Injection has to follow setContentView, since the ids are found in that layout, and it has
    // to precede initToolbar, which uses mToolbar.
    ButterKnife.inject(this);
    initToolbar();

    bean = (HouseResourceBean) getIntent().getSerializableExtra("houseResourceBean");
    dbId = getIntent().getLongExtra("dbId", 0L);
    houseProperties = getResources().getStringArray(R.array.house_property);

    // A present bean takes priority: dbId is then read but never used for a request.
    if (bean != null)
    {
      initData();
    }
    else
    {
      requestOnlineData();
    }
  }
  private void requestOnlineData(){
    HttpClient httpClient = HttpClient.newInstance(this);
    OnlineVrInfoApi onlineVrInfoApi = new OnlineVrInfoApi();
    // The long id is narrowed to int, which keeps only its low 32 bits, so ids above
    // Integer.MAX_VALUE reach the API as a different number.
    onlineVrInfoApi.setGroupId((int) dbId);
    // Only a success listener is registered here; it hands the response's data object to
    // initOnlineData to fill the views.
    httpClient.loadingRequest(onlineVrInfoApi, new BeanRequest.SuccessListener<OnlineVrInfoBean>() {
      @Override
      public void onResponse(OnlineVrInfoBean response) {
        initOnlineData(response.data);
      }
    });
  }
  private void initData()
  {
    try
    {
      // House types are 1-based: type 1 shows houseProperties[0]. A type of 0 or one past the
      // array's end throws, and the catch leaves this view unchanged while the remaining fields
      // are still filled.
      mHousePropertyTv.setText(houseProperties[bean.getVrHouseType()-1]);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    mCityTv.setText(bean.getVrHouseCity());
    mAreaTv.setText(bean.getVrHouseRegion());
    mCommunityEt.setText(bean.getCommunity());
    mHouseResourceNameTv.setText(bean.getVrHouseName());
    mBuildingNoEt.setText(bean.getVrHouseBuiding());
    mFloorTv.setText(bean.getVrHouseFloor());
    mHouseNoTv.setText(bean.getVrRoomNumber());
    // Appending "" makes the count a String, so setText shows the number itself instead of
    // treating a numeric argument as a string resource id.
    mRoomCountEt.setText(bean.getVrHouseBedroom()+"");
    mHallCountTv.setText(bean.getVrHouseLivingroom()+"");
    mToiletCountTv.setText(bean.getVrHouseToilet()+"");
    mBuildingAreaEt.setText(bean.getVrHouseArea());
    mSalePriceEt.setText(bean.getVrHousePrice());
    mCompletedYearEt.setText(bean.getVrHouseAge());
    mHostNameEt.setText(bean.getVrHouseOwnName());
    mHostMobileEt.setText(bean.getVrHouseOwnerPhone());
  }
  /**
   * Mirrors initData field for field, using the online response's getters; the parameter shadows
   * the bean field, so only the response is read here.
   */
  private void initOnlineData(OnlineVrInfoBean.Data bean)
  {
    try
    {
      mHousePropertyTv.setText(houseProperties[bean.getHouseType()-1]);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    mCityTv.setText(bean.getCity());
    mAreaTv.setText(bean.getRegion());
    mCommunityEt.setText(bean.getCommunity());
    mHouseResourceNameTv.setText(bean.getVrhousename());
    mBuildingNoEt.setText(bean.getBuilding());
    mFloorTv.setText(bean.getFloor());
    mHouseNoTv.setText(bean.getRoom());
    mRoomCountEt.setText(bean.getApartmentRooms()+"");
    mHallCountTv.setText(bean.getApartmentHalls()+"");
    mToiletCountTv.setText(bean.getApartmentBathrooms()+"");
    mBuildingAreaEt.setText(bean.getArea());
    mSalePriceEt.setText(bean.getTotalprice());
    mCompletedYearEt.setText(bean.getHouseAge());
    mHostNameEt.setText(bean.getHouseOwenr());
    mHostMobileEt.setText(bean.getHouseowenrPhone());
  }

  /**
   * The title is set before setSupportActionBar installs the toolbar, and getSupportActionBar is
   * only called after that install.
   */
  private void initToolbar()
  {
    mToolbar.setTitle(R.string.resource_info);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
  }
}
