/*
 * Shows one address-book customer. startActivity passes id, name and mobile, and onCreate packs
 * them into a PhoneListBean and hands it to AddCustomerActivity.refreshDetailData. Its success
 * callback renders the returned BookDetailListBean: name, mobile, intent label, the wishes line
 * from AddCustomerActivity.getInfomation, and the reported projects through ReportListLayout.
 * getNameString is a static joiner for option names that other code can call.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.DataBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.BookDetailListBean;
import com.raldenia.doctor.bean.PhoneListBean;
import com.raldenia.doctor.bean.SameBean;

import java.util.List;

/**
 * 客户详情: a customer of the address book, its intent, its wishes and the projects it was
 * reported to.
 */
public class BookDetailActivity extends RaldeniaActivity {

    public static void startActivity(Context context, int id, String customerName, String customerMobile) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("customerName", customerName);
        intent.putExtra("customerMobile", customerMobile);
        context.startActivity(intent);
    }

    /**
     * The names of the chosen options joined by "/", e.g. "一室/二室".
     */
    public static String getNameString(List<SameBean> list) {
        StringBuilder sb = new StringBuilder();
        for (SameBean bean : list) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append(bean.name);
        }
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_detail_activity);
        CenterTitleToolbar toolbar = (CenterTitleToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.customer_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        PhoneListBean bean = new PhoneListBean();
        // The id defaults to 0 when the extra is missing.
        bean.id = getIntent().getIntExtra("id", 0);
        bean.customerName = getIntent().getStringExtra("customerName");
        bean.customerMobile = getIntent().getStringExtra("customerMobile");
        AddCustomerActivity.refreshDetailData(this, bean, new BeanRequest.SuccessListener<DataBean<BookDetailListBean>>() {
            @Override
            public void onResponse(DataBean<BookDetailListBean> response) {
                // Nothing is rendered for an empty payload or a screen that is already closing,
                // because the views would be filled after the user left.
                if (response.data != null && !isFinishing()) {
                    render(response.data);
                }
            }
        });
    }

    private void render(BookDetailListBean data) {
        ((TextView) findViewById(R.id.name_tv)).setText(data.customerName);
        ((TextView) findViewById(R.id.mobile_tv)).setText(data.customerMobile);
        // Only values from 1 up to the array's last index get a label, and index 0 is never shown.
        // For example, with 4 entries in R.array.intents, the values 1 to 3 show a label, while 0,
        // 4 or a negative value leave the field empty.
        int intentStatus = StringUtils.toInt(data.intentStatus);
        String[] intents = getResources().getStringArray(R.array.intents);
        ((TextView) findViewById(R.id.intent_tv)).setText(
                intentStatus >= 1 && intentStatus < intents.length ? intents[intentStatus] : "");
        ((TextView) findViewById(R.id.wishes_tv)).setText(AddCustomerActivity.getInfomation(data));
        ((ReportListLayout) findViewById(R.id.report_list_layout)).setReportData(data);
    }
}
