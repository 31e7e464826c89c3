/*
 * Shows one client filing looked up by id. startActivity passes "filingId", and onCreate sets it
 * on a ClientReportDetailApi and sends that through HttpClient's loadingRequest. The success
 * callback then fills the client name, phone, project, report time, deal progress and deal log
 * views. Until a response with data arrives, the views keep whatever the layout gives them.
 */
package com.raldenia.doctor.ui.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.ClientReportDetailApi;
import com.raldenia.doctor.bean.ClientReportDetailBean;
import com.raldenia.doctor.widget.DealLogView;
import com.raldenia.doctor.widget.DealStatusView;

/**
 * 报备详情: a report of a client to a project, the step its deal reached and its deal log.
 */
public class ReportDetailActivity extends RaldeniaActivity {

    public static void startActivity(Context context, int filingId) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("filingId", filingId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_detail_activity);
        CenterTitleToolbar toolbar = (CenterTitleToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.report_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ClientReportDetailApi api = new ClientReportDetailApi();
        // The id defaults to 0 when the extra is missing, and 0 is sent as is.
        api.filingId = getIntent().getIntExtra("filingId", 0);
        HttpClient.newInstance(this).loadingRequest(api, new BeanRequest.SuccessListener<ClientReportDetailBean>() {
            @Override
            public void onResponse(ClientReportDetailBean response) {
                // Rendering is skipped when the payload has no data, or when the activity is
                // already finishing. The callback can arrive after the user has left, and the
                // views would then be filled for nothing.
                if (response.data != null && !isFinishing()) {
                    render(response.data);
                }
            }
        });
    }

    /**
     * Fills each view straight from the response fields. DealStatusView receives progress and
     * status together in one call, so it has both values when it draws the deal step.
     */
    private void render(ClientReportDetailBean.Data data) {
        ((TextView) findViewById(R.id.client_name_tv)).setText(data.clientName);
        ((TextView) findViewById(R.id.phone_tv)).setText(data.clientMobile);
        ((TextView) findViewById(R.id.project_name_tv)).setText(data.buildingName);
        ((TextView) findViewById(R.id.report_time_tv)).setText(data.reportTime);
        ((DealStatusView) findViewById(R.id.deal_status_view)).setProgress(data.progress, data.status);
        ((DealLogView) findViewById(R.id.deal_log_view)).setData(data.logs);
    }
}
