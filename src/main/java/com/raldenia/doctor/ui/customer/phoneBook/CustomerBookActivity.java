/*
 * Shows a searchable, paged list of the customer phone book and, in selector mode, returns the
 * tapped entry to the caller. Text typed in the search field becomes the keyword of a
 * PhoneListApi, and the SwipeRefreshController reloads from the first page. The first page is also
 * reloaded on resume, on pause and after a successful result. Views must be injected and the mode
 * read before initData, because the adapter is built with the mode.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.SwipeRefreshController;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.PhoneListAdapter;
import com.raldenia.doctor.api.PhoneListApi;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.bean.PhoneListBean;

/**
 * 客户通讯录
 */
public class CustomerBookActivity extends RaldeniaActivity implements TextWatcher {

    /**
     * In MODE_SELECTOR, tapping an entry finishes the screen with that entry as the result.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECTOR = 1;

    /**
     * Started for a result, so the caller can read the chosen entry with getDataFromResult.
     */
    public static void startActivity(final Activity context, int mode, int reqCode) {
        Intent intent = new Intent(context, CustomerBookActivity.class);
        intent.putExtra("mode", mode);
        context.startActivityForResult(intent, reqCode);
    }

    public static PhoneListBean getDataFromResult(Intent data) {
        // A null intent, for example when the user backs out, gives null; otherwise the bean is
        // read from the "bean" extra.
        return null == data ? null : (PhoneListBean) data.getParcelableExtra("bean");
    }

    /**
     * No mode extra is set, so the screen opens in MODE_NORMAL.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CustomerBookActivity.class);
        context.startActivity(intent);
    }

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;

    @InjectView(R.id.keywordEditText)
    DrawClickableEditText mSearchEditText;

    @InjectView(R.id.phone_add_iv)
    TextView mPhoneAddIv;

    @InjectView(R.id.ssrl)
    SmartSwipeRefreshLayout mSsrl;

    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_book_activity);
        // Views have to be bound before initTitle and initData use them.
        ButterKnife.inject(this);
        mode = getIntent().getIntExtra("mode", MODE_NORMAL);
        initTitle();
        initData();
    }

    public void initTitle() {
        mToolbar.setTitle(R.string.phone_book);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private PhoneListApi api;
    private PhoneListAdapter adapter;
    private SwipeRefreshController<DoctorListBean<PhoneListBean>> controller;

    private void initData() {
        mSearchEditText.addTextChangedListener(this);

        api = new PhoneListApi();
        PhoneListAdapter adapter = new PhoneListAdapter(getContext(), mode);

        // Only selector mode installs the click handler; the clicked view's tag is cast to
        // PhoneListBean and returned with RESULT_OK.
        if (mode == MODE_SELECTOR) {
            adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneListBean bean = (PhoneListBean) v.getTag();
                    Intent data = new Intent();
                    data.putExtra("bean", bean);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }

        mSsrl.initWithLinearLayout();
        mSsrl.setAdapter(adapter);
        // The controller connects the refresh layout, the api and the adapter, and loadFirstPage
        // runs the api from page one.
        controller = new SwipeRefreshController<DoctorListBean<PhoneListBean>>(getContext(), mSsrl, api, adapter) {
        };
    }

    @OnClick(R.id.phone_add_iv)
    public void addClick() {
        // The add screen is not started for a result, so the new entry appears through the reload
        // in onResume.
        AddCustomerActivity.startActivity(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result reloads from page one; controller is null only until initData has
        // run.
        if (RESULT_OK == resultCode) {
            if (null != controller) {
                controller.loadFirstPage();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != controller) {
            controller.loadFirstPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != controller) {
            controller.loadFirstPage();
        }
    }

    /**
     * Only onTextChanged drives the search; the other two callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change sets the trimmed text as the keyword and restarts the list from page one.
        api.setKeyWord(s.toString().trim());
        if (null != controller) {
            controller.loadFirstPage();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
