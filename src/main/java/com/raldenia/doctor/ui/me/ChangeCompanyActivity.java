/*
 * Lets a user move to another store by entering a store code and attaching a photo of a business
 * card. A code of 9 or 10 characters triggers a shop lookup that fills in and shows the city,
 * company and store rows. A photo from the camera or gallery goes through CompressAsynTask, which
 * records the final path in image. The flags hasCode and hasBusinesscard are set by these two
 * paths, and together they enable the submit button. Submit shrinks the image again, asks for
 * confirmation, then posts the change and finishes with RESULT_OK on success.
 */
package com.raldenia.doctor.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.misc.AsyncTask;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.app.PermissionCallback;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.common.utils.ImageUtils;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.utils.SysUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.ChangeCompanyApi;
import com.raldenia.doctor.api.SearchShopApi;
import com.raldenia.doctor.bean.ShopBean;
import com.raldenia.doctor.bean.ShopListBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen for moving the user to a different store. Submit is enabled only once both a business
 * card image is chosen and compressed (hasBusinesscard) and a 9- or 10-character store code is
 * entered (hasCode).
 */
public class ChangeCompanyActivity extends RaldeniaActivity implements TextWatcher{
  /**
   * Set to true only in CompressAsynTask.onPostExecute; nothing in this class sets it back to
   * false.
   */
  private boolean hasBusinesscard;
  /**
   * True while the code field holds exactly 9 or 10 characters; set in afterTextChanged.
   */
  private boolean hasCode;
  /**
   * The file the camera writes to. onSaveInstanceState keeps it across recreation, so the camera
   * result can still find the file.
   */
  private File tempImage;
  /**
   * Path of the chosen image. It starts as the raw path and becomes the compressed path (for a
   * gallery image, the copy's path) once CompressAsynTask finishes. submit reads it.
   */
  private String image;
  /**
   * Request codes passed to startActivityForResult and matched in onActivityResult.
   * RESULT_FROM_CROP is matched there, but no request in this class uses it.
   */
  private static final int CHOOSE_FROM_GALLAY = 1;
  private static final int CHOOSE_FROM_CAMERA = 2;
  private static final int RESULT_FROM_CROP = 3;
  /**
   * Each bindShop call creates a new client here, and submit reuses it when one exists.
   */
  private HttpClient httpClient;
  /**
   * The store id passed in by the caller. submit refuses to rebind to it unless changeStatus is 3.
   */
  private String bindedId;
  /**
   * The last text of the code field that had at least nine characters; shorter text leaves it
   * unchanged.
   */
  String shopCode = "";
  private String failReason;
  /**
   * Read from the intent, with -1 when absent. The value 3 shows the fail-reason row and allows
   * resubmitting the same store.
   */
  private int changeStatus;
  /** The lookup of a nine-character code, a second after it was typed, unless the code changed. */
  private final Runnable lookUp = new Runnable() {
    @Override public void run() {
      bindShop(shopCode);
    }
  };
  /**
   * Puts the store id, status and fail reason in extras, which onCreate reads back. A null context
   * starts nothing.
   */
  public static void startActivity(Context mContext, String storeId, int changeStatus, String failReason) {
    if (mContext != null) {
      Intent i = new Intent(mContext, ChangeCompanyActivity.class);
      i.putExtra("storeId", storeId);
      i.putExtra("changeStatus", changeStatus);
      i.putExtra("failReason", failReason);
      mContext.startActivity(i);
    }
  }

  /**
   * Begins a usage log when the screen becomes visible; onStop commits it.
   */
  @Override protected void onStart() {
    super.onStart();
    LogUtils.beginLog(this, "更换门店");
  }

  @Override protected void onStop() {
    super.onStop();
    LogUtils.commitLog(this, "AAQ");
  }

