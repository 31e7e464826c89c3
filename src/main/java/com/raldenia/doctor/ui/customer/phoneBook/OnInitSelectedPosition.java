/*
 * Asks whether the item at the given index starts out selected.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

public interface OnInitSelectedPosition {
    public boolean isSelectedPosition(int index);
}
