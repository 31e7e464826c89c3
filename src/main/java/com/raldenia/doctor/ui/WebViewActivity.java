/*
 * Opens a URL in a WebView under a toolbar showing the given title. startActivity stores the title
 * and url under the two key constants, and onCreate reads them back. Back steps through the page's
 * own history before closing the screen, and the WebView is destroyed together with the activity.
 */
package com.raldenia.doctor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;

/**
 * A web page under a toolbar with its title: "about", posters and ads.
 */
public class WebViewActivity extends RaldeniaActivity {
    /**
     * Extra keys shared by startActivity and onCreate; both sides must use the same names.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    private WebView mWebView;

    /**
     * @param picUrl the page's picture (an ad's image, or ""); this screen shows only the page
     */
    public static void startActivity(Context context, String title, String picUrl, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        // Starting an activity from a context that is not an Activity (for example the application
        // context) needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        CenterTitleToolbar toolbar = (CenterTitleToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(KEY_TITLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open in this page, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(KEY_URL);
        // With no url extra the page stays blank instead of calling loadUrl(null).
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the pages visited inside this WebView; only when there is no history
        // does it close the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources as the screen goes away; the view must not be used after
        // this call.
        mWebView.destroy();
        super.onDestroy();
    }
}
