/*
 * Receives a tap on one tag view inside a FlowTagLayout, along with its position.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.view.View;

import com.raldenia.doctor.widget.FlowTagLayout;

public interface OnTagClickListener {
    public void onItemClick(FlowTagLayout parent, View view, int position);
}
