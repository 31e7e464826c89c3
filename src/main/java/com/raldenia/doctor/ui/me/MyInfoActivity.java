/*
 * Shows the user's profile and lets each row be edited: name, avatar, sex and birthday. The
 * profile bean comes in as an intent extra, and refresh copies it into the views. A name click
 * opens another screen for a result, which is read back in onActivityResult. An avatar click
 * checks camera permission and offers camera or gallery; either choice goes on to a crop and then
 * an upload. Sex and birthday are picked on bottom wheels and sent through requestApi, which
 * updates the matching view once the request succeeds. The camera and crop file paths live in
 * fields, are kept across recreation, and the temp files are deleted when the screen finishes.
 */
package com.raldenia.doctor.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.app.PermissionCallback;
import com.raldenia.common.bean.DataBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.common.helper.ImageSizeHelper;
import com.raldenia.common.utils.ImageUtils;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.utils.SysUtils;
import com.raldenia.common.utils.UIBaseUtils;
import com.raldenia.common.view.BottomActionSheet;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.UpdateMyAvatarApi;
import com.raldenia.doctor.api.UpdateMyInfoApi;
import com.raldenia.doctor.bean.AccountDetailBean;
import com.raldenia.doctor.bean.UpdateMyInfoBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.widget.wheel.WheelCascadeView;
import com.raldenia.widget.wheel.WheelDateView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyInfoActivity extends RaldeniaActivity {

    /**
     * Extra key under which startActivity stores the serializable profile bean, which onCreate
     * then reads back.
     */
    private static final String KEY_DATA = "data";
    /**
     * Request codes that onActivityResult switches on; the values 1, 2, 3 and 5 must stay
     * distinct.
     */
    private static final int CHOOSE_FROM_GALLAY = 1;
    private static final int CHOOSE_FROM_CAMERA = 2;
    private static final int RESULT_FROM_CROP = 3;
    private static final int REQ_NAME = 5;

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.avatarImageView)
    ImageView mAvatarImageView;
    @InjectView(R.id.nameTextView)
    TextView mNameTextView;
    @InjectView(R.id.sexTextView)
    TextView mSexTextView;
    @InjectView(R.id.birthdayTextView)
    TextView mBirthdayTextView;

    /**
     * Profile bean read once in onCreate. refresh, the upload and requestApi read the broker id
     * and fields from it, and a name result writes the new name into it.
     */
    AccountDetailBean.Data data;

    /**
     * Camera output file. It is kept in a field (and in the saved state) because the camera result
     * carries no path, so CHOOSE_FROM_CAMERA reads the path back from here.
     */
    private File tempImage;
    /**
     * Crop output file, created by startActionCrop just before the crop starts; uploadNewPhoto
     * later sends this same file.
     */
    private File croppedImage;

    public static void startActivity(Context context, AccountDetailBean.Data data) {
        Intent it = new Intent(context, MyInfoActivity.class);
        it.putExtra(KEY_DATA, data);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_info_activity);
        // Must run before mToolbar or any other injected view is used below.
        ButterKnife.inject(this);
        mToolbar.setTitle(R.string.personal_info);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        data = (AccountDetailBean.Data) getIntent().getSerializableExtra(KEY_DATA);
        // The camera or crop app may still be open when the screen is made anew.
        if (savedInstanceState != null) {
            tempImage = (File) savedInstanceState.getSerializable("tempImage");
            croppedImage = (File) savedInstanceState.getSerializable("croppedImage");
        }

        // Called after the saved files are restored, so the views always show the bean passed in
        // the intent.
        refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempImage", tempImage);
        outState.putSerializable("croppedImage", croppedImage);
    }

    private void refresh() {
        mNameTextView.setText(StringUtils.trimNull(data.getName()));
        // The avatar is loaded at 55dp converted to pixels, with the default avatar used as a
        // placeholder.
        ImageHelper.load(this, data.getBrokerImgUrl(), mAvatarImageView, R.drawable.default_avatar, (int) UIBaseUtils.dp2px(this, 55));
        // Sex 0 maps to male and every other value to female; requestApi uses the same mapping.
        mSexTextView.setText(data.getSex() == 0 ? R.string.male : R.string.famale);
        mBirthdayTextView.setText(data.getBirthday());
    }

    @OnClick(R.id.nameLayout)
    protected void onNameLayoutClick() {
        // The name editor is started for the REQ_NAME result; onActivityResult reads its "name"
        // extra.
        ModifyUserNameActivity.startActivity(this, data, REQ_NAME);
    }

    @OnClick(R.id.headerLayout)
    protected void onAvatarLayoutClick() {

        // When permission is refused, noPermission does nothing, so no sheet is shown.
        SysUtils.requestCameraPermission(this, new PermissionCallback() {
            @Override
            public void noPermission() {

            }

            @Override
            public void hasPermission() {
                String[] items = getResources().getStringArray(R.array.upload_image_menu);
                new BottomActionSheet.Builder(getContext(), getSupportFragmentManager()).setCancelButtonTitle(R.string.cancle).setOtherButtonTitles(items)
                        .setListener(new BottomActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(BottomActionSheet actionSheet, boolean isCancle) {

                            }

                            @Override
                            public void onOtherButtonClick(BottomActionSheet actionSheet, int index) {
                                // Index 0 opens the camera and any other index opens the gallery,
                                // so this order must match the entries of the upload_image_menu
                                // array.
                                if (index == 0) {
                                    startActionCamera();
                                } else {
                                    startImagePick();
                                }
                            }
                        }).show();
            }

        });

    }

    @OnClick(R.id.sexLayout)
    protected void onSexLayoutClick() {

        // The ids 0 and 1 follow the same sex encoding that refresh and requestApi use.
        List<WheelCascadeView.CascadeItem> items = new ArrayList<WheelCascadeView.CascadeItem>(2);
        WheelCascadeView.CascadeItem item = new WheelCascadeView.CascadeItem();
        item.id = 0;
        item.text = getString(R.string.male);
        items.add(item);
        item = new WheelCascadeView.CascadeItem();
        item.id = 1;
        item.text = getString(R.string.famale);
        items.add(item);

        UIHelper.OnWheelSelectedListener listener = new UIHelper.OnWheelSelectedListener() {
            @Override
            public void onSelected(WheelCascadeView wheelCascadeView, int[] index, WheelCascadeView.CascadeItem[] items) {
                UpdateMyInfoApi api = new UpdateMyInfoApi();
                // Only sex is set on this request, so requestApi's callback skips the birthday
                // branch and updates the sex text.
                api.sex = items[0].id;
                requestApi(api);
            }
        };
        UIHelper.showBottomWheelView(this, 1, listener, items, 0);
    }

    @OnClick(R.id.birthdayLayout)
    protected void onBirthdayLayoutClick() {

        // The helper returns the inflated wheel layout with its dialog stored as the view's tag;
        // only the OK button gets a listener here.
        View layout = UIHelper.makeShowBottomWheelView(this, R.layout.wheel_date_layout);
        final WheelDateView wheelView = (WheelDateView) layout.findViewById(R.id.wheelDateView);
        final MaterialDialog dlg = (MaterialDialog) layout.getTag();
        layout.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                Date date = wheelView.getDate();
                // The chosen date is formatted as a four-digit year, two-digit month and two-digit
                // day joined by hyphens, and only this birthday field is sent.
                String birthday = DateFormat.format("yyyy-MM-dd", date).toString();
                UpdateMyInfoApi api = new UpdateMyInfoApi();
                api.birthday = birthday;
                requestApi(api);
            }
        });

    }

    /**
     * 相册选择
     */
    private void startImagePick() {
        Intent intent = ImageUtils.getImagePickerIntent();
        startActivityForResult(intent, CHOOSE_FROM_GALLAY);
    }

    /**
     * 拍照
     */
    private void startActionCamera() {
        // 用户头像临时照片名称

        tempImage = ImageUtils.getTempFile(this);
        // If no temp file can be made, a toast is shown and the camera is not started.
        if (tempImage == null) {
            UIHelper.ToastMessage(this, R.string.cannot_create_temp_file);
            return;
        }
        // The camera writes its photo to tempImage through this URI, and the result intent is not
        // used for the path.
        Intent intent = ImageUtils.getImageCaptureIntent(ImageUtils.getUriFromFile(this, tempImage));
        startActivityForResult(intent, CHOOSE_FROM_CAMERA);
    }

    private void startActionCrop(String tempUri) {

        // A gallery result whose path could not be resolved arrives here as empty or null and
        // stops with a toast.
        if (TextUtils.isEmpty(tempUri)) {
            UIHelper.ToastMessage(this, R.string.image_not_exists);
            return;
        }

        File imageFile = new File(tempUri);
        if (!imageFile.exists()) {
            UIHelper.ToastMessage(this, R.string.image_not_exists);
            return;
        }

        // Every crop gets a new temp file, which replaces the previous croppedImage.
        croppedImage = ImageUtils.getTempFile(this);
        if (croppedImage == null) {
            UIHelper.ToastMessage(this, R.string.cannot_create_temp_file);
            return;
        }

        Intent intent = ImageUtils.getImageCropIntent(ImageUtils.getUriFromFile(this, imageFile), croppedImage);
        startActivityForResult(intent, RESULT_FROM_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored for every request code, so the shown values stay
        // as they were.
        if (resultCode == RESULT_OK) {

            String fileName = null;
            switch (requestCode) {
                case CHOOSE_FROM_GALLAY: {
                    fileName = ImageUtils.getImageFileFromPickerResult(this, data);

                    // The picked image goes through the same crop step as a camera photo.
                    startActionCrop(fileName);
                    break;

                }

                case CHOOSE_FROM_CAMERA: {
                    // tempImage was set in startActionCamera, and kept by onSaveInstanceState if
                    // the activity was recreated while the camera was open.
                    fileName = tempImage.getPath();
                    startActionCrop(fileName);
                    break;
                }

                case RESULT_FROM_CROP: {

                    uploadNewPhoto();
                    break;
                }

                case REQ_NAME: {
                    // Here data is the result intent, which shadows the field, so the profile bean
                    // is reached through this.data.
                    String name = data.getStringExtra("name");
                    this.data.setName(name);
                    mNameTextView.setText(name);
                    break;
                }
            }
        }

    }

    private void uploadNewPhoto() {


        UpdateMyAvatarApi api = new UpdateMyAvatarApi();
        // The file is attached before compression is tried, so the upload goes ahead even if
        // compression fails.
        api.brokerImg = this.croppedImage;
        if(!StringUtils.isEmpty(croppedImage) && croppedImage.exists()){
            try {
                // The file is compressed at its own path with 500 by 500 passed as bounds; any
                // exception is only logged.
                ImageUtils.compressImage(croppedImage.getPath(),500,500, Bitmap.CompressFormat.JPEG);
            } catch (Exception e){
                L.e(e);
            }
        }
        api.brokerId = data.getBrokerId();
        HttpClient.newInstance(this).loadingRequest(api, new BeanRequest.SuccessListener<DataBean<UpdateMyInfoBean>>() {
            @Override
            public void onResponse(DataBean<UpdateMyInfoBean> result) {
                UIHelper.ToastMessage(MyInfoActivity.this, result.getMessage());
                // The avatar view is reloaded only when the response carries an image URL, and
                // then at the small size from ImageSizeHelper.
                if (result.data != null && !TextUtils.isEmpty(result.data.brokerImageUrl)) {

                    ImageHelper.load(MyInfoActivity.this, ImageSizeHelper.getSmallImage(result.data.brokerImageUrl), mAvatarImageView, R.drawable.default_avatar, (int) UIBaseUtils.dp2px(getContext(), 55));
                }
            }
        });

    }

    private void requestApi(final UpdateMyInfoApi api) {

        // The broker id is added here so that callers set only the one field they change.
        api.brokerId = data.getBrokerId();
        HttpClient.newInstance(this).loadingRequest(api, new BeanRequest.SuccessListener<DataBean<UpdateMyInfoBean>>() {
            @Override
            public void onResponse(DataBean<UpdateMyInfoBean> result) {
                UIHelper.ToastMessage(MyInfoActivity.this, result.getMessage());

                // Each caller sets either birthday or sex, so birthday is checked first, and only
                // the view for the sent field is updated.
                if (api.birthday != null) {

                    mBirthdayTextView.setText(api.birthday);

                } else if (api.sex != null) {
                    mSexTextView.setText(api.sex == 0 ? R.string.male : R.string.famale);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Temp files are removed only when the screen is closed, so camera and crop outputs stay
        // on disk until then, also while it is made anew.
        if (isFinishing()) {
            // Temp files are deleted only when the activity is finishing, not on a config-change
            // destroy.
            ImageUtils.cleanTempFiles(this);
        }
    }
}
