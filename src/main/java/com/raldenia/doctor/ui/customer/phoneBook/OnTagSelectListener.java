/*
 * Receives the list of selected tag positions from a FlowTagLayout.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import com.raldenia.doctor.widget.FlowTagLayout;

import java.util.List;

public interface OnTagSelectListener {
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
