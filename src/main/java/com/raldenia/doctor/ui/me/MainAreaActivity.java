/*
 * Edits up to three main service areas (area plus street) for the account passed in the "data"
 * extra. onCreate fills three text slots from the account. Tapping a slot fetches the city's area
 * list once, builds a two-level wheel from it and, on a pick or on the clear button, sends a
 * modify request. The server's returned list then replaces the account's list and the tapped
 * slot's text is redrawn. The confirm button just finishes.
 */
package com.raldenia.doctor.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.DataBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.FormatTextView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.MainAreaListApi;
import com.raldenia.doctor.api.MainAreaModifyApi;
import com.raldenia.doctor.bean.AccountDetailBean;
import com.raldenia.doctor.bean.MainAreaBean;
import com.raldenia.doctor.bean.MainAreaListBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.widget.wheel.WheelCascadeView;

import java.util.ArrayList;
import java.util.List;

public class MainAreaActivity extends RaldeniaActivity {

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.area1TextView)
    TextView mArea1TextView;
    @InjectView(R.id.area2TextView)
    TextView mArea2TextView;
    @InjectView(R.id.area3TextView)
    TextView mArea3TextView;
    @InjectView(R.id.confirmBtn)
    TextView mConfirmBtn;

    /**
     * Account copy read from the "data" extra; its main-area list is replaced with the server's
     * list after each successful add, change or clear, so later slots read current ids.
     */
    private AccountDetailBean.Data data;
    /**
     * City taken from the account in onCreate and sent with the area-list request.
     */
    private int cityId;
    /**
     * Null until the first area-list request succeeds; later taps reuse it instead of requesting
     * again.
     */
    private List<MainAreaListBean.MainArea> areas;

    /**
     * Launched from a fragment, so any result is delivered to that fragment under reqCode.
     */
    public static void startActivity(Fragment context, AccountDetailBean.Data data, int reqCode) {
        Intent it = new Intent(context.getContext(), MainAreaActivity.class);
        it.putExtra("data", data);
        context.startActivityForResult(it, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_area_activity);
        ButterKnife.inject(this);
        mToolbar.setTitle(R.string.main_area);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        // The extra must be present, because the next line dereferences it.
        data = (AccountDetailBean.Data) getIntent().getSerializableExtra("data");

        cityId = data.getCityId();
        List<MainAreaBean> mainAreas = data.getMainAreas();
        if (mainAreas != null) {
            // Slot i shows saved area i; with four saved areas only the first three are shown.
            TextView[] textViews = new TextView[]{mArea1TextView, mArea2TextView, mArea3TextView};
            int n = mainAreas.size();
            if (n > textViews.length) {
                n = textViews.length;
            }
            for (int i = 0; i < n; i++) {
                MainAreaBean bean = mainAreas.get(i);
                textViews[i].setText(bean.areaName + " " + bean.streetName);
            }
        }
    }

    @OnClick({R.id.area1Layout, R.id.area2Layout, R.id.area3Layout, R.id.confirmBtn})
    public void onClick(View view) {
        // Maps the three layouts to slot indexes 0 to 2.
        switch (view.getId()) {
            case R.id.area1Layout:
                showSelector(0);
                break;
            case R.id.area2Layout:
                showSelector(1);
                break;
            case R.id.area3Layout:
                showSelector(2);
                break;
            case R.id.confirmBtn:
                finish();
                break;
        }
    }

    /**
     * Fetches the area list on first use, then builds the wheel for the tapped slot.
     */
    private void showSelector(final int index) {
        if (areas != null) {
            buildSelector(index);
        } else {
            MainAreaListApi api = new MainAreaListApi();
            api.cityId = cityId;
            HttpClient.newInstance(this).loadingRequest(api, new BeanRequest.SuccessListener<DataBean<MainAreaListBean>>() {
                @Override
                public void onResponse(DataBean<MainAreaListBean> response) {
                    // On an empty or null response, a toast is shown and areas stays null, so the
                    // next tap tries the request again.
                    if (response != null && response.data != null && response.data.areas != null) {
                        areas = response.data.areas;
                        buildSelector(index);
                    } else {
                        UIHelper.ToastMessage(getContext(), "返回数据为null");
                    }
                }
            });
        }
    }

    /**
     * Turns each area into a top-level wheel item whose children are its districts. An area with a
     * null district list gets no child list.
     */
    private void buildSelector(final int index) {
        List<WheelCascadeView.CascadeItem> items = new ArrayList<>(areas.size());
        for (MainAreaListBean.MainArea area : areas) {
            WheelCascadeView.CascadeItem p = new WheelCascadeView.CascadeItem();
            p.id = area.areaId;
            p.text = area.areaName;
            items.add(p);
            if (area.districs != null) {
                p.childList = new ArrayList<>(area.districs.size());
                for (MainAreaListBean.MainDistrict distric : area.districs) {
                    WheelCascadeView.CascadeItem d = new WheelCascadeView.CascadeItem();
                    d.id = distric.districId;
                    d.text = distric.districName;
                    p.childList.add(d);
                }
            }
        }
        UIHelper.OnWheelSelectedListener listener = new UIHelper.OnWheelSelectedListener() {
            @Override
            public void onSelected(WheelCascadeView wv, int[] position, WheelCascadeView.CascadeItem[] values) {
                onSelectedArea(index, values);
            }
        };
        String neutralText = getString(R.string.clear_main_area);
        // If the slot already has a saved entry, its areaId and streetId are passed so the wheel
        // opens on them. Otherwise it opens with no preset.
        List<MainAreaBean> mainAreas = data.getMainAreas();
        View layoutView;
        if (mainAreas != null && mainAreas.size() > index) {
            MainAreaBean area = mainAreas.get(index);
            layoutView = UIHelper.showBottomWheelView(this, neutralText, 2, listener, items, area.areaId, area.streetId);
        } else {
            layoutView = UIHelper.showBottomWheelView(this, neutralText, 2, listener, items);
        }
        // The dialog's negative button acts as the clear button, passing null values so
        // onSelectedArea sends a clear request.
        FormatTextView neutralBtn = (FormatTextView) layoutView.findViewById(R.id.negativeBtn);
        neutralBtn.addOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectedArea(index, null);
            }
        });
    }

    /**
     * Builds a modify request: type 0 saves the picked area and street, and type 1 clears the
     * slot.
     */
    private void onSelectedArea(final int index, WheelCascadeView.CascadeItem[] values) {
        final MainAreaModifyApi api = new MainAreaModifyApi();
        api.brokerId = data.getBrokerId();
        if (values != null) {
            api.areaId = values[0].id;
            api.areaName = values[0].text.toString();
            // If no second level was picked, streetId 0 and an empty streetName are sent.
            if (values.length >= 2 && values[1] != null) {
                api.streetId = values[1].id;
                api.streetName = values[1].text.toString();
            } else {
                api.streetId = 0;
                api.streetName = "";
            }
            api.type = 0;
        } else {
            api.type = 1;
        }

        List<MainAreaBean> mainAreas = data.getMainAreas();
        // The existing record id is set only when the slot holds a saved entry, so a pick on an
        // empty slot carries no id.
        if (mainAreas != null && mainAreas.size() > index) {
            api.id = mainAreas.get(index).id;
        }
        // A new area goes after the saved ones, where the server's list puts it, whichever empty
        // slot was tapped.
        final int slot = mainAreas == null ? 0 : Math.min(index, mainAreas.size());
        // Example: with one saved area, tapping the third slot gives slot = min(2, 1) = 1, so the
        // second text view is updated.
        final TextView[] textViews = new TextView[]{mArea1TextView, mArea2TextView, mArea3TextView};
        final TextView tv = textViews[slot];
        // A request is sent for any pick, and for a clear only when the slot has a nonzero id.
        // Clearing an empty slot just blanks its text locally.
        if (api.id != null && api.id != 0 || api.type != 1) {
            HttpClient.newInstance(this).loadingRequest(api, new BeanRequest.SuccessListener<DataBean<List<MainAreaBean>>>() {
                @Override
                public void onResponse(DataBean<List<MainAreaBean>> response) {
                    if (response != null && response.data != null) {
                        if (api.type == 1) {
                            tv.setText(null);
                            // The server's list replaces the account's list, so later taps read
                            // the current ids.
                            data.setMainAreas(response.data);
                        } else {
                            List<MainAreaBean> mainAreas = response.data;
                            // Guards against a returned list shorter than the slot; the text is
                            // left unchanged in that case.
                            if (mainAreas.size() > slot) {
                                MainAreaBean area = mainAreas.get(slot);
                                // An empty areaName blanks the slot instead of showing a lone
                                // street name.
                                tv.setText(!TextUtils.isEmpty(area.areaName) ? area.areaName + " " + area.streetName : null);
                            }
                            data.setMainAreas(mainAreas);
                        }
                    } else {
                        UIHelper.ToastMessage(getContext(), "返回数据为null");
                    }
                }
            });
        } else {
            tv.setText(null);
        }
    }
}
