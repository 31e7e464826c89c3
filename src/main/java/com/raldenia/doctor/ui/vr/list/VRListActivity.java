/*
 * Hosts VRListMainFragment as its whole content and wraps each visible period in a log session,
 * begun in onStart and committed in onStop.
 */
package com.raldenia.doctor.ui.vr.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.utils.LogUtils;

/**
 * show host owned vr house resource main activity
 */
public class VRListActivity extends RaldeniaActivity {


    public static void startActicity(Context context) {
        Intent it = new Intent(context, VRListActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.beginLog(this, "我的VR库");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAI");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placing the fragment in android.R.id.content means the activity needs no layout of its
        // own.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new VRListMainFragment()).commit();
    }

}
