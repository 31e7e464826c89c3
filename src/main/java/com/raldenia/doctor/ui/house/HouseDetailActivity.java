/*
 * Shows one housing project's details, fetched by the id passed in the launching intent. onCreate
 * reads the extras, sets up the toolbar and starts loadData. On success, loadData reveals the
 * content and calls initView. initView stores the contact, location and ids, loads the cover
 * image, fills each detail layout and then calls loadGalleryData, which updates the gallery count
 * label and keeps the gallery list. Tapping the cover opens the gallery only once the cover has
 * loaded and the gallery list is non-empty. Tapping report opens the report screen once a store
 * code is known, fetching and saving it first if it is not cached.
 */
package com.raldenia.doctor.ui.house;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.common.helper.ImageSizeHelper;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.LoadingView;
import com.raldenia.common.widget.OnTryLoadListener;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.AccountDetailApi;
import com.raldenia.doctor.api.HouseDetailApi;
import com.raldenia.doctor.api.HouseGalleryApi;
import com.raldenia.doctor.bean.AccountDetailBean;
import com.raldenia.doctor.bean.GalleryBean;
import com.raldenia.doctor.bean.GalleryListBean;
import com.raldenia.doctor.bean.HouseDetailBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.customer.phoneBook.ClientReportActivity;
import com.raldenia.doctor.ui.house.detail.HouseDetailBaseInfoLayout;
import com.raldenia.doctor.ui.house.detail.HouseDetailCommissionPackageLayout;
import com.raldenia.doctor.ui.house.detail.HouseDetailFullInfoLayout;
import com.raldenia.doctor.ui.house.detail.HouseDetailSummaryLayout;
import com.raldenia.doctor.ui.house.detail.HouseDetailTypeLayout;
import com.raldenia.doctor.ui.house.detail.HouseDetailVRListLayout;
import com.raldenia.doctor.ui.me.BindShopActivity;

import java.util.ArrayList;

/**
 * Desc: 楼盘详情
 */
public class HouseDetailActivity extends RaldeniaActivity {

    /**
     * Intent extra keys; the full-filing flag uses a literal key instead of a constant here.
     */
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String HASVR = "hasvr";
    /**
     * When a child started with this code returns RESULT_OK, this screen passes RESULT_OK on and
     * closes.
     */
    public static final int RC_ADD_VR = 0x1f;

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;

    @InjectView(R.id.coverImageView)
    ImageView mCoverImageView;
    @InjectView(R.id.gallery_label)
    TextView mGalleryLabel;

    @InjectView(R.id.houseDetailBaseInfoLayout)
    HouseDetailBaseInfoLayout mHouseDetailBaseInfoLayout;

    @InjectView(R.id.houseDetailTypeLayout)
    HouseDetailTypeLayout mHouseDetailTypeLayout;

    @InjectView(R.id.houseDetailSummaryLayout)
    HouseDetailSummaryLayout mHouseDetailSummaryLayout;

    @InjectView(R.id.houseDetailFullInfoLayout)
    HouseDetailFullInfoLayout mHouseDetailFullInfoLayout;

    @InjectView(R.id.scrollView)
    ScrollView mScrollView;
    @InjectView(R.id.report_btn)
    TextView mReportBtn;
    @InjectView(R.id.contact_tv)
    TextView mContactTv;
    @InjectView(R.id.buttonLayout)
    LinearLayout mButtonLayout;
    @InjectView(R.id.loadingView)
    LoadingView mLoadingView;

    @InjectView(R.id.houseDetailVRLayout)
    HouseDetailVRListLayout mHouseDetailVRLayout;

    @InjectView(R.id.commissionPackageLayout)
    HouseDetailCommissionPackageLayout mCommissionPackageLayout;

    private String contactPhone;
    /**
     * Set from the detail response in initView. It stays 0 until then, which affects the stop log
     * and the gallery request.
     */
    private int houseId;
    /**
     * Project id taken from the launching intent; it is the key for the detail request.
     */
    private int id;
    /**
     * Either the project id from the response or, when that is 0, the intent id.
     */
    private int projectId;

