/*
 * Collects a feedback report and posts it through FeedBackApi: a problem description, a contact, a
 * problem type picked on FeedBackDetailActivity, up to three photos, and the app's version name.
 * Photos come from the gallery or the camera, pass through a crop screen and
 * ImageUtils.compressImage, and are then shown in the first INVISIBLE thumbnail and appended to
 * list. The request codes chain these screens through onActivityResult, with tempImage and
 * croppedImage as the shared files between steps, kept in the saved instance state. onCommit
 * checks the required fields and uses saving to block a second submission; on success it deletes
 * the photos and temp files and finishes.
 */
package com.raldenia.doctor.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.app.PermissionCallback;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.common.utils.ImageUtils;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.SysUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.FeedBackApi;
import com.raldenia.doctor.helper.UIHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 用户反馈
 *
 */
public class ProjectFeedBackActivity extends RaldeniaActivity implements Toolbar.OnMenuItemClickListener {

    @InjectView(R.id.toolbar1)
    Toolbar mToolbar;
    private FeedBackApi api;

    @InjectView(R.id.iv_poto)
    ImageView mPoto;

    @InjectView(R.id.iv_poto1)
    ImageView mPoto1;

    @InjectView(R.id.iv_poto2)
    ImageView mPoto2;
    @InjectView(R.id.iv_poto3)
    ImageView mPoto3;
    @InjectView(R.id.tv_commit)
    TextView mcCommit;

    @InjectView(R.id.et_text)
    EditText problemDescription;

    @InjectView(R.id.tv_count)
    TextView mCount;


    @InjectView(R.id.tv_type)
    TextView mType1;

    @InjectView(R.id.et_phone)
    EditText contact;

    @InjectView(R.id.rl_feedback)
    LinearLayout mFeedBack;
    @InjectView(R.id.type_textView)
    TextView mType;
    /**
     * getVersion sets both of these; onCommit passes info's versionCode and versionName to L.d.
     */
    PackageManager manager;
    PackageInfo info = null;
    /**
     * Request codes passed to startActivityForResult; onActivityResult dispatches on them, and
     * both gallery and camera results lead on to a crop request.
     */
    private static final int CHOOSE_FROM_CAMERA = 2;
    private static final int CHOOSE_FROM_GALLAY = 1;
    private static final int RESULT_FROM_CROP = 3;
    private static final int REQ_TYPE = 4;
    /**
     * tempImage first holds the raw camera file and, after a crop, the cropped file; croppedImage
     * is the file the crop screen writes into.
     */
    private File tempImage;
    private File croppedImage;
    private String versionNum;
    /**
     * Character limit for the problem description, used by the counter in count().
     */
    private int num=400;
    /**
     * Photos that are cropped and compressed, in the order added; each add also makes one of
     * mPoto1 to mPoto3 visible, so at most three are added. It is sent as api.photo.
     */
    private List<File> list = new ArrayList<File>();

