/*
 * Checks that WebViewActivity.startActivity builds an intent which, once launched, shows the given
 * title in the toolbar and loads the given URL in the web view.
 */
package com.raldenia.doctor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void aboutPageShowsItsTitleAndLoadsTheUrl() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewActivity.startActivity(main, "了解本应用", "", "http://127.0.0.1:8780/know?app=1");
        // Robolectric only records the started intent, so it is taken here and built into the
        // activity on the next line.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("了解本应用", ((CenterTitleToolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("http://127.0.0.1:8780/know?app=1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
