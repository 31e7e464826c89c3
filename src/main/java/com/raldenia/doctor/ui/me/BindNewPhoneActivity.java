/*
 * Screen where the user enters a new mobile number and a verification code to replace the number
 * passed in by the caller. Views come from the generated injector. init reads the broker id and
 * old number from the launching intent and builds the countdown helper around the code button and
 * number field. getCodeClick checks the number, starts the countdown and requests a code. okClick
 * later sends the new number, the code, the old number and the broker id, and calls finish once
 * the server answers successfully. The HttpClient is made by whichever handler runs first and is
 * then shared.
 */
package com.raldenia.doctor.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.GetCodeApi;
import com.raldenia.doctor.api.UpdateMobileApi;
import com.raldenia.doctor.helper.CountTimerUtil;
import com.raldenia.doctor.helper.UIHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 绑定新手机号界面
 */
public class BindNewPhoneActivity extends RaldeniaActivity
{
    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    /**
     * 获取验证码
     */
    @InjectView(R.id.get_verification)
    TextView mGetcodeTv;
    /**
     * 手机号码
     */
    @InjectView(R.id.account_editText)
    EditText mAccountEditText;
    /**
     * 确定
     */
    @InjectView(R.id.ok_btn)
    TextView mOkBtn;

    /**
     * 验证码
     */
    @InjectView(R.id.vcode_editText)
    EditText mVcodeEditText;
    private HttpClient httpClient;
    private String newPhone;
    private String oldPhone;
    private String vcode;
    /**
     * 获取验证的计时器
     */
    private CountTimerUtil time;
    private int brokerId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_newphone_activity);

        // Injection must follow setContentView, since the views are looked up in the layout just
        // set, and init then uses the injected fields.
        ButterKnife.inject(this);
        init();
    }

    private void init()
    {
        mToolbar.setTitle(R.string.bind_new_phone);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        Intent i = getIntent();
        // A missing extra leaves brokerId at 0 and oldPhone null; both are sent as they are in
        // okClick.
        brokerId = i.getIntExtra("brokerId",0);
        oldPhone = i.getStringExtra("mobile");
        L.d("lxn","oldMobile:" + oldPhone);
        L.d("lxn","brokerId:" + brokerId);
        // Needs mGetcodeTv and mAccountEditText, so it is built only after injection.
        time = new CountTimerUtil(mGetcodeTv, getResources()
                .getColor(R.color.white), getResources()
                .getColor(R.color.white), mAccountEditText);
    }

    @OnClick(R.id.get_verification)
    public void getCodeClick()
    {
        newPhone = this.mAccountEditText.getText().toString();
        if (StringUtils.isEmpty(newPhone))
        {
            UIHelper.ToastMessage(this, R.string.input_mobile);
        }
        else
        {
            // 创建Pattern
            Pattern pattern = Pattern.compile("1[0-9]{10}");
            // 验证手机号是否有效
            Matcher m = pattern.matcher(newPhone);
            if (!m.matches())
            {
                UIHelper.ToastMessage(this, R.string.wrong_mobile_tip);
            }
            else
            {
                // While the countdown runs, further clicks send no new request; the number field
                // is disabled so the shown number is the one the code was requested for.
                if (!time.isRunning())
                {
                    time.start();
                    mAccountEditText.setEnabled(false);
                    if (httpClient == null)
                    {
                        httpClient = HttpClient.newInstance(this);
                    }
                    GetCodeApi api = new GetCodeApi();
                    api.setMobile(newPhone);
                    api.setType(4);
                    // Success needs no handling here; failures go to the client's shared error
                    // listener.
                    httpClient.loadingRequest(api,
                            new BeanRequest.SuccessListener<BaseBean>()
                            {
                                @Override
                                public void onResponse(BaseBean codeBean)
                                {
                                }
                            },
                            httpClient.getErrorListener());
                }

            }
        }
    }
    @OnClick(R.id.ok_btn)
    public void okClick()
    {
        //提交修改手机号
        final String account = mAccountEditText.getText().toString().trim();
        final String verification = mVcodeEditText.getText().toString().trim();
        if (account.length() == 0)
        {
            mAccountEditText.requestFocus();
        }
        else if (verification.length() == 0)
        {
            mVcodeEditText.requestFocus();
            UIHelper.ToastMessage(this, R.string.code_null_tip);
        }
        else
        {
            if (httpClient == null)
            {
                httpClient = HttpClient.newInstance(this);
            }
            UpdateMobileApi api = new UpdateMobileApi();
            api.setNewMobile(account);
            api.setBrokerId(brokerId);
            api.setOleMobile(oldPhone);
            api.setType(2);
            api.setVcode(verification);
            // Both outcomes stop the countdown through onFinish and then cancel before reporting;
            // only success closes the screen.
            httpClient.loadingRequest(api,new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    time.onFinish();
                    time.cancel();
                    // An empty server message shows no toast, but the screen still finishes.
                    if (!TextUtils.isEmpty(response.getMessage()))
                    {
                        UIHelper.ToastMessage(BindNewPhoneActivity.this,response.getMessage());
                    }
                   finish();
                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    time.onFinish();
                    time.cancel();
                    UIHelper.ToastMessage(getContext(),error.getMessage());
                }
            },getString(R.string.submit_loading));
        }
    }
   }