    /**
     * Starts this screen from any Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ProjectFeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with LogUtils.commitLog in onStop.
        LogUtils.beginLog(this, "问题反馈");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAU");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_list_layout);
        // Must run after setContentView so the views exist, and before init and count, which use
        // the bound fields.
        ButterKnife.inject(this, this);
        init();
        // Restores the temp file references saved in onSaveInstanceState, so that a camera or crop
        // result arriving after recreation still finds its files.
        if (savedInstanceState != null) {
            tempImage = (File) savedInstanceState.getSerializable("tempImage");
            croppedImage = (File) savedInstanceState.getSerializable("croppedImage");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setSaveFromParentEnabled exists from API 11; turning it off keeps the toolbar out of
            // the view-state save and restore of its parent.
            mToolbar.setSaveFromParentEnabled(false);
        }
        count();
    }

    /**
     * The camera and crop files outlive a recreation while their screens are open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempImage", tempImage);
        outState.putSerializable("croppedImage", croppedImage);
    }

    /**
     * Makes mCount show how many of the num characters remain, and removes input beyond the limit.
     * Example: with 395 characters typed, afterTextChanged shows 400 - 395 = 5.
     */
    private void count() {

       problemDescription.addTextChangedListener(new TextWatcher() {

            private CharSequence wordNum;// 记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps the full text after the change; afterTextChanged compares its length with
                // num.
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = num - s.length();
                mCount.setText("" + number);
                selectionStart = problemDescription.getSelectionStart();
                selectionEnd = problemDescription.getSelectionEnd();

                // 输入也超过了限制的大小
                if (wordNum.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd; // 这时候的光标在最后
                    problemDescription.setText(s);
                    problemDescription.setSelection(tempSelection);
                }
            }

        });
    }

    /**
     * getVersion runs first so versionNum is set. A single FeedBackApi is created here, and
     * onCommit and onActivityResult fill in its fields.
     */
    private void init() {
        getVersion();
        mToolbar.setTitle("问题反馈");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        api = new FeedBackApi();
    }

    /**
     * Reads this package's own PackageInfo with no flags; versionName becomes the versionNum sent
     * with each report.
     */
    private void getVersion() {
        manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionNum = info.versionName;
    }

    /**
     * True from the start of a submission until the request finishes or fails, so a second tap
     * only shows a toast.
     */
    private boolean saving = false;

    @OnClick(R.id.tv_commit)
    public void onCommit() {
        if(saving) {
            UIHelper.ToastMessage(this, R.string.pls_donnt_repeat_submit);
            return;
        }

        saving = true;

        // The api fields are overwritten on every attempt from the current, trimmed inputs, and
        // list is attached whole.
        api.problemDescription = problemDescription.getText().toString().trim();
        api.contact = contact.getText().toString().trim();
        api.versionNum = versionNum;
        L.d("TAG", "" + info.versionCode);
        L.d("TAG", "" + info.versionName);

        // msg gets one line per missing required field, and the toast text drops the last newline.
        // Example: with both fields missing, two lines are shown.
        String msg = "";
        String require = getString(R.string.require_message);
        if(TextUtils.isEmpty(api.problemDescription))
            msg += "问题描述" + require + "\n";
        // mType1 shows its placeholder text until a label returns from FeedBackDetailActivity
        // under REQ_TYPE.
        if(mType1.getText().equals("选择问题反馈"))
            msg += "选择问题" + require + "\n";
        api.photo = list;


        if(!msg.isEmpty()) {
            // No request is sent on a validation failure, so saving is cleared at once.
            saving = false;
            UIHelper.ToastMessage(this, msg.substring(0, msg.length() - 1));
        } else {
            HttpClient hc = HttpClient.newInstance(this);
            // Clears saving once the request completes; the error listener clears it as well.
            hc.setOnRequestFinishListener(new HttpClient.OnRequestFinishListener() {
                @Override
                public void onFinish(BeanRequest request) {
                    saving = false;
                }
            });
            // On success the photos in list and both temp files are deleted, the server message is
            // shown if one is present, and the screen closes. On error the default handler runs
            // first, and the files and the screen stay as they are.
            hc.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    // The sent photos and the temp files are deleted.
                    for (File photo : list)
                        photo.delete();
                    clean();
                    if(!TextUtils.isEmpty(response.getMessage()))
                        UIHelper.ToastMessage(ProjectFeedBackActivity.this, response.getMessage());
                    finish();
                }
            }, new HttpClient.DefaultErrorListener(this) {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    L.e("TAG", error.getMessage(), error);
                    saving = false;
                }
            });
        }
    }

    /**
     * The chosen type comes back in onActivityResult under REQ_TYPE, as the TYPE and DATA extras.
     */
    @OnClick(R.id.rl_feedback)
    public void mFeedBack_Click() {
        Intent intent = new Intent(this, FeedBackDetailActivity.class);
        startActivityForResult(intent, REQ_TYPE);
    }

    /**
     * Returning false leaves menu item clicks unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @OnClick(R.id.iv_poto)
    protected void onAddPicButtonClick(View v) {
        // The chooser opens only after the camera permission is granted; on refusal nothing
        // happens.
        SysUtils.requestCameraPermission(this, new PermissionCallback() {
            @Override
            public void hasPermission() {
                final CharSequence[] items = {getString(R.string.img_from_album), getString(R.string.img_from_camera)};
                imageChooseItem(items);
            }

            @Override
            public void noPermission() {

            }
        });
    }

    public void imageChooseItem(CharSequence[] items) {
        AlertDialog imageDialog = new AlertDialog.Builder(this).setTitle(R.string.upload_av_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    // Index 0 opens the gallery and index 1 the camera, matching the order of
                    // items built in onAddPicButtonClick.
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            startImagePick();
                        } else if (item == 1) {
                            startActionCamera();
                        }
                    }
                })
                .create();
        imageDialog.show();
    }

    /**
     * The capture intent writes its photo into tempImage through a Uri from ImageUtils; the
     * CHOOSE_FROM_CAMERA result then sends that file to crop.
     */
    private void startActionCamera() {
        tempImage = getTempFile();
        if (tempImage == null) {
            UIHelper.ToastMessage(this, R.string.cannot_create_temp_file);
            return;
        }
        Intent intent = ImageUtils.getImageCaptureIntent(ImageUtils.getUriFromFile(this, tempImage));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CHOOSE_FROM_CAMERA);
        } else {
            UIHelper.ToastMessage(this, R.string.cannot_find_associated_app);
        }
    }

    /**
     * Creates an empty .jpg temp file in external storage. If that throws, it retries in the
     * default temporary-file directory (null directory). It returns null only when both attempts
     * fail.
     */
    private File getTempFile() {
        File file = null;
        try {
            file = File.createTempFile("tk_image_temp", ".jpg", Environment.getExternalStorageDirectory());
        } catch (Exception e) {
            L.e(e);
            try {
                file = File.createTempFile("tk_image_temp", ".jpg", null);
            } catch (IOException ioException) {
                L.e(ioException);
            }
        }
        return file;
    }

    private void startImagePick() {
        Intent intent = ImageUtils.getImagePickerIntent();
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CHOOSE_FROM_GALLAY);
        } else {
            UIHelper.ToastMessage(this, R.string.cannot_find_associated_app);
        }
    }

    /**
     * image is a filesystem path. croppedImage gets a fresh temp file for the crop screen to fill,
     * which is read back under RESULT_FROM_CROP.
     */
    private void startActionCrop(String image) {
        File imageFile = new File(image);
        if (!imageFile.exists()) {
            UIHelper.ToastMessage(this, R.string.image_not_exists);
            return;
        }
        croppedImage = getTempFile();
        if (croppedImage == null) {
            UIHelper.ToastMessage(this, R.string.cannot_create_temp_file);
            return;
        }
        Intent intent = ImageUtils.getImageCropIntent(ImageUtils.getUriFromFile(this, imageFile), croppedImage);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, RESULT_FROM_CROP);
        } else {
            UIHelper.ToastMessage(this, R.string.cannot_find_associated_app);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code, and the temp files are
        // left in place.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case CHOOSE_FROM_GALLAY:
                String image = ImageUtils.getImageFileFromPickerResult(this, data);
                if (image == null) {
                    UIHelper.ToastMessage(this, R.string.image_not_exists);
                    return;
                }
                startActionCrop(image);
                break;
            case CHOOSE_FROM_CAMERA:
                // tempImage is set in startActionCamera, and restored if the activity was recreated
                // while the camera was open.
                image = tempImage.getPath();
                startActionCrop(image);
                break;
            case RESULT_FROM_CROP:
                // From here on, tempImage points at the cropped copy; a raw camera file (one not
                // in the list) is deleted first.
                if (tempImage != null && !list.contains(tempImage))
                    tempImage.delete();
                tempImage = croppedImage;
                if (tempImage != null) {
                    // If compression fails, the file stays out of list. If it succeeds, the image
                    // is loaded into the first of mPoto1, mPoto2 and mPoto3 that is INVISIBLE.
                    // Once all three are visible, a further photo is neither shown nor added.
                    if (!ImageUtils.compressImage(tempImage.getPath(), 1600, 1600, Bitmap.CompressFormat.JPEG)) {
                        UIHelper.ToastMessage(this, R.string.cannot_compress_image);
                    } else {
                        if (mPoto1.getVisibility() == View.INVISIBLE) {
                            ImageHelper.load(this, Uri.fromFile(tempImage).toString(), mPoto1);
                            mPoto1.setVisibility(View.VISIBLE);
                            list.add(tempImage);
                        } else if (mPoto2.getVisibility() == View.INVISIBLE) {
                            ImageHelper.load(this, Uri.fromFile(tempImage).toString(), mPoto2);
                            mPoto2.setVisibility(View.VISIBLE);
                            list.add(tempImage);
                        } else if (mPoto3.getVisibility() == View.INVISIBLE) {
                            ImageHelper.load(this, Uri.fromFile(tempImage).toString(), mPoto3);
                            mPoto3.setVisibility(View.VISIBLE);
                            list.add(tempImage);
                        }
                    }
                }
                break;
            case REQ_TYPE:

                // FeedBackDetailActivity returns the numeric type as TYPE and its label as DATA;
                // the label replaces the placeholder in mType1, which onCommit checks.
                Bundle bundle = data.getExtras();
                int type = bundle.getInt("TYPE");
                String dataText = bundle.getString("DATA");


                if (!TextUtils.isEmpty("" + type)) {
                    api.problemType = type;

                }
                if (!TextUtils.isEmpty(dataText)) {
                    mType1.setText(dataText);

                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity's own teardown.
        ButterKnife.reset(this);
    }

    /**
     * Deletes both temp files and clears the references, once the feedback is sent.
     */
    private void clean() {
        // After a crop, tempImage and croppedImage name the same file, which onResponse may
        // already have deleted; File.delete then simply returns false.
        if (tempImage != null) {
            tempImage.delete();
            tempImage = null;
        }

        if (croppedImage != null) {
            croppedImage.delete();
            croppedImage = null;
        }
    }
}
