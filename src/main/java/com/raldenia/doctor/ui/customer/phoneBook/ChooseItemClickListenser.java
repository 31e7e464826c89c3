/*
 * Callback through which the project list reports the checked project ids together with their
 * full-number flags.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import java.util.List;

public interface ChooseItemClickListenser {
    void hasSelected(List<Integer> checkedIds, List<Integer> isFullFiling);
}
