package com.raldenia.doctor.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.doctor.R;

/**
 * Shows an online VR tour, a web page whose URL arrives in the "onlineurl" extra.
 */
public class PanoViewOnlineActivity extends RaldeniaActivity {

    public static void startThisActivity(Context context, String url) {
        Intent intent = new Intent(context, PanoViewOnlineActivity.class);
        intent.putExtra("onlineurl", url);
        context.startActivity(intent);
    }

    /**
     * Mode 1 opens the tour's setting page; that page is a URL of its own, so it shows the same way.
     */
    public static void startThisActivity(Context context, String url, int mode) {
        startThisActivity(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pano_view_online_activity);
        WebView webView = (WebView) findViewById(R.id.webView);
        // The tour page draws the panorama with scripts and keeps its state in DOM storage.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links in the tour open in this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("onlineurl"));
        // The back button closes the screen at once, without going back through the page's
        // history.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
