/*
 * Placeholder view that shows either a loading spinner or a description text, never both.
 * showLoading switches between the two, and setDesc sets the text and forces the text side to
 * show.
 */
package com.raldenia.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.doctor.R;

public class EmptyView extends FrameLayout {

    @InjectView(R.id.desc_tv)
    TextView mDescTv;

    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields are bound only here, after the children are inflated, so setDesc and
        // showLoading work only once inflation has finished.
        ButterKnife.inject(this, this);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDesc(String desc) {
        showLoading(false);
        mDescTv.setText(desc);
    }

    public void showLoading(boolean show) {
        mProgressBar.setVisibility(show ? VISIBLE : GONE);
        mDescTv.setVisibility(show ? GONE : VISIBLE);
    }
}
