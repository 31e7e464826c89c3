/*
 * Checks the phone and password fields and sends LoginApi. On success it saves the returned user
 * through UserHelper, registers the device for Tencent XG push under the account, opens
 * MainActivity and finishes the host activity. The forgotten-password link uses the same onClick,
 * and any click that is not on forget_pwd is taken as a login.
 */
package com.raldenia.doctor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.raldenia.common.app.RaldeniaFragment;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.L;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.LoginApi;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * The login page of LoginRegisterActivity: phone and password, then the main screen. Also the way
 * to the forgotten-password screen.
 */
public class LoginFragment extends RaldeniaFragment implements View.OnClickListener {
    private EditText mAccountEditText;
    private EditText mPwdEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        mAccountEditText = (EditText) view.findViewById(R.id.login_account_editText);
        mPwdEditText = (EditText) view.findViewById(R.id.login_pwd_editText);
        view.findViewById(R.id.login_btn).setOnClickListener(this);
        view.findViewById(R.id.forget_pwd).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forget_pwd) {
            ForgetPwdActivity.startActivity(getActivity());
        } else {
            login();
        }
    }

    private void login() {
        // Declared final because the success callback uses it again as the push account.
        final String account = mAccountEditText.getText().toString().trim();
        // Trimmed as RegisterFragment trims the password it registers.
        String pwd = mPwdEditText.getText().toString().trim();
        // Only emptiness is checked here; unlike ForgetPwdActivity, the account is not passed
        // through isMobile.
        if (account.length() == 0) {
            mAccountEditText.requestFocus();
            UIHelper.ToastMessage(getActivity(), R.string.input_mobile);
        } else if (pwd.length() == 0) {
            mPwdEditText.requestFocus();
            UIHelper.ToastMessage(getActivity(), R.string.login_pwd_null);
        } else {
            LoginApi api = new LoginApi();
            api.setAccount(account);
            api.setPassword(pwd);
            HttpClient.newInstance(getActivity()).loadingRequest(api, new BeanRequest.SuccessListener<UserBean>() {
                @Override
                public void onResponse(UserBean response) {
                    // The user and token are saved before MainActivity opens, so hasLogin is
                    // already true when the main screen starts.
                    UserHelper.getInstance(getActivity()).saveBean(response.data);
                    // Pushes are sent to the account; logging out unbinds it with "*".
                    XGPushManager.registerPush(getActivity().getApplicationContext(), account, new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object o, int i) {
                            // Both callbacks only log the result; the login goes on to the main
                            // screen whether registration works or not.
                            L.d("Tpush", "onsccess");
                        }

                        @Override
                        public void onFail(Object o, int i, String s) {
                            L.d("Tpush", "Fail");
                        }
                    });
                    // Opened without waiting for the push registration callback.
                    MainActivity.startActivity(getActivity());
                    // Finishing the host activity means Back from the main screen does not return
                    // to the login page.
                    getActivity().finish();
                }
            });
        }
    }
}
