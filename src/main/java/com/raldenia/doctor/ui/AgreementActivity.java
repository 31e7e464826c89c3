/*
 * Shows the agreement page in a WebView once AgreementUrlApi answers, and takes response.data as
 * the URL to load.
 */
package com.raldenia.doctor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.DataBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.AgreementUrlApi;

/**
 * The registration agreement: the page at the URL AgreementUrlApi gives.
 */
public class AgreementActivity extends RaldeniaActivity {
    private WebView mWebView;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        CenterTitleToolbar toolbar = (CenterTitleToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.agreement_page_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mWebView = (WebView) findViewById(R.id.webView);
        // Setting a WebViewClient keeps links that are tapped inside this WebView instead of
        // handing them to a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        HttpClient.newInstance(this).loadingRequest(new AgreementUrlApi(), new BeanRequest.SuccessListener<DataBean<String>>() {
            @Override
            public void onResponse(DataBean<String> response) {
                // The answer comes back asynchronously and may arrive after onDestroy has
                // destroyed mWebView, so this check runs before loadUrl.
                if (!isDetached()) {
                    mWebView.loadUrl(response.data);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the activity goes away; mWebView must not be used after this
        // line.
        mWebView.destroy();
        super.onDestroy();
    }
}
