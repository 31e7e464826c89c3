/*
 * A callback with no arguments that reports that information was selected.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

public interface InfomationListenser {
    void selectedInfo();
}
