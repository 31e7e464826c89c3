/*
 * Resets a password in two steps on one screen. The code button sends GetCodeApi for the typed
 * number. The submit button sends ForgetPwdApi with the number, the code and the new password,
 * then closes the screen when it succeeds. Both buttons go through onClick, which checks the
 * number first, so neither request is sent without a well-formed number. The shared timer, time,
 * guards the code button while it counts down.
 */
package com.raldenia.doctor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.ForgetPwdApi;
import com.raldenia.doctor.api.GetCodeApi;
import com.raldenia.doctor.helper.CountTimerUtil;
import com.raldenia.doctor.helper.UIHelper;

/**
 * Resets a forgotten password with an SMS code (GetCodeApi type 2), then goes back to the login page.
 */
public class ForgetPwdActivity extends RaldeniaActivity implements View.OnClickListener {
    private EditText mMobileEditText;
    private EditText mCodeEditText;
    private EditText mPwdEditText;
    /**
     * The countdown on the code button, built with that button and the mobile field; it is started
     * in getCode.
     */
    private CountTimerUtil time;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_activity);
        CenterTitleToolbar toolbar = (CenterTitleToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.forget_pwd_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mMobileEditText = (EditText) findViewById(R.id.forget_mobile_editText);
        mCodeEditText = (EditText) findViewById(R.id.forget_code_editText);
        mPwdEditText = (EditText) findViewById(R.id.forget_pwd_editText);
        TextView getCode = (TextView) findViewById(R.id.forget_get_code);
        getCode.setOnClickListener(this);
        findViewById(R.id.forget_submit).setOnClickListener(this);
        time = new CountTimerUtil(getCode, getResources().getColor(R.color.white), getResources().getColor(R.color.white), mMobileEditText);
    }

    @Override
    public void onClick(View v) {
        String mobile = mMobileEditText.getText().toString().trim();
        if (mobile.length() == 0) {
            mMobileEditText.requestFocus();
            UIHelper.ToastMessage(this, R.string.input_mobile);
        } else if (!StringUtils.isMobile(mobile)) {
            UIHelper.ToastMessage(this, R.string.wrong_mobile_tip);
        } else if (v.getId() == R.id.forget_get_code) {
            getCode(mobile);
        } else {
            reset(mobile);
        }
    }

    private void getCode(String mobile) {
        // While the countdown runs, another tap sends no second SMS request.
        if (time.isRunning()) {
            return;
        }
        // The timer starts before the request is sent, so a request that fails still locks the
        // button until the countdown ends.
        time.start();
        // The number is locked, so reset, which reads the field again, sends the same number the
        // code went to.
        mMobileEditText.setEnabled(false);
        GetCodeApi api = new GetCodeApi();
        api.setMobile(mobile);
        // Type 2: the code of a forgotten password.
        api.setType(2);
        HttpClient.newInstance(this).loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean codeBean) {
                UIHelper.ToastMessage(ForgetPwdActivity.this, codeBean.getMessage());
            }
        });
    }

    private void reset(String mobile) {
        String code = mCodeEditText.getText().toString().trim();
        // The password is trimmed in the same way LoginFragment trims it.
        String pwd = mPwdEditText.getText().toString().trim();
        if (code.length() == 0) {
            mCodeEditText.requestFocus();
            UIHelper.ToastMessage(this, R.string.code_null_tip);
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            mPwdEditText.requestFocus();
            UIHelper.ToastMessage(this, R.string.change_pwd_length_title);
        } else {
            ForgetPwdApi api = new ForgetPwdApi();
            api.setMobile(mobile);
            api.setVcode(code);
            api.setNewPwd(pwd);
            // Only a success listener is given. On success it shows the server's message and
            // closes this screen, which goes back to the screen beneath it.
            HttpClient.newInstance(this).loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    UIHelper.ToastMessage(ForgetPwdActivity.this, response.getMessage());
                    finish();
                }
            });
        }
    }
}
