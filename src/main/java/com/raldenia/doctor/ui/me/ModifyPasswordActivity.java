/*
 * Runs a change-password screen with old and new password fields, each with its own show/hide
 * toggle. Submit checks both fields and sends a change request only while a user is logged in,
 * then closes on success. onStart and onStop open and commit a log entry around each visible
 * period.
 */
package com.raldenia.doctor.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.ChangePwdApi;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;

/**
 * 密码修改
 */
public class ModifyPasswordActivity extends RaldeniaActivity {

    @InjectView(R.id.old_pwd) EditText mOldPwd; //原密码
    @InjectView(R.id.old_pwd_hide) ImageView mOldPwdHide; //原密码显示/隐藏
    @InjectView(R.id.new_pwd) EditText mNewPwd; //新密码
    @InjectView(R.id.new_pwd_hide) ImageView mNewPwdHide; //新密码显示/隐藏
    @InjectView(R.id.change_submit) TextView mSubmit; //提交按钮
    @InjectView(R.id.toolbar) CenterTitleToolbar mToolbar; //标题


    @Override
    protected void onStart() {
        // Each start opens a log entry that the matching onStop commits.
        super.onStart();
        LogUtils.beginLog(this, "修改密码");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAR");
    }

    /**
     * Started without a request code, so the caller gets no result back.
     */
    public static void startActivity(Context context) {
        Intent it = new Intent();
        it.setClass(context, ModifyPasswordActivity.class);
        context.startActivity(it);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_modify_password);
        // The activity is both the binding target and the view source.
        ButterKnife.inject(this, this);

        mToolbar.setTitle(R.string.change_pwd_title);
        setSupportActionBar(mToolbar);
        setUpButton(mToolbar);

        // Puts the cursor in the old-password field when the screen opens.
        mOldPwd.requestFocus();
    }

    /**
     * 设置Toolbar返回按钮和事件
     * @param toolbar
     */
    protected void setUpButton(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.home_up_indicator);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mOldPwd.getWindowToken(), 0);
                finish();
            }
        });
    }



    /**
     * The icon's selected state tracks visibility: selected means the plain text is shown. Each
     * tap flips both the state and the transformation and keeps the cursor at the end of the text.
     */
    @OnClick({R.id.old_pwd_hide, R.id.new_pwd_hide})
    public void pwdHide(View view) {
        if (view.getId() == R.id.old_pwd_hide) {
            if (!view.isSelected()) {
                //显示密码
                mOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                view.setSelected(true);
                mOldPwd.setSelection(mOldPwd.getText().length());
            } else {
                //隐藏密码
                mOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                view.setSelected(false);
                mOldPwd.setSelection(mOldPwd.getText().length());
            }
        } else {
            if (!view.isSelected()) {
                //显示密码
                mNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                view.setSelected(true);
                mNewPwd.setSelection(mNewPwd.getText().length());
            } else {
                //隐藏密码
                mNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                view.setSelected(false);
                mNewPwd.setSelection(mNewPwd.getText().length());
            }
        }
    }


    @OnClick(R.id.change_submit)
    public void submitClick() {
        //提交按钮
        String oldPwd = mOldPwd.getText().toString();
        String newPwd = mNewPwd.getText().toString();
        //非空校验
        if (StringUtils.isEmpty(oldPwd)) {
            UIHelper.ToastMessage(this, R.string.change_pwd_old_title);
        } else if (StringUtils.isEmpty(newPwd)) {
            UIHelper.ToastMessage(this, R.string.change_pwd_new_title);
        } else if (oldPwd.trim().length() < 6 || oldPwd.trim().length() > 20) {
            UIHelper.ToastMessage(this, R.string.change_pwd_length_title);
        } else if(newPwd.trim().length() < 6 || newPwd.trim().length() > 20) {
            UIHelper.ToastMessage(this, R.string.change_pwd_length_title);
        } else {
            //非空检验通过
            if (UserHelper.getInstance(this.getApplicationContext()).hasLogin()) {
                ChangePwdApi api = new ChangePwdApi();
                api.setOldPwd(oldPwd);
                api.setNewPwd(newPwd);
                HttpClient httpClient = HttpClient.newInstance(this);
                // On success the server's message is toasted and the screen closes. Failures go to
                // the client's own error listener while the submit loading text is shown.
                httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean baseBean) {
                        UIHelper.ToastMessage(ModifyPasswordActivity.this, baseBean.getMessage());
                        finish();
                    }
                }, httpClient.getErrorListener(), getString(R.string.submit_loading));
            }
        }


    }


}
