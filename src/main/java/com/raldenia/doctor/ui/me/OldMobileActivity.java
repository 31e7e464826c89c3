/*
 * Confirms the user's current phone number before a new one is bound. The screen is started with a
 * broker id and a mobile number and shows that number. A tap on the get-code text checks the
 * number, starts a countdown and requests a code. Once the code field reaches six characters, the
 * code is sent for checking. On success it opens BindNewPhoneActivity with the same extras and
 * closes itself. Both requests share one lazily made HttpClient, and each failure stops the
 * countdown.
 */
package com.raldenia.doctor.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public class OldMobileActivity extends RaldeniaActivity implements TextWatcher {

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.old_vcode_edit)
    EditText mOldVcodeEdit;
    @InjectView(R.id.getcode_tv)
    TextView mGetcodeTv;
    @InjectView(R.id.bot_rit_tv)
    TextView mBotTv;
    @InjectView(R.id.left_tv)
    TextView mLeftTv;
    //获取code
    String vcode="";
    /**
     * Created on first use by either request and reused after that.
     */
    private HttpClient httpClient;
    private int brokerId;
    private String phone;

    /**
     * Countdown tied to mGetcodeTv and mLeftTv; it is built in init, so getOldClick, timeFinish
     * and onDestroy rely on onCreate having run.
     */
    private CountTimerUtil time;



    /**
     * A null context is ignored and nothing is started.
     */
    public static void startActivity(Context context, int brokerId, String mobile){
        if(context!=null){
            Intent i = new Intent(context,OldMobileActivity.class);
            i.putExtra("brokerId", brokerId);
            i.putExtra("mobile", mobile);
            context.startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_mobile_activity);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        mToolbar.setTitle(R.string.confirm_old_phone);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        // A missing broker id reads as 0.
        brokerId = getIntent().getIntExtra("brokerId", 0);
        phone = getIntent().getStringExtra("mobile");
        mBotTv.setText(phone);
        L.d("dbg", "oldMobile:" + phone);
        L.d("dbg", "brokerId:" + brokerId);
        mOldVcodeEdit.addTextChangedListener(this);
        time = new CountTimerUtil(mGetcodeTv, getResources().getColor(R.color.white), getResources().getColor(R.color.white),mLeftTv);
    }


    @OnClick(R.id.getcode_tv)
    public void getOldClick() {
        if (StringUtils.isEmpty(phone)) {
            UIHelper.ToastMessage(this, R.string.input_mobile);
        } else {
            // Matches an 11-digit string that starts with 1; matches() needs the whole number to
            // fit, so a 10-digit string or one with a space fails.
            Pattern pattern = Pattern.compile("1[0-9]{10}");
            Matcher matcher = pattern.matcher(phone);
            if(!matcher.matches()){
                UIHelper.ToastMessage(this, R.string.wrong_mobile_tip);
            } else {
                // A running countdown blocks sending another code. The timer starts before the
                // request; a failed request stops it and says why, so a code can be asked again.
                if(!time.isRunning()){
                    time.start();
                    if (httpClient == null) {
                        httpClient = HttpClient.newInstance(this);
                    }
                    GetCodeApi api = new GetCodeApi();
                    api.setMobile(phone);
                    // Type 3 is sent with the code request; comfirmOld uses type 1 for its own
                    // request.
                    api.setType(3);
                    L.d("dbg", "(old)GetCodeApi:" + api.toString());
                    httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean codeBean) {
                            // On success only the server message is shown, and the countdown keeps
                            // running.
                            UIHelper.ToastMessage(getContext(), codeBean.getMessage());
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            L.d("dbg", volleyError.toString());
                            timeFinish();
                            UIHelper.ToastMessage(getContext(), volleyError.getMessage());
                        }
                    });



                }
            }

        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires each time the text length becomes exactly 6. Typing the sixth digit sends the
        // code, deleting one digit and typing it again sends it again, and text that jumps
        // straight to 7 sends nothing.
        if (s.length() == 6) {
            vcode=s.toString();//获取文本框中的验证码
            comfirmOld();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void comfirmOld() {

        // With no phone number, no request is made.
        if(!StringUtils.isEmpty(phone)){
            UpdateMobileApi api=new UpdateMobileApi();
            api.setBrokerId(brokerId);
            api.setOleMobile(phone);
            api.setVcode(vcode);
            api.setType(1);
            L.d("dbg",api.toString());
            if(httpClient==null){
                httpClient=HttpClient.newInstance(this);
            }
            httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean codeBean) {
                    // The new-number screen opens only after the server accepts the code.
                    goBindNewActivity();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Stopping the countdown on failure lets the user ask for a new code straight
                    // away.
                    timeFinish();
                    UIHelper.ToastMessage(getContext(), volleyError.getMessage());

                }
            });
        }
    }
    /**
     * Passes the same broker id and mobile on, then stops the countdown before this screen closes.
     */
    public void goBindNewActivity(){
        Intent intent=new Intent(getContext(),BindNewPhoneActivity.class);
        intent.putExtra("brokerId",brokerId);
        intent.putExtra("mobile",phone);
        startActivity(intent);
        timeFinish();
        finish();
    }
    /**
     * onFinish is called directly, before cancel, so the finish handling runs even when the
     * countdown is stopped early.
     */
    public void timeFinish(){
        time.onFinish();
        time.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on updating this closed screen's views.
        time.cancel();
    }
}
