/*
 * Exercises the customers tab of the main screen with eleven reports made through Session: ten to
 * one project and one to another. It checks the first row's fields and that scrolling to the end
 * loads a second page. It also checks that the keyword field filters the list. Finally, a report
 * set to an invalid status moves from the first type list to the fourth, where its renew button
 * shows.
 */
package com.raldenia.doctor.ui.customer;

import static com.raldenia.doctor.ui.customer.Session.adapter;
import static com.raldenia.doctor.ui.customer.Session.list;
import static com.raldenia.doctor.ui.customer.Session.openTab;
import static com.raldenia.doctor.ui.customer.Session.selectType;
import static com.raldenia.doctor.ui.customer.Session.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The customers tab: the reported clients by type, a page at a time, searched by a keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerFragmentTest {

    @After
    public void tearDown() {
        Session.logout();
    }

    @Test
    public void listsTheReportsOfEachTypeAPageAtATimeAndSearches() {
        Session.login();
        for (int i = 0; i < 10; i++) {
            Session.report("客户", "1390000000" + i, 101);
        }
        Session.report("赵六", "13711112222", 103);

        final MainActivity main = openTab();
        // Only ten of the eleven reports arrive at first, so a page holds ten rows and the
        // eleventh comes after scrolling.
        waitFor(() -> adapter(main, 0).getCount() == 10);
        View row = list(main, 0).getRecyclerView().getChildAt(0);
        // The top row is the last report made, so the list runs newest first.
        assertEquals("赵六", ((TextView) row.findViewById(R.id.client_name_tv)).getText().toString());
        assertEquals("良渚新城", ((TextView) row.findViewById(R.id.project_name_tv)).getText().toString());
        assertEquals("已报备", ((TextView) row.findViewById(R.id.status_tv)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.renew_report_tv).getVisibility());

        // Scrolling far past the end makes the list ask for its next page.
        list(main, 0).getRecyclerView().scrollBy(0, 10000);
        waitFor(() -> adapter(main, 0).getCount() == 11);

        ((EditText) main.findViewById(R.id.keywordEditText)).setText("赵六");
        waitFor(() -> adapter(main, 0).getCount() == 1);

        // an invalid report moves to the last list, where it can be reported again
        BackendServer.setFilingStatus(adapter(main, 0).getItem(0).filingId, 7, "已失效");
        selectType(main, 3);
        waitFor(() -> adapter(main, 3).getCount() == 1);
        assertEquals(View.VISIBLE, list(main, 3).getRecyclerView().getChildAt(0)
                .findViewById(R.id.renew_report_tv).getVisibility());
        selectType(main, 0);
        // The first list, still filtered by the keyword, no longer holds the invalidated report,
        // so it is empty.
        waitFor(() -> adapter(main, 0).getCount() == 0);
    }
}
