package com.raldenia.common.widget;

import android.content.Context;

/**
 * A gap of one colour to the right of each item of a horizontal list.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Private, so instances come only from Builder.build().
     */
    private VerticalDividerItemDecoration(Builder builder) {
        // The true flag is the one thing that sets this class apart from its sibling decorations.
        super(builder, true);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
