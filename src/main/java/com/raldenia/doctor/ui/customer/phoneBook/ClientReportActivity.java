/*
 * Reports a new customer to a project by reusing the add-customer form, but the phone is entered
 * in three parts (3, 4 and 4 characters), and the middle part may be masked with '*'. Focusing the
 * single phone field swaps it for the three-part layout, and leaving the middle part pads it to
 * four characters. On save, getSavedApi first writes the joined parts back into the single phone
 * field, then lets the parent read the form. It checks the number and copies the parent's
 * AddBookApi into an AddReportApi, which onSave posts. When isFullFiling is 1, a complete mobile
 * number is demanded and masking is turned off.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.OnFocusChange;

import com.android.volley.error.VolleyError;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.AddBookApi;
import com.raldenia.doctor.api.AddReportApi;
import com.raldenia.doctor.api.DoctorApi;
import com.raldenia.doctor.bean.CityListBean;
import com.raldenia.doctor.bean.PhoneListBean;
import com.raldenia.doctor.helper.AppConfig;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.ui.house.HouseDetailActivity;
import com.raldenia.doctor.utils.ReportPhoneNumberFilter;

public class ClientReportActivity extends AddCustomerActivity {

    /**
     * An isFullFiling of 1 makes the report require a real mobile number; any other value allows a
     * masked middle part.
     */
    public static void startActivity(Context context, String projectId, int isFullFiling) {
        Intent intent = new Intent(context, ClientReportActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("isFullFiling", isFullFiling);
        context.startActivity(intent);
    }

    private String projectId;
    private int isFullFiling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectId = getIntent().getStringExtra("projectId");
        // A missing extra gives 0, the masked mode.
        isFullFiling = getIntent().getIntExtra("isFullFiling", 0);
        mOkBtn.setText(R.string.report_btn);
        // setFilters replaces any filters already on the middle field, so it keeps only
        // ReportPhoneNumberFilter and a four-character cap.
        mReportPhone2.setFilters(new InputFilter[]{new ReportPhoneNumberFilter(), new InputFilter.LengthFilter(4)});
        // In full-filing mode the middle part starts blank with no hint, so a real middle part has
        // to be typed.
        if (isFullFiling == 1) {
            mReportPhone2.setHint("");
            mReportPhone2.setText("");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens a log session here that onStop commits, pairing one log with each visible period
        // of the screen.
        LogUtils.beginLog(this, "报备新客户");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAN");
    }

    @Override
    protected int title() {
        return R.string.add_report;
    }

    @OnFocusChange(R.id.customer_name)
    protected void onNameFieldFocus(View view, boolean hasFocus) {
        // Losing focus hides the keyboard, using the name field's window token.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mCustomerName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnFocusChange(R.id.customer_phone)
    protected void onPhoneFieldClick(View v, boolean hasFocus) {
        // Gaining focus hides the single phone field, shows the three-part layout and moves focus
        // to the first part.
        if (hasFocus) {
            mCustomerPhone.setVisibility(View.GONE);
            mPhoneLayout.setVisibility(View.VISIBLE);
            mReportPhone1.requestFocus();
            // The keyboard is shown after 500 ms; the null check skips it if the field reference
            // has been cleared by then.
            mReportPhone1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mReportPhone1 != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mReportPhone1, 0);
                    }
                }
            }, 500);
        }
    }

    @OnFocusChange({R.id.report_phone1, R.id.report_phone2, R.id.report_phone3})
    protected void onReportPhoneFieldFocusChanged(View v, boolean hasFocus) {
        // Only the middle part is padded, and only when it loses focus.
        if (!hasFocus) {
            if (v == mReportPhone2)
                updatePhoneMediumNumber();
        }
    }

    // Pads the middle part of the phone number with '*' up to four characters
    private void updatePhoneMediumNumber() {
        String number2 = mReportPhone2.getText().toString();
        // Only outside full-filing mode does an empty middle become "****"; in full-filing mode it
        // stays empty, and a length of 0 skips the padding below.
        if (isFullFiling != 1 && TextUtils.isEmpty(number2)) {
            number2 = "****";
            mReportPhone2.setText(number2);
        }
        int leftLength = number2.length();
        // For example, "12" has length 2, so two '*' are appended, giving "12**".
        if (leftLength > 0 && leftLength < 4)
            mReportPhone2.getText().append(StringUtils.repeat("*", (4 - leftLength)));
    }

    @Override
    protected DoctorApi getSavedApi() {
        // Padding first makes the middle part four characters long before the parts are joined.
        updatePhoneMediumNumber();
        String number1 = mReportPhone1.getText().toString();
        String number3 = mReportPhone3.getText().toString();
        // The parts are joined only when the first has 3 and the last has 4 characters, e.g. "138"
        // + "****" + "5678", which is 11 characters; otherwise the field is emptied, and the
        // length check below rejects it.
        mCustomerPhone.setText((number1.length() == 3 && number3.length() == 4) ? number1 + mReportPhone2.getText().toString() + number3 : "");
        // The parent reads the form, including the phone just written; a null result skips
        // everything below and returns null.
        AddBookApi api = (AddBookApi) super.getSavedApi();
        AddReportApi reportApi = null;
        if (api != null) {
            // Full filing needs StringUtils.isMobile to accept the number, while the other mode
            // checks only for 11 characters, so a masked middle passes there.
            if (isFullFiling == 1) {
                if (!StringUtils.isMobile(api.customerMobile)) {
                    UIHelper.ToastMessage(getContext(), R.string.pls_type_a_full_phone_number);
                    mCustomerPhone.setText("");
                    // Returning null makes onSave send nothing.
                    return null;
                }
            } else if (api.customerMobile.length() != 11) {
                UIHelper.ToastMessage(getContext(), R.string.pls_type_a_right_phone_number);
                mCustomerPhone.setText("");
                return null;
            }
            reportApi = new AddReportApi();
            reportApi.name = api.customerName;
            // The form keeps 1 for a man and 0 for a woman; the report takes 1 and 2.
            reportApi.sex = api.sex == 0 ? 2 : api.sex;
            reportApi.mobile = api.customerMobile;
            reportApi.budgetType = api.budgetAmount;
            reportApi.targetRegion = api.cityRegionName;
            reportApi.targetCodes = api.cityRegionId;
            // Every chosen house type ("3,5" gives {3, 5}); a type that does not parse becomes 0.
            String[] houseTypes = TextUtils.isEmpty(api.houseType) ? new String[0] : api.houseType.split(",");
            reportApi.targetHouseType = new int[houseTypes.length];
            for (int i = 0; i < houseTypes.length; i++) {
                reportApi.targetHouseType[i] = StringUtils.toInt(houseTypes[i], 0);
            }
            reportApi.projectId = projectId;
            // clientId is set only when the customer was imported from the phone book.
            PhoneListBean importedClient = getImportedClient();
            if (importedClient != null) {
                reportApi.clientId = importedClient.id;
            }
            reportApi.intentStatus = api.intentStatus;
            reportApi.intentArea = api.area;
            reportApi.intentProperty = api.propType;
            // The target city comes from the user's configured city and is left unset when none is
            // configured.
            CityListBean.CityBean userCity = AppConfig.getAppConfig(getContext()).getUserCity();
            if (userCity != null) {
                reportApi.targetCity = userCity.getCityName();
            }
        }
        return reportApi;
    }

    @Override
    protected void onSave() {
        DoctorApi api = getSavedApi();
        if (api != null) {
            // Disabling the button blocks a second submit while the request runs; only the error
            // path enables it again.
            mOkBtn.setEnabled(false);
            HttpClient.newInstance(this).loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    // Shows the server's message if there is one, otherwise the default success
                    // text.
                    UIHelper.ToastMessage(ClientReportActivity.this, !TextUtils.isEmpty(response.getMessage()) ? response.getMessage()
                            : getString(R.string.save_success));
                    finish();
                    Intent intent = new Intent(ClientReportActivity.this, HouseDetailActivity.class);
                    // CLEAR_TOP with SINGLE_TOP returns to an existing HouseDetailActivity and
                    // drops the screens above it, instead of stacking a new copy; the intent
                    // carries no extras.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }, new HttpClient.DefaultErrorListener(this) {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Runs the default error handling, then lets the user retry.
                    super.onErrorResponse(error);
                    mOkBtn.setEnabled(true);
                }
            });
        }
    }
}
