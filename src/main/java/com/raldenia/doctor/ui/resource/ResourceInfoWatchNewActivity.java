/*
 * Shows a shorter, read-only summary of a house resource taken only from a HouseResourceBean in
 * the launching Intent. The id-based starter loads the bean from the app's local DAO session and
 * forwards it to the bean-based starter, so every launch passes through the same Intent extra.
 * onCreate binds views, sets up the toolbar and fills the views only when a bean arrived.
 */
package com.raldenia.doctor.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.HouseResourceBean;

public class ResourceInfoWatchNewActivity extends RaldeniaActivity
{

  /**
   * The database lookup runs on the caller's thread before the activity starts. If it yields null,
   * a null extra is sent and onCreate skips filling the views.
   */
  public static void startThisActivity(Context context, long dbId)
  {
    HouseResourceBean bean = ((MainApp)context.getApplicationContext()).getDaoSession().getHouseResourceBeanDao()
        .load(dbId);
    startThisActivity(context,bean);
  }
  public static void startThisActivity(Context context, HouseResourceBean bean)
  {
    Intent intent = new Intent(context, ResourceInfoWatchNewActivity.class);
    intent.putExtra("houseResourceBean", bean);
    context.startActivity(intent);
  }

  @InjectView(R.id.toolbar)
  CenterTitleToolbar mToolbar;

  @InjectView(R.id.project_address_tv)
  TextView mProjectAddressTv;
  @InjectView(R.id.house_name_tv)
  TextView mHouseNameTv;
  @InjectView(R.id.housetype_name_et)
  TextView mHousetypeNameEt;
  @InjectView(R.id.room_count_et)
  TextView mRoomCountEt;
  @InjectView(R.id.hall_count_tv)
  TextView mHallCountTv;
  @InjectView(R.id.toilet_count_tv)
  TextView mToiletCountTv;
  @InjectView(R.id.info_area_et)
  TextView mInfoAreaEt;


  private HouseResourceBean bean;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.resource_info_new_watch_activity);
    ButterKnife.inject(this);
    initToolbar();

    bean = (HouseResourceBean) getIntent().getSerializableExtra("houseResourceBean");

    // Without a bean there is no fallback: the views keep whatever the layout defines.
    if (bean != null)
    {
      initData();
    }
  }
  private void initData()
  {
    mProjectAddressTv.setText(bean.getProjectAddress());
    mHouseNameTv.setText(bean.getVrHouseName());
    mHousetypeNameEt.setText(bean.getHouseTypeName());
    mRoomCountEt.setText(bean.getVrHouseBedroom()+"");
    mHallCountTv.setText(bean.getVrHouseLivingroom()+"");
    mToiletCountTv.setText(bean.getVrHouseToilet()+"");
    // The area is inserted into the area_unit_x format string, and the result is parsed as HTML,
    // so markup in that resource is rendered rather than shown as raw text.
    mInfoAreaEt.setText(Html.fromHtml(getString(R.string.area_unit_x,bean.getVrHouseArea())));
  }


  private void initToolbar()
  {
    mToolbar.setTitle(R.string.resource_info);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
  }
}
