/*
 * Lets the user fill in a new house type for a given house and send it to the server. The house id
 * comes in the launch intent and is copied into an AddHouseTypeApi request object. The form, the
 * property picker result and the image adapter all write into that object. Tapping the property
 * row opens PropertyListActivity, whose result sets the property type, and images returned through
 * ImageCameraAction are added to the grid adapter. Confirm checks the collected fields and sends
 * the request; on success it returns the entered name to the caller and closes.
 */
package com.raldenia.doctor.ui.resource.housetype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.helper.ImageCameraAction;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.utils.UIBaseUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.common.widget.WrapHeightGridView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.AddHouseTypeImageAdapter;
import com.raldenia.doctor.api.AddHouseTypeApi;

import java.io.File;

public class AddHouseTypeActivity extends RaldeniaActivity {

    /**
     * Starts the screen for a result so the caller learns the outcome. houseId travels under the
     * "houseId" key that onCreate reads.
     */
    public static void startActivity(Activity context, int houseId, int requestCode) {
        Intent intent = new Intent(context, AddHouseTypeActivity.class);
        intent.putExtra("houseId", houseId);
        context.startActivityForResult(intent, requestCode);
    }

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.housetype_name_et)
    DrawClickableEditText mHousetypeNameEt;
    @InjectView(R.id.room_count_et)
    EditText mRoomCountEt;
    @InjectView(R.id.hall_count_tv)
    EditText mHallCountTv;
    @InjectView(R.id.toilet_count_tv)
    EditText mToiletCountTv;
    @InjectView(R.id.info_area_et)
    DrawClickableEditText mInfoAreaEt;
    @InjectView(R.id.info_area_unit_tv)
    TextView mInfoAreaUnitTv;
    @InjectView(R.id.property_type_tv)
    TextView mPropertyTypeTv;
    @InjectView(R.id.property_type_layout)
    LinearLayout mPropertyTypeLayout;
    @InjectView(R.id.typeImagesGridView)
    WrapHeightGridView mTypeImagesGridView;
    @InjectView(R.id.confirm_add_btn)
    TextView mConfirmAddBtn;

    /**
     * Request object that also holds the form's state. Its fields are filled on submit, and
     * propType is filled when a property is picked.
     */
    private AddHouseTypeApi api;
    /**
     * True while a submit request is in flight. It is set just before sending and cleared in both
     * the success and the error callback.
     */
    private boolean doing;
    private AddHouseTypeImageAdapter adapter;
    private ImageCameraAction imageCameraAction;

    /**
     * Request code for the property picker. onActivityResult compares it only after image results
     * have been checked.
     */
    private static final int REQ_PROPERTY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_house_type_activity);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.add_house_type);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        api = new AddHouseTypeApi();
        // A missing extra gives houseId 0, which is then sent with the request and passed to the
        // property picker.
        api.houseId = getIntent().getIntExtra("houseId", 0);

        // This one instance is given to the adapter and is also asked in onActivityResult whether
        // a result belongs to it, so both sides share it.
        imageCameraAction = new ImageCameraAction(this);
        adapter = new AddHouseTypeImageAdapter(imageCameraAction);
        mTypeImagesGridView.setAdapter(adapter);
    }

    @OnClick({R.id.property_type_layout, R.id.confirm_add_btn,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.property_type_layout:
                PropertyListActivity.startActivity(this, api.houseId, REQ_PROPERTY);
                break;
            case R.id.confirm_add_btn:
                add();
                break;
        }
    }

    private void add() {
        // Ignores taps while a request is pending, so the same house type is not submitted twice.
        if (doing) return;
        api.roomName = mHousetypeNameEt.getText().toString().trim();
        // Each count is parsed through StringUtils.toInt with 0 passed as the default.
        api.bedroom = StringUtils.toInt(mRoomCountEt.getText().toString().trim(), 0);
        api.livingroom = StringUtils.toInt(mHallCountTv.getText().toString().trim(), 0);
        api.toilet = StringUtils.toInt(mToiletCountTv.getText().toString().trim(), 0);
        api.roomArea = mInfoAreaEt.getText().toString().trim();
        api.coverPhoto = adapter.getCoverPositionImage();
        api.photo = adapter.getImagesWithoutCover();
        // Every failed check adds its own line, so one toast lists all problems at once. For
        // example, an empty name and no cover image give two lines.
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(api.roomName)) {
            sb.append(getString(R.string.house_type_name_cannt_be_empty)).append("\n");
        }
        // Rejected only when all three counts are zero. For example, 0 bedrooms, 0 halls and 1
        // toilet passes.
        if (api.bedroom == 0 && api.livingroom == 0 && api.toilet == 0) {
            sb.append(getString(R.string.house_room_count_cannt_be_empty)).append("\n");
        }
        // The area stays text, and only an empty value or the exact string "0" is rejected here.
        if (TextUtils.isEmpty(api.roomArea) || "0".equals(api.roomArea)) {
            sb.append(getString(R.string.house_area_cannt_be_empty)).append("\n");
        }
        // propType is written only in onActivityResult from the picker, so 0 here means no
        // property has been chosen.
        if (api.propType == 0) {
            sb.append(getString(R.string.pls_select_house_property)).append("\n");
        }
        if (api.coverPhoto == null) {
            sb.append(getString(R.string.house_type_image_cannt_be_empty)).append("\n");
        }
        if (sb.length() > 0) {
            UIBaseUtils.toast(this, sb.toString());
        } else {
            // Set before the request starts, so a second tap during loading returns at the check
            // at the top.
            doing = true;
            HttpClient.newInstance(this).loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {

                @Override
                public void onResponse(BaseBean response) {
                    doing = false;
                    UIBaseUtils.toast(getContext(), response.getMessage());
                    Intent it = new Intent();
                    // The caller, HouseTypeListActivity, keeps this name and uses it to pick the
                    // new entry out of its reloaded list.
                    it.putExtra("name", api.roomName);
                    setResult(RESULT_OK, it);
                    finish();
                }
            }, new HttpClient.DefaultErrorListener(this) {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Runs the shared error handling first, then clears the flag so the user can
                    // try again.
                    super.onErrorResponse(error);
                    doing = false;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK skip both branches and go straight to super.
        if (resultCode == RESULT_OK) {
            // Image results are checked first and return early, so super is not called for them.
            if (imageCameraAction.hasResult(requestCode)) {
                File file = imageCameraAction.onActivityResult(requestCode, resultCode, data);
                // A null file adds nothing to the grid.
                if (file != null) {
                    adapter.addItem(file.getPath());
                }
                return;
            }
            switch (requestCode) {
                case REQ_PROPERTY:
                    // Stores the picked id for the propType check in add and shows the picked name
                    // in the row.
                    api.propType = PropertyListActivity.getIdFromIntent(data);
                    mPropertyTypeTv.setText(PropertyListActivity.getNameFromIntent(data));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