  @InjectView(R.id.toolbar) CenterTitleToolbar mToolbar;
  @InjectView(R.id.change_businesscard) ImageView mChangeBusinesscard;
  @InjectView(R.id.change_storeid_edittext) EditText mChangeStoreidEdittext;
  @InjectView(R.id.change_city_edittext) TextView mChangeCityEdittext;
  @InjectView(R.id.change_company_edittext) TextView mChangeCompanyEdittext;
  @InjectView(R.id.change_store_edittext) TextView mChangeStoreEdittext;
  @InjectView(R.id.changeCom_sumbit) TextView mChangeComSumbit;
  @InjectView(R.id.failReason_rl) RelativeLayout mFailReasonRl;
  @InjectView(R.id.failReason_tv_right) TextView mFailReasonTvRight;
  @InjectView(R.id.city_tr) TableRow mCityTr;
  @InjectView(R.id.company_tr) TableRow mCompanyTr;
  @InjectView(R.id.store_tr) TableRow mStoreTr;
  @InjectView(R.id.first_view) View mFirstView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.change_company_activity_layout);
    ButterKnife.inject(this);
    bindedId = getIntent().getStringExtra("storeId");
    changeStatus = getIntent().getIntExtra("changeStatus", -1);
    failReason = getIntent().getStringExtra("failReason");
    // The camera may still be open when the screen is made anew.
    if (savedInstanceState != null) {
      // getSerializable gives null when nothing was saved, which leaves tempImage null.
      tempImage = (File) savedInstanceState.getSerializable("tempImage");
    }
    mToolbar.setTitle(R.string.bind_company);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

    // The activity is its own watcher, so every edit runs onTextChanged first and afterTextChanged
    // after it.
    mChangeStoreidEdittext.addTextChangedListener(this);//注册监听

    // Submit starts disabled. afterTextChanged or CompressAsynTask.onPostExecute enables it once
    // both hasCode and hasBusinesscard hold.
    mChangeComSumbit.setEnabled(false);
    showFailReason();
  }

  /**
   * The fail-reason row shows only for changeStatus 3. The text is set only when failReason is
   * non-empty; otherwise the layout's own text stays.
   */
  private void showFailReason() {
    mFailReasonRl.setVisibility(changeStatus == 3 ? View.VISIBLE : View.GONE);
    if (!TextUtils.isEmpty(failReason)) {
      mFailReasonTvRight.setText(failReason);

    }
  }


  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  /**
   * This runs before afterTextChanged, so shopCode already holds the new text when that method
   * handles a length of 9 or 10.
   */
  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    if (s.length() >= 9) {
      shopCode = s.toString();
    }
  }


  @Override public void afterTextChanged(Editable s) {

    // Only lengths 10 and 9 count as a code. Any other length, including empty, clears the
    // looked-up city, company and store and disables submit. A change drops a nine-character
    // lookup still waiting.
    mChangeStoreidEdittext.removeCallbacks(lookUp);
    // Example: typing "123456789" reaches the 9 branch, which posts lookUp to run one second
    // later. A tenth character typed within that second removes the pending lookUp and looks up
    // the 10-character code at once, so only one request goes out.
    if (s.length() == 10) {
      hasCode = true;//有效
      // Submit is enabled here only if the image is already compressed; otherwise onPostExecute
      // enables it later.
      if (hasBusinesscard && !mChangeComSumbit.isEnabled()) {
        mChangeComSumbit.setEnabled(true);
      }
      bindShop(shopCode);
    } else if (s.length() == 9) {
      hasCode = true;
      if (hasBusinesscard && !mChangeComSumbit.isEnabled()) {
        mChangeComSumbit.setEnabled(true);
      }
      mChangeStoreidEdittext.postDelayed(lookUp, 1000);
    } else {
      // Text of 8 characters or fewer, or of 11 or more, lands here.
      hasCode = false;//无效
      mChangeComSumbit.setEnabled(false);

      mChangeCityEdittext.setText("");
      mChangeCompanyEdittext.setText("");
      mChangeStoreEdittext.setText("");

    }
  }

  /**
   * Searches shops by the typed code with type 1 and uses the first match. A match fills in and
   * shows the three rows and hides the fail-reason row and mFirstView. No match shows mFirstView
   * and hides the rows. A request error only hides the rows.
   */
  protected void bindShop(final String code) {

    // Replaces any earlier client; submit reuses this one.
    httpClient = HttpClient.newInstance(this);
    SearchShopApi api = new SearchShopApi();
    api.setType(1);
    api.setKeyWord(code);

    httpClient.loadingRequest(api,
        new BeanRequest.SuccessListener<ShopListBean<ShopBean>>() {
          @Override public void onResponse(ShopListBean<ShopBean> response) {
            // Guards against a null response, a null or empty list and a null first entry. Only
            // index 0 is used, even when several shops match.
            if (response != null && response.getDataList() != null
                && response.getDataList().size() != 0 && response.getDataList().get(0) != null) {
              ShopBean bean = response.getDataList().get(0);
              // The code is saved as soon as a match is found, before the user submits.
              UserHelper.getInstance(ChangeCompanyActivity.this).saveStoreCode(code);
              mChangeCityEdittext.setText(bean.getAgentCityName());
              mChangeCompanyEdittext.setText(bean.getAgentCompany());
              mChangeStoreEdittext.setText(bean.getAgentShop());
              showView(View.VISIBLE);
              mFailReasonRl.setVisibility(View.GONE);
              mFirstView.setVisibility(View.GONE);
            } else {
              mFirstView.setVisibility(View.VISIBLE);
              showView(View.GONE);
            }
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            // On error, mFirstView and the fail-reason row keep their current visibility.
            showView(View.GONE);
          }
        });
  }

  /**
   * Shows or hides the three result rows together.
   */
  public void showView(int visibility) {
    mCityTr.setVisibility(visibility);
    mCompanyTr.setVisibility(visibility);
    mStoreTr.setVisibility(visibility);
  }

  /**
   * The injector's debounced listeners call this; the annotation lists the same two ids.
   */
  @OnClick({ R.id.change_businesscard, R.id.changeCom_sumbit })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.change_businesscard:
        showPickDialog();
        break;
      case R.id.changeCom_sumbit:
        submit();
        break;
    }
  }

  /**
   * The picker dialog opens only after camera permission is granted; a refusal does nothing.
   */
  private void showPickDialog() {
    SysUtils.requestCameraPermission(this, new PermissionCallback() {
      @Override public void hasPermission() {
        _showPickDialog();
      }

      @Override public void noPermission() {
      }
    });
  }


  private void _showPickDialog() {
    final Dialog dialog = new AlertDialog.Builder(getContext()).create();
    Window window = dialog.getWindow();
    // The window is set to sit at the bottom at full width, with a transparent background, so the
    // custom layout draws its own.
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();

    // The content is set after show(), because showing an AlertDialog installs its own layout,
    // which would replace content set earlier.
    dialog.setContentView(R.layout.pick_image_dialog_view);
    dialog.findViewById(R.id.cancel_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.findViewById(R.id.take_a_picture_view)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            startActionCamera();
            dialog.dismiss();
          }
        });
    // The view with this id starts the gallery picker, not the camera.
    dialog.findViewById(R.id.pick_from_camera_view)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startImagePick();
            dialog.dismiss();
          }
        });
  }

  /**
   * Creates the file for the camera to write into. If the file can't be created, or no app handles
   * the capture intent, a toast shows and nothing starts. tempImage stays set even when no camera
   * app is found.
   */
  private void startActionCamera() {
    tempImage = ImageUtils.getTempFile(getContext());
    if (tempImage == null) {
      UIHelper.ToastMessage(getContext(), R.string.cannot_create_temp_file);
    } else {
      Intent intent = ImageUtils.getImageCaptureIntent(ImageUtils.getUriFromFile(getContext(), tempImage));
      if (intent.resolveActivity(getContext().getPackageManager()) != null) {
        startActivityForResult(intent, CHOOSE_FROM_CAMERA);
      } else {
        UIHelper.ToastMessage(getContext(), R.string.cannot_find_associated_app);
      }
    }
  }

  /**
   * Opens a gallery picker, or shows a toast when no app can handle it.
   */
  private void startImagePick() {
    Intent intent = ImageUtils.getImagePickerIntent();
    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
      startActivityForResult(intent, CHOOSE_FROM_GALLAY);
    } else {
      UIHelper.ToastMessage(getContext(), R.string.cannot_find_associated_app);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves tempImage so onCreate can restore it if the activity is recreated while the camera is
    // open.
    outState.putSerializable("tempImage", tempImage);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled pick or capture changes nothing, so the previous image and flags stay.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case CHOOSE_FROM_CAMERA:
          // Without tempImage there is no path to read, so the result is ignored.
          if (tempImage != null) {
            image = tempImage.getPath();
            L.d("xs", "CHOOSE_FROM_CAMERA image=" + image);
            // Compression runs in the background while the preview loads from the same path; image
            // is reassigned, and the card counts, when the task finishes.
            new CompressAsynTask(false).execute(image);
            ImageHelper.load(this, image, mChangeBusinesscard);
          }
          break;
        case CHOOSE_FROM_GALLAY:
          // The picker result is resolved to a file path. Passing true makes the task work on a
          // copy of that file.
          image = ImageUtils.getImageFileFromPickerResult(getContext(), data);
          L.d("xs", "CHOOSE_FROM_GALLAY image=" + image);
          new CompressAsynTask(true).execute(image);
          ImageHelper.load(this, image, mChangeBusinesscard);
          break;
        case RESULT_FROM_CROP:
          break;
      }
    }
  }

  /**
   * Compresses the image file (a gallery image's copy) in place to JPEG within 800x1024 and returns
   * its path. A failure is logged, and the uncompressed path is still returned.
   */
  private class CompressAsynTask extends AsyncTask<String, Void, String> {
    private boolean mCopy;

    CompressAsynTask(boolean copy) {
      this.mCopy = copy;
    }

    /**
     * A failed copy returns the original path uncompressed. A failed compression still returns
     * newFile, which is the copy for a gallery image.
     */
    @Override protected String doInBackground(String... params) {
      String s = params[0];
      String newFile = params[0];
      // A gallery image is the user's own file: a copy in the app's cache is compressed and sent.
      // If it can't be copied, this task leaves it untouched.
      if (mCopy) {
        File copy = ImageUtils.getTempFile(ChangeCompanyActivity.this);
        // try-with-resources closes both streams even when the copy fails partway through.
        try (InputStream in = new FileInputStream(s); OutputStream out = new FileOutputStream(copy)) {
          ImageUtils.copy(in, out);
          newFile = copy.getPath();
        } catch (Exception e) {
          L.d("xs", "复制图片失败");
          return s;
        }
      }

      try {
        ImageUtils.compressImage(newFile, 800, 1024, Bitmap.CompressFormat.JPEG);
      } catch (Exception e) {
        L.d("xs", "压缩图片失败");
        e.toString();
      }
      return newFile;
    }

    @Override
    protected void onPostExecute(String imageNew) {
      // This runs on the main thread, so the button can be changed here.
      image = imageNew;
      // Submit, which compresses the same file again, is enabled only now.
      hasBusinesscard = true;
      if (hasCode && !mChangeComSumbit.isEnabled()) {
        mChangeComSumbit.setEnabled(true);
      }
      super.onPostExecute(image);
    }
  }

  /**
   * Reads the code and the looked-up names at the moment of the tap. Example: a code equal to
   * bindedId with changeStatus 2 only shows a toast; with changeStatus 3 it goes on to
   * confirmation.
   */
  private void submit() {
    final File imageFile = new File(image);
    final String storeId = mChangeStoreidEdittext.getText().toString();
    final String company = mChangeCompanyEdittext.getText().toString();
    final String storeName = mChangeStoreEdittext.getText().toString();

    if (bindedId != null && bindedId.equals(storeId) && changeStatus != 3) {
      UIHelper.ToastMessage(this, R.string.cannot_bind_same_store);
    } else {
      if (httpClient == null) {
        httpClient = HttpClient.newInstance(this);
      }

      // Compression runs only if the file exists. The earlier 800x1024 result is shrunk further to
      // fit 500x500, and a failure is logged before the file is sent as it is.
      if (!StringUtils.isEmpty(imageFile)) {
        if (imageFile.exists()) {
          try {
            ImageUtils.compressImage(imageFile.getPath(), 500, 500,
                Bitmap.CompressFormat.JPEG);
          } catch (Exception e) {
            L.e(e);
          }
        }
      }
      // This uses the framework AlertDialog, unlike the support one in the picker. Its view is set
      // before show().
      final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
      final android.app.AlertDialog dialog = builder.create();
      View view = View.inflate(this, R.layout.dialog_layout, null);
      TextView message = (TextView) view.findViewById(R.id.dialog_message_tv);
      View sureBtn = view.findViewById(R.id.dialog_sure);
      View cancelBtn = view.findViewById(R.id.dialog_cancel);
      // The confirmation text puts the company and store name into the string resource, joined by
      // a dash.
      message.setText(getString(R.string.changeCom_dialog_msg, company + "——" + storeName));
      sureBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialog.dismiss();
          // The request is sent only after the user confirms; cancel just closes the dialog.
          submitRequest();
        }

        private void submitRequest() {
          ChangeCompanyApi api = new ChangeCompanyApi();
          api.setChangePersonCard(imageFile);
          api.setAgentShopCode(storeId);
          // The stored user id is a string and is parsed to an int for the request.
          api.setUserId(
              Integer.parseInt(UserHelper.getInstance(ChangeCompanyActivity.this).getUserBean().getUserId()));
          // On success the server's message is shown and the activity finishes with RESULT_OK. No
          // error listener is passed here.
          httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override public void onResponse(BaseBean response) {
              UIHelper.ToastMessage(ChangeCompanyActivity.this, response.getMessage());
              setResult(Activity.RESULT_OK);
              finish();
            }
          });
        }
      });
      cancelBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialog.dismiss();
        }
      });
      dialog.setView(view);
      dialog.show();
    }
  }
}
