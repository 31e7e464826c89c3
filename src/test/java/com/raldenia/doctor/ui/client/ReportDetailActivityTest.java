/*
 * Reports one client, changes the report's status on the server, then finds the report under the
 * second type tab and opens its detail. The detail is checked for the client and project names and
 * for a two-entry log with the newest entry first. It is also checked for a five-step progress
 * view in which only the reached step shows a status text.
 */
package com.raldenia.doctor.ui.client;

import static com.raldenia.doctor.ui.customer.Session.started;
import static com.raldenia.doctor.ui.customer.Session.tap;
import static com.raldenia.doctor.ui.customer.Session.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.doctor.ui.customer.Session;
import com.raldenia.doctor.widget.DealLogView;
import com.raldenia.doctor.widget.DealStatusView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * A report's detail, opened from its row in the client lists: the deal's step and its log.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailActivityTest {

    @After
    public void tearDown() {
        Session.logout();
    }

    @Test
    public void showsTheStepTheDealReachedAndItsLog() {
        Session.login();
        Session.report("赵六", "13711112222", 101);
        final MainActivity main = Session.openTab();
        waitFor(() -> Session.adapter(main, 0).getCount() == 1);
        // Status 2 and its label are set on the server before the second tab is selected, so the
        // list that tab shows carries the new status.
        BackendServer.setFilingStatus(Session.adapter(main, 0).getItem(0).filingId, 2, "已带看");
        Session.selectType(main, 1);
        waitFor(() -> Session.adapter(main, 1).getCount() == 1);
        tap(Session.list(main, 1).getRecyclerView().getChildAt(0));

        final ReportDetailActivity detail = started(ReportDetailActivity.class);
        final DealLogView log = (DealLogView) detail.findViewById(R.id.deal_log_view);
        // The log fills from a network answer, so its rows are read only after two items are
        // bound.
        waitFor(() -> log.getAdapter().getItemCount() == 2);
        assertEquals("赵六", ((TextView) detail.findViewById(R.id.client_name_tv)).getText().toString());
        assertEquals("翠湖花园", ((TextView) detail.findViewById(R.id.project_name_tv)).getText().toString());
        // Row 0 holds the status set above and row 1 the entry written at report time, so the log
        // runs newest first.
        assertEquals("已带看", text(log.getChildAt(0), R.id.message_tv));
        assertEquals("报备成功", text(log.getChildAt(1), R.id.message_tv));
        // the older entry is drawn disabled
        assertEquals(false, log.getChildAt(1).findViewById(R.id.message_tv).isEnabled());

        DealStatusView steps = (DealStatusView) detail.findViewById(R.id.deal_status_view);
        assertEquals(5, steps.getChildCount());
        assertEquals("带看", text(steps.getChildAt(1), R.id.process_tv));
        assertEquals("(已带看)", text(steps.getChildAt(1), R.id.status_tv));
        // A step past the reached one shows no status text.
        assertEquals(View.GONE, steps.getChildAt(2).findViewById(R.id.status_tv).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
