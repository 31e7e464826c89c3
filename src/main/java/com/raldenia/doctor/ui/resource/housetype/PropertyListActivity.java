/*
 * Lists the property types available for a house and returns the id and name of the tapped one to
 * the caller. getIdFromIntent and getNameFromIntent read back the same "id" and "name" keys that
 * the row click handler writes, so the two sides must stay in step.
 */
package com.raldenia.doctor.ui.resource.housetype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.SwipeRefreshController;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.PropertyListAdapter;
import com.raldenia.doctor.api.PropertyListApi;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.bean.PropertyBean;

public class PropertyListActivity extends RaldeniaActivity {

    public static void startActivity(Activity activity, int houseId, int requestCode) {
        Intent it = new Intent(activity, PropertyListActivity.class);
        it.putExtra("houseId", houseId);
        activity.startActivityForResult(it, requestCode);
    }

    public static int getIdFromIntent(Intent it) {
        // An intent without "id" gives 0, which AddHouseTypeActivity treats as no property chosen.
        return it.getIntExtra("id", 0);
    }

    public static String getNameFromIntent(Intent it) {
        return it.getStringExtra("name");
    }

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.ssrl)
    SmartSwipeRefreshLayout mSsrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_list_activity);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.property_type_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        PropertyListAdapter adapter = new PropertyListAdapter(this);
        adapter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each row is expected to carry its PropertyBean as the view tag, and its id and
                // name become the result.
                PropertyBean bean = (PropertyBean) v.getTag();
                Intent it = new Intent();
                it.putExtra("id", bean.proTypeId);
                it.putExtra("name", bean.proTypeName);
                setResult(RESULT_OK, it);
                finish();
            }
        });
        PropertyListApi api = new PropertyListApi();
        api.houseId = getIntent().getIntExtra("houseId", 0);
        mSsrl.initWithLinearLayout();
        mSsrl.setAdapter(adapter);
        // The controller is created, used for one first-page load and not kept, so this screen
        // does not reload on resume. Its body adds no overrides.
        new SwipeRefreshController<DoctorListBean<PropertyBean>>(this, mSsrl, api, adapter) {

        }.loadFirstPage();
    }
}
