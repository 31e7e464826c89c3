/*
 * Screen that binds the user to a store by its store code. Typing in the code field drives a
 * lookup: onTextChanged keeps the text once it has nine or more characters, and afterTextChanged
 * sends it to bindShop. bindShop fills the city, company and store name and shows or hides their
 * rows. The store can also be picked on SearchShopActivity, whose result fills the same fields
 * through onActivityResult. bindSubmit checks the code and opens a confirmation dialog that sends
 * the bind request. radioCode, from the launching intent, decides whether leaving opens
 * MainActivity or just closes the screen.
 */
package com.raldenia.doctor.ui.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.ClearableEditText;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.BindShopApi;
import com.raldenia.doctor.api.SearchShopApi;
import com.raldenia.doctor.bean.ShopBean;
import com.raldenia.doctor.bean.ShopListBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.doctor.utils.NoLineClickSpan;

/**
 * @Description 绑定门店界面
 */
public class BindShopActivity extends RaldeniaActivity implements
        TextWatcher
{
    @InjectView(R.id.shop_code_editText)
    ClearableEditText mCodeEditText;


    @InjectView(R.id.bind_city_tv)
    TextView mCityTextView;
    @InjectView(R.id.bind_com_tv)
    TextView mComNameTextView;
    @InjectView(R.id.shop_name_editText)
    TextView mNameEditText;
    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.bind_tip_b)
    TextView mBindTip;
    @InjectView(R.id.city_tr)
    TableRow mCityTr;
    @InjectView(R.id.company_tr)
    TableRow mCompanyTr;
    @InjectView(R.id.store_tr)
    TableRow mStoreTr;

    /**
     * Request code that onActivityResult matches to recognise the SearchShopActivity result.
     */
    private final int REQUESECODE = 100;
    /**
     * radioCode == 1 时, 点击"稍后绑定"按钮进入主界面, 否则点击退出界面
     */
    private int radioCode;
    /**
     * Last text seen at nine or more characters; shorter edits leave the previous value in place.
     */
    String shopCode = "";


    /**
     *  @param context
     *  @param radioCode         当为0的时候,点击“稍后绑定”按钮的时候,退出此页面; 当为1的时候,
     *   点击稍后绑定按钮的时候进入主界面
     * */
    public static void startActivity(Context context,int radioCode, Intent intent) {
        // A caller's intent keeps its own extras, such as shopBean, which init reads; only the
        // radioCode extra and the target class are set here.
        if(intent==null) {
            intent = new Intent();
        }
        intent.putExtra("radioCode",radioCode);
        intent.setClass(context, BindShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        LogUtils.beginLog(this, "绑定门店");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        LogUtils.commitLog(this, "AAY");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_bind);
        ButterKnife.inject(this, this);
        // init runs afterwards and reads radioCode from the intent again, so after a restore the
        // intent's value is what remains.
        if(savedInstanceState != null) {
            radioCode = savedInstanceState.getInt("radioCode");
        }
        init();
    }

    private void init() {
        mToolbar.setTitle(R.string.bind_shop);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.bind_shop);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        mToolbar.setNavigationIcon(R.drawable.home_up_indicator);

        SpannableString spannableString = new SpannableString("400-000-0000");
        // The span covers the whole appended text; setMovementMethod with LinkMovementMethod is
        // what lets the TextView pass touches to clickable spans.
        spannableString.setSpan(new NoLineClickSpan("tel:400-000-0000",this),0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBindTip.append(spannableString);
        mBindTip.setMovementMethod(LinkMovementMethod.getInstance());

        Intent i = getIntent();
        radioCode = i.getIntExtra("radioCode",0);
        ShopBean shopBean = (ShopBean) i.getSerializableExtra("shopBean");
        // These setText calls run before the watcher is attached at the end of init, so a
        // prefilled code does not start a lookup.
        if (shopBean != null) {
            mCodeEditText.setText(shopBean.getAgentShopCode());
            mNameEditText.setText(shopBean.getAgentShop());
        }
        mCodeEditText.addTextChangedListener(this);
        mNameEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BindShopActivity.this, SearchShopActivity.class), REQUESECODE);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("radioCode",radioCode);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.later_bind)
    public void unBindClick()
    {
        // With radioCode 1 the main screen is opened first; either way this screen then finishes.
        if(radioCode == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @OnClick(R.id.shop_code_submit)
    public void bindSubmit()
    {
        // Only the code is required; company and store name feed the dialog text, and company is
        // used untrimmed.
        final String code = mCodeEditText.getText().toString().trim();
        final String company = mComNameTextView.getText().toString();
        final String shopName = mNameEditText.getText().toString().trim();
        if (code.length() == 0)
        {
            mCodeEditText.requestFocus();
            UIHelper.ToastMessage(this, R.string.unbind_code_tip);
        }
        else
        {
            submitDialog(code,company,shopName);
        }
    }


    /**
     * 弹出提交对话框
     */
    private void submitDialog(final String code, String company, final String shopName) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // The dialog is created before its view exists; dialog.setView at the end installs the
        // custom layout before show.
        final android.app.AlertDialog dialog = builder.create();
        // 自定义显示框
        View view = View.inflate(this, R.layout.dialog_layout,null);
        TextView message = (TextView) view.findViewById(R.id.dialog_message_tv);
        View sureBtn = view.findViewById(R.id.dialog_sure);
        View cancelBtn = view.findViewById(R.id.dialog_cancel);

        // The format argument joins company and store name with ——, so A and B give A——B; before
        // any lookup, both sides may be empty.
        message.setText(getString(R.string.bind_dialog_msg,company+"——"+shopName));
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the code is sent. A new HttpClient is made for each confirmation, and
                // errors go to its shared error listener.
                final HttpClient httpClient = HttpClient.newInstance(BindShopActivity.this);
                BindShopApi api = new BindShopApi();
                api.setAgentShopCode(code);
                httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>()
                {
                    @Override
                    public void onResponse(BaseBean codeBean)
                    {
                        UIHelper.ToastMessage(BindShopActivity.this, codeBean.getMessage());

                        // radioCode 1 moves on to MainActivity; otherwise RESULT_OK with no data
                        // tells the caller the bind succeeded, and the screen closes in both
                        // cases.
                        if (radioCode == 1) {
                            startActivity(new Intent(BindShopActivity.this,MainActivity.class));
                        }else {
                            setResult(RESULT_OK,null);
                        }
                            finish();

                    }
                }, httpClient.getErrorListener());
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * 监听活动返回结果,如果返回成功了就填入门店信息
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUESECODE && resultCode == RESULT_OK && data != null)
        {
            // The code is set first because that fires the text watcher, which clears the store
            // name unless the code has nine characters; setting the name afterwards keeps the
            // picked name shown.
            ShopBean shopBean = (ShopBean) data.getSerializableExtra("shopBean");
            if (shopBean != null)
            {
                mCodeEditText.setText(shopBean.getAgentShopCode());
                mNameEditText.setText(shopBean.getAgentShop());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Example: typing the ninth character of 123456789 stores 123456789; deleting back to
        // 12345678 leaves 123456789 stored.
        if (s.length()>=9) {
            shopCode = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Length 10 looks up the ten-character code and, because the nine-character test below
        // fails, also clears the store name. Length 9 waits 1000 ms on the calling thread and then
        // looks up. Every other length only clears the name, and the city and company rows keep
        // their state.
        if (s.length() == 10) {
            bindShop(shopCode);
        }
        if (s.length()==9) {
            try
            {
                Thread.sleep(1000);
                bindShop(shopCode);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }else {
            mNameEditText.setText("");
        }

    }

    /**
     * Searches with type 1 and the code as keyword, and passes no error listener. The first entry
     * of a non-empty list fills city, company and store name, shows the three rows and saves the
     * searched code, not the entry's own code, through UserHelper. A null result, a null or empty
     * list, or a null first entry hides the rows.
     */
    protected void bindShop(final String str) {
        final HttpClient httpClient = HttpClient.newInstance(BindShopActivity.this);
        SearchShopApi api = new SearchShopApi();
        api.setType(1);
        api.setKeyWord(str);
        httpClient.loadingRequest(api, new BeanRequest.SuccessListener<ShopListBean<ShopBean>>()
        {
            @Override
            public void onResponse(ShopListBean<ShopBean> shopListBean)
            {
                if (shopListBean != null && shopListBean.getDataList() != null && shopListBean.getDataList().size()!=0 && shopListBean.getDataList().get(0) != null)
                {
                    ShopBean shopBean = shopListBean.getDataList().get(0);
                    UserHelper.getInstance(BindShopActivity.this).saveStoreCode(str);
                    mCityTextView.setText(shopBean.getAgentCityName());
                    mComNameTextView.setText(shopBean.getAgentCompany());
                    mNameEditText.setText(shopBean.getAgentShop());
                    showView(View.VISIBLE);
                }else {
                    showView(View.GONE);
                }

            }
        });

    }

    /**
     * The city, company and store rows always share one visibility.
     */
    public void showView(int visibility) {
        mCityTr.setVisibility(visibility);
        mCompanyTr.setVisibility(visibility);
        mStoreTr.setVisibility(visibility);
    }

}
