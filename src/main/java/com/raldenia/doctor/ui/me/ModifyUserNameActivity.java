/*
 * Edits the account name passed in the "data" extra. The field is prefilled with the current name,
 * and confirm is enabled only when the trimmed text is non-empty and differs from it. Confirm
 * sends the new name with the account id and, on success, returns it to the caller under "name"
 * with RESULT_OK.
 */
package com.raldenia.doctor.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.UpdateMyInfoApi;
import com.raldenia.doctor.bean.AccountDetailBean;
import com.raldenia.doctor.helper.ChineseInputFilter;
import com.raldenia.doctor.helper.UIHelper;

public class ModifyUserNameActivity extends RaldeniaActivity {

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.nameEditText)
    DrawClickableEditText mNameEditText;
    @InjectView(R.id.confirmBtn)
    TextView mConfirmBtn;
    /**
     * Account copy from the extra, which supplies the original name and the account id.
     */
    private AccountDetailBean.Data data;

    public static void startActivity(Activity context, AccountDetailBean.Data data, int reqCode) {
        Intent it = new Intent(context, ModifyUserNameActivity.class);
        it.putExtra("data", data);
        context.startActivityForResult(it, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_user_name_activity);
        ButterKnife.inject(this);
        mToolbar.setTitle(R.string.modify_name);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        data = (AccountDetailBean.Data) getIntent().getSerializableExtra("data");
        // Setting the text already triggers onNameTextChanged, which disables confirm because the
        // text equals the saved name; the next line makes that explicit.
        mNameEditText.setText(data.getName());
        mConfirmBtn.setEnabled(false);
        // The filters are added after the prefill, so the initial name is not filtered or
        // truncated. Only later edits are capped at 5 characters.
        mNameEditText.setFilters(new InputFilter[]{new ChineseInputFilter(), new InputFilter.LengthFilter(5)});
    }

    @OnTextChanged(R.id.nameEditText)
    protected void onNameTextChanged() {
        String name = mNameEditText.getText().toString().trim();
        // Compares the trimmed text against the saved name as stored; for example, typing "Li "
        // over "Li" leaves confirm disabled.
        if (TextUtils.isEmpty(name) || name.equals(data.getName())) {
            mConfirmBtn.setEnabled(false);
        } else {
            mConfirmBtn.setEnabled(true);
        }
    }

    @OnClick({R.id.confirmBtn})
    protected void onConfirmBtnClick() {
        final String name = mNameEditText.getText().toString().trim();
        // Repeats the empty check, so a click that arrives before the button state updates sends
        // nothing.
        if (!TextUtils.isEmpty(name)) {
            UpdateMyInfoApi api = new UpdateMyInfoApi();
            api.brokerName = name;
            api.brokerId = data.getBrokerId();
            HttpClient.newInstance(this).loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    UIHelper.ToastMessage(getContext(), response.getMessage());
                    // Returns the trimmed new name so the caller can update its view without
                    // reloading.
                    Intent it = new Intent();
                    it.putExtra("name", name);
                    setResult(RESULT_OK, it);
                    finish();
                }
            });
        }
    }
}
