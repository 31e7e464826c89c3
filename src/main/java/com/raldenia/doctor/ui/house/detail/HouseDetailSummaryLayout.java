/*
 * Wraps an expandable text block with a separate clickable row whose label and visibility follow
 * the library's own expand toggle. The views are bound once inflation finishes. The row forwards
 * its clicks to that toggle, and an expand-state listener swaps the row's text. Every measure pass
 * posts a task that copies the toggle's visibility onto the row.
 */
package com.raldenia.doctor.ui.house.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.doctor.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class HouseDetailSummaryLayout extends LinearLayout {
    @InjectView(R.id.expand_collapse_textview)
    TextView mExpandCollapseTextview;
    @InjectView(R.id.expand_text_view)
    ExpandableTextView mExpandableTextView;
    @InjectView(R.id.expand_collapse_linearLayout)
    LinearLayout mExpandCollapseLinearLayout;

    public HouseDetailSummaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Posted rather than run inline, so the toggle's visibility is read after the current
        // measure pass; the row then hides exactly when the toggle does.
        post(new Runnable() {
            @Override
            public void run() {
                ImageButton expandCollapseImageButton = (ImageButton) HouseDetailSummaryLayout.this.findViewById(R.id.expand_collapse);
                mExpandCollapseLinearLayout.setVisibility(expandCollapseImageButton.getVisibility());
            }
        });

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until here because the constructor does not inflate anything, so the
        // children only exist once inflation from XML has finished.
        ButterKnife.inject(this, this);

        mExpandableTextView = (ExpandableTextView) findViewById(R.id.expand_text_view);
        mExpandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                // An expanded block offers to collapse, and a collapsed one offers to expand.
                mExpandCollapseTextview.setText(isExpanded ? R.string.collapse : R.string.expand);
            }
        });

        mExpandCollapseLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the row is replayed on the library's toggle, so both paths change the
                // expand state the same way.
                HouseDetailSummaryLayout.this.findViewById(R.id.expand_collapse).performClick();
            }
        });
    }

    public void setData(String outline) {
        mExpandableTextView.setText(outline);
    }
}
