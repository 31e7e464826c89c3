/*
 * Offers three feedback choices and returns the picked one to the caller. click maps the tapped
 * TextView to its tag, read as an int, and to its text, and back puts both into the launching
 * intent as TYPE and DATA before finishing.
 */
package com.raldenia.doctor.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.R;

public class FeedBackDetailActivity extends RaldeniaActivity implements
        Toolbar.OnMenuItemClickListener {

    @InjectView(R.id.tv_splash)
    TextView mSplash;
    @InjectView(R.id.tv_slow)
    TextView mSlow;
    @InjectView(R.id.tv_advice)
    TextView mAdvice;
    @InjectView(R.id.toolbar2)
    Toolbar mToolbar;
    /**
     * -1 equals Activity.RESULT_OK, so callers that check for an OK result receive the choice.
     */
    private static final int RESULT_TYPE = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_detail_layout);
        ButterKnife.inject(this,this);
        init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From API 11 on, the toolbar is left out of the parent's saved view state.
            mToolbar.setSaveFromParentEnabled(false);
        }
    }

    /**
     * Only the three choice ids are handled; a click on any other view is ignored.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_splash:
                back(StringUtils.toInt(mSplash.getTag()), mSplash.getText().toString());
                break;
            case R.id.tv_slow:
                back(StringUtils.toInt(mSlow.getTag()),mSlow.getText().toString());
                break;
            case R.id.tv_advice:
                back(StringUtils.toInt(mAdvice.getTag()),mAdvice.getText().toString());
                break;
        }
    }

    private void back(int type ,String data){
        // The launching intent is reused, so its original extras travel back together with TYPE
        // and DATA.
        Intent intent = getIntent();
        Bundle b = new Bundle();
        b.putInt("TYPE",type);
        b.putString("DATA",data);
        intent.putExtras(b);
        setResult(RESULT_TYPE, intent);
        finish();
    }

    private void init() {
        mToolbar.setTitle(R.string.feedBackDetail);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports every menu item as unhandled.
        return false;
    }
}