    private String cityName, regionName;
    private String projectName;
    private String image;
    private ArrayList<GalleryBean> galleryData;
    /**
     * Written by the cover image load callbacks; showGallery needs it true before it opens the
     * gallery.
     */
    private boolean coverImageUrlIsExist;
    private int isFullFiling ;

    /**
     * The id, title and flags travel as extras and are read back in onCreate; the caller's
     * fragment receives the result under requestCode.
     */
    public static void startActivityForResult(Fragment fragment, int houseId, String houseTitle, int hasVR, int isFullFiling, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), HouseDetailActivity.class);
        intent.putExtra(ID, houseId);
        intent.putExtra(TITLE, houseTitle);
        intent.putExtra(HASVR, hasVR);
        intent.putExtra("isFullFiling",isFullFiling);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Relies on onCreate having installed the toolbar as the action bar with a title; a
        // missing title extra leaves getTitle null here.
        LogUtils.beginLog(this, getSupportActionBar().getTitle().toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The log tag carries the house id from the response, for example "AAB-42" for houseId 42,
        // or "AAB-0" if the details never loaded.
        LogUtils.commitLog(this, "AAB-" + houseId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_detail_activity2);
        ButterKnife.inject(this);

        // Defaults to 0 when the extra is absent, and that 0 is then sent as the project id.
        id = getIntent().getIntExtra(ID, 0);
        isFullFiling = getIntent().getIntExtra("isFullFiling",0);
        String title = getIntent().getStringExtra(TITLE);
        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        // Retry after an error shows the spinner again and repeats the whole detail request.
        mLoadingView.setOnTryLoadListener(new OnTryLoadListener() {
            @Override
            public void onTryRefresh() {
                mLoadingView.showLoading();
                loadData();
            }

            @Override
            public void onTryLoadMore() {

            }
        });

        // Placeholder count until loadGalleryData returns.
        mGalleryLabel.setText(getContext().getString(R.string.gallery, "--"));
        loadData();

    }

    private void loadData() {
        HttpClient httpClient = HttpClient.newInstance(this);
        HouseDetailApi detailApi = new HouseDetailApi();
        detailApi.setProjectId(id);
        // Success hides the loading view and reveals the scroll content and the bottom buttons
        // before filling them.
        httpClient.request(detailApi, new BeanRequest.SuccessListener<HouseDetailBean>() {
            @Override
            public void onResponse(HouseDetailBean baseBean) {
                mLoadingView.setVisibility(View.GONE);
                mButtonLayout.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.VISIBLE);
                initView(baseBean.getData());
            }
        }, new HttpClient.DefaultErrorListener(this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Converts the Volley error into a readable message and shows it in the loading
                // view, which offers the retry.
                VolleyError volleyError = HttpClient.humanError(getContext(), error);
                mLoadingView.showError(volleyError.getMessage());
            }
        });
    }

    /**
     * Reads houseId and projectId, so it must run only after initView has set them. One page of up
     * to 1000 items is meant to fetch the whole gallery at once.
     */
    private void loadGalleryData() {
        HouseGalleryApi api = new HouseGalleryApi();
        api.houseId = houseId;
        api.projectId = projectId;
        api.setPage(1);
        api.setPageSize(1000);
        HttpClient.newInstance(getContext()).request(api, new BeanRequest.SuccessListener<GalleryListBean>() {
            @Override
            public void onResponse(GalleryListBean response) {
                // A null list counts as 0; for example, 12 items put "12" into the label.
                // galleryData may stay null, which showGallery checks.
                mGalleryLabel.setText(getContext().getString(R.string.gallery, String.valueOf(response.getData() == null ? 0 : response.getData().size())));
                galleryData = response.getData();
            }
        });
    }

    private void initView(HouseDetailBean.Data data) {
        // Skips the update when the views are already unbound or the screen is detached, so a late
        // response touches no cleared views.
        if (mCoverImageView == null || isDetached())
            return;

        contactPhone = data.contact;
        cityName = data.cityName;
        regionName = data.regionName;
        projectName = data.projectName;
        houseId = data.houseId;

        // When the response has no project id, the intent id is used instead. For example, a
        // response value of 0 with intent id 57 gives 57, and the fallback is also written back
        // into data before the layouts read it.
        if (data.projectId == 0) {
            data.projectId = id;
        }
        projectId = data.projectId;

        // With no image URL nothing loads, coverImageUrlIsExist stays false and cover taps do
        // nothing.
        if (!TextUtils.isEmpty(data.imgUrl)) {
            // The resized URL is kept in image so the gallery can open on the same picture.
            image = ImageSizeHelper.getMiddleImage(data.imgUrl);
            ImageHelper.load(this, image, mCoverImageView, new ImageHelper.Callback() {
                @Override
                public void onSuccess() {
                    coverImageUrlIsExist = true;
                }

                @Override
                public void onError() {
                    coverImageUrlIsExist = false;
                }
            });
        }

        mHouseDetailVRLayout.setData(data);
        mHouseDetailBaseInfoLayout.setData(data);
        mHouseDetailSummaryLayout.setData(data.introduction);
        mHouseDetailFullInfoLayout.setData(data);
        mCommissionPackageLayout.setData(data);
        mHouseDetailTypeLayout.setData(data);
        // Called last so that houseId and projectId are already set for the gallery request.
        loadGalleryData();
    }

    @OnClick(R.id.coverImageView)
    public void onCoverImageViewClick() {
        showGallery(image);
    }

    public void showGallery(String img) {
        // Needs both a loaded cover and a non-empty gallery list, so taps before either response
        // are ignored.
        if (coverImageUrlIsExist && galleryData != null && !galleryData.isEmpty()) {
            ProjectGalleryActivity.startActivity(this, projectId, houseId, 0, img, galleryData);
        }
    }

    @OnClick(R.id.contact_tv)
    public void phoneClick() {
        // With no contact number from the response, the tap does nothing.
        if (!TextUtils.isEmpty(contactPhone)) {
            UIHelper.callPhone(this, contactPhone);
        }
    }

    @OnClick(R.id.report_btn)
    protected void OnReportButtonClick(View view) {
        // cityName is set only by initView, so report taps before the details load are ignored.
        if (cityName != null) {
            // A store code saved earlier skips the account request.
            if (!UserHelper.getInstance(this).hasStoreCode()) {
                HttpClient httpClient = HttpClient.newInstance(this);
                AccountDetailApi detailApi = new AccountDetailApi();
                httpClient.loadingRequest(detailApi, new BeanRequest.SuccessListener<AccountDetailBean>() {
                    @Override
                    public void onResponse(AccountDetailBean baseBean) {
                        AccountDetailBean.Data data = baseBean.data;
                        // A missing account or an empty shop code asks the user to bind a store
                        // instead of opening the report screen.
                        if (data == null || StringUtils.isEmpty(data.getAgentShopCode())) {
                            new AlertDialog.Builder(HouseDetailActivity.this)
                                    .setMessage(R.string.no_bind_store_code_message)
                                    .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(R.string.goto_bind_store_code, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            BindShopActivity.startActivity(HouseDetailActivity.this, 0, null);
                                        }
                                    }).show();
                        } else {
                            // Saving the code lets later taps take the cached path at
                            // hasStoreCode.
                            UserHelper.getInstance(HouseDetailActivity.this).saveStoreCode(data.getAgentShopCode());
                            jumpToReportActivity();
                        }
                    }
                });
            } else {
                jumpToReportActivity();
            }
        }
    }

    private void jumpToReportActivity(){

        // Passes the effective project id as text together with the full-filing flag from the
        // intent.
        ClientReportActivity.startActivity(getContext(), String.valueOf(projectId),isFullFiling);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 shows a success dialog; its message includes the "size" extra, which
        // defaults to 0.
        if (resultCode == RESULT_OK && requestCode == 100) {
            UIHelper.DialogMessage(
                    getString(R.string.report_success_title),
                    getString(R.string.report_success_message, data.getIntExtra("size", 0)),
                    this
            );
        } else if (resultCode == RESULT_OK && RC_ADD_VR == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
        else {
            // Any other code, or a result other than RESULT_OK, goes to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
