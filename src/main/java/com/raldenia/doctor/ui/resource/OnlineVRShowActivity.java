/*
 * Shows a web page in a plain WebView, loading the URL passed under the "onlineurl" extra.
 */
package com.raldenia.doctor.ui.resource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.utils.L;
import com.raldenia.doctor.R;

public class OnlineVRShowActivity extends RaldeniaActivity {
    @InjectView(R.id.webView)
    WebView mVebView;
    /**
     * The intent targets PanoViewOnlineActivity. It carries the URL under "onlineurl" and logs it
     * before launching.
     */
    public static void startThisActivity(Activity context, String url) {
        Intent intent = new Intent(context, PanoViewOnlineActivity.class);
        intent.putExtra("onlineurl", url);
        L.i("vrtagOnline2",url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_vrshow_activity);
        ButterKnife.inject(this);
        // Loads the URL read from the same "onlineurl" key; the injected view must exist by this
        // point.
        mVebView.loadUrl(getIntent().getStringExtra("onlineurl"));
    }
}
