/*
 * Runs the registration form hosted by LoginRegisterActivity. It checks phone, code, password,
 * real name, chosen inviter and agreement, sends a RegisterApi request, then logs in with the same
 * credentials and opens BindShopActivity. Views arrive through ButterKnife in onCreateView before
 * init sets filters and builds the countdown. getCodeClick starts that countdown on the code
 * button and requests a code, and the register callbacks stop it on success or failure. The
 * inviter id and name come back from SelectLinkerActivity through onActivityResult and wait in
 * fields until registerClick reads them.
 */
package com.raldenia.doctor.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.raldenia.common.app.RaldeniaFragment;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.ClearableEditText;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.GetCodeApi;
import com.raldenia.doctor.api.LoginApi;
import com.raldenia.doctor.api.RegisterApi;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.helper.ChineseInputFilter;
import com.raldenia.doctor.helper.CountTimerUtil;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.me.BindShopActivity;
import com.raldenia.doctor.ui.me.SelectLinkerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends RaldeniaFragment {

    @InjectView(R.id.account_editText)
    ClearableEditText mAccountEditText;
    @InjectView(R.id.verification_editText)
    ClearableEditText mVerificationEditText;
    @InjectView(R.id.pwd_editText)
    ClearableEditText mPwdEditText;
    @InjectView(R.id.pwd_hide)
    ImageView mPwdHideIv;
    @InjectView(R.id.real_name_editText)
    ClearableEditText mRealNameEditText;
    @InjectView(R.id.get_verification)
    TextView mRegGetcode;
    @InjectView(R.id.agreement_check)
    CheckBox mCheckBox;
    @InjectView(R.id.tv_select_linker)
    TextView mTvSelectLinker;
    /**
     * Created on first use and shared by the code and register requests; login builds its own
     * client instead.
     */
    private HttpClient httpClient;
    private String phone;
    private CountTimerUtil time;
    /**
     * Mirrors the checkbox's selected state rather than its checked state; agreeClick always
     * changes both together.
     */
    private boolean agreeStatus = false;

    public static final int REQUESTCODE =0;
    /**
     * Stays 0 until an inviter is picked, and registerClick rejects any value below 1.
     */
    private int mUserId;
    private String mUserName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_fragment, container, false);
        ButterKnife.inject(this, view);
        init();
        return view;
    }

    private void init() {

        // Real names pass ChineseInputFilter and are cut to at most 6 characters.
        mRealNameEditText.setFilters(new InputFilter[]{new ChineseInputFilter(), new InputFilter.LengthFilter(6)});
        // Toggles the checkbox once; from the default unselected state this leaves it selected and
        // agreeStatus true, so the agreement starts accepted.
        agreeClick(mCheckBox);
        time = new CountTimerUtil(mRegGetcode, getResources().getColor(R.color.white), getResources().getColor(R.color.white), mAccountEditText);
    }

    /**
     * 监控fragment状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The cast assumes the host activity is LoginRegisterActivity; the mobile it holds is
            // copied into the phone field each time this page becomes visible.
            phone = ((LoginRegisterActivity) getActivity()).getMobile();
            mAccountEditText.setText(phone);
        }
        if (isVisibleToUser) {
            // Becoming visible begins the page log, and becoming hidden commits it, so the two
            // calls pair up with visibility changes.
            LogUtils.beginLog(this, "注册");
        } else {
            LogUtils.commitLog(this, "AAD");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the reset already done in onDestroyView; it only assigns null, so a second run
        // changes nothing.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.agreement_check)
    public void agreeClick(View v) {
        // Flips the view's selected flag and agreeStatus together; the checkbox's own checked
        // state is not read.
        if (!v.isSelected()) {
            agreeStatus = true;
            v.setSelected(true);
        } else {
            agreeStatus = false;
            v.setSelected(false);
        }
    }


    @OnClick(R.id.get_verification)
    public void getCodeClick() {
        phone = mAccountEditText.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(getActivity(), R.string.input_mobile);
        } else {
            // The whole input must match: an 11-digit number starting with 1, such as 13812345678,
            // passes, while 1381234567 (10 digits) or 23812345678 fails.
            Pattern pattern = Pattern.compile("1[0-9]{10}");
            Matcher matcher = pattern.matcher(phone);
            if (!matcher.matches()) {
                UIHelper.ToastMessage(getActivity(), R.string.wrong_mobile_tip);
            } else {
                // While a countdown is running the click does nothing, so a new code can't be
                // requested before it ends.
                if (time.isRunning()) {
                } else {
                    time.start();
                    // The phone field is locked so the number the code went to can't be edited
                    // during the countdown.
                    mAccountEditText.setEnabled(false);
                    if (httpClient == null)
                        httpClient = HttpClient.newInstance(getActivity());
                    GetCodeApi api = new GetCodeApi();
                    api.setMobile(phone);
                    api.setType(1);
                    httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean codeBean) {
                            // Shows the server's message from the response.
                            UIHelper.ToastMessage(getActivity(), codeBean.getMessage());
                        }
                    }, httpClient.getErrorListener());
                }
            }
        }
    }

    @OnClick(R.id.agreement_title)
    public void agreementClick() {
        AgreementActivity.startActivity(getActivity());
    }

    @OnClick(R.id.pwd_hide)
    public void pwdHideClick(View v) {
        if (!v.isSelected()) {
            mPwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            v.setSelected(true);
            // Moves the cursor back to the end of the text after the display mode changes; the
            // same step is repeated in both branches.
            mPwdEditText.setSelection(mPwdEditText.getText().length());
        } else {
            mPwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            v.setSelected(false);
            mPwdEditText.setSelection(mPwdEditText.getText().length());
        }
    }

    @OnClick(R.id.register_btn)
    public void registerClick() {
        final String account = mAccountEditText.getText().toString().trim();
        final String verification = mVerificationEditText.getText().toString().trim();
        final String pwd = mPwdEditText.getText().toString().trim();
        final String name = mRealNameEditText.getText().toString().trim();
        // Checks run in order and only the first failure is reported; account and password are
        // trimmed, and a password must be 6 to 20 characters, so "abc12" (5) is refused.
        if (account.length() == 0) {
            mAccountEditText.requestFocus();
        } else if (verification.length() == 0) {
            mVerificationEditText.requestFocus();
            UIHelper.ToastMessage(getActivity(), R.string.code_null_tip);
        } else if (pwd.length() == 0) {
            mPwdEditText.requestFocus();
        } else if ((pwd.trim().length() < 6) || (pwd.trim().length() > 20)) {
            UIHelper.ToastMessage(getActivity(), R.string.change_pwd_length_title);
        } else if (name.length() == 0) {
            mRealNameEditText.requestFocus();
        } else if(mUserId<1){
            UIHelper.ToastMessage(getActivity(), R.string.pls_select_inviter);
        }else if (!agreeStatus) {
            UIHelper.ToastMessage(getActivity(), R.string.unagreement_hint);
        } else {
            if (httpClient == null)
                httpClient = HttpClient.newInstance(getActivity());
            RegisterApi api = new RegisterApi();
            api.setMobile(account);
            api.setVcode(verification);
            api.setPassword(pwd);
            api.setName(name);
            api.setUserId(mUserId);
            api.setUserName(mUserName);
            httpClient.loadingRequest(api, new BeanRequest.SuccessListener<UserBean>() {
                        @Override
                        public void onResponse(UserBean baseBean) {
                            // Records a "register" analytics event tagged with the install
                            // channel, stops the countdown, then signs in with the same account
                            // and trimmed password.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("channel", getChannel());
                            MobclickAgent.onEvent(getActivity(), "register", map);
                            time.onFinish();
                            time.cancel();

                            login(account,pwd);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Stopping the countdown on failure too frees the code button, so the
                            // user can request a new code at once.
                            time.onFinish();
                            time.cancel();
                            UIHelper.ToastMessage(getActivity(), error.getMessage());
                        }
                    }, getString(R.string.submit_loading));
        }
    }

    /**
     * Signs in with a fresh HttpClient and only a success listener; on success it stores the
     * returned user data, opens BindShopActivity and finishes the host activity.
     */
    protected void login(String mobile,String pwd) {
        LoginApi api=new LoginApi();
        api.setAccount(mobile);
        api.setPassword(pwd);
        HttpClient.newInstance(getActivity()).loadingRequest(api, new BeanRequest.SuccessListener<UserBean>() {
            @Override
            public void onResponse(UserBean response) {
                UserHelper.getInstance(getActivity()).saveBean(response.data);
                BindShopActivity.startActivity(getActivity(), 1, null);
                getActivity().finish();
            }
        });
    }

    @OnClick(R.id.tv_select_linker)
    public void onClick() {
        Intent mIntent = new Intent(getActivity(),
                SelectLinkerActivity.class);
        // The chosen inviter comes back through onActivityResult under this request code.
        startActivityForResult(mIntent, REQUESTCODE);//跳转到人员选择页面
    }


    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 with non-null data is accepted. A missing "userId" extra gives 0 from
        // getInt, which registerClick still refuses.
        if (requestCode==REQUESTCODE && resultCode==0) {
            if (data!=null){
                Bundle mBundle=data.getExtras();
                mUserName=mBundle.getString("userName");
                mUserId=mBundle.getInt("userId");
                mTvSelectLinker.setText(mUserName);
            }
        }
    }

    /**
     * Reads the UMENG_CHANNEL entry from the app's manifest meta-data. It returns "test" when the
     * application info or its meta-data is missing, and null when the meta-data exists without
     * that key.
     */
    private String getChannel() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getActivity().getPackageManager()
                    .getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo != null && appInfo.metaData != null ? appInfo.metaData.getString("UMENG_CHANNEL") : "test";
    }

}
