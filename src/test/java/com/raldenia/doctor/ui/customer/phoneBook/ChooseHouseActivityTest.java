/*
 * Sets one report to an invalid status, opens it from the fourth type list with its renew button,
 * and works the project chooser that opens. The chooser shows the logged-in city and refuses to
 * report with nothing ticked. It also refuses a project that needs a full number when the client's
 * number is masked. It then reports to two ticked projects and finishes. Back on the first list,
 * the two new reports appear.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import static com.raldenia.doctor.ui.customer.Session.adapter;
import static com.raldenia.doctor.ui.customer.Session.list;
import static com.raldenia.doctor.ui.customer.Session.openTab;
import static com.raldenia.doctor.ui.customer.Session.selectType;
import static com.raldenia.doctor.ui.customer.Session.started;
import static com.raldenia.doctor.ui.customer.Session.tap;
import static com.raldenia.doctor.ui.customer.Session.toastAfterTap;
import static com.raldenia.doctor.ui.customer.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.doctor.ui.customer.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * Reporting a client again, from the renew button of an invalid report, to projects of the city.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseHouseActivityTest {

    @After
    public void tearDown() {
        Session.logout();
    }

    /**
     * Taps the chooser's report button and returns the text of the toast it produces.
     */
    private static String report(ChooseHouseActivity screen) {
        return toastAfterTap(screen.findViewById(R.id.choose_baobei_tv));
    }

    @Test
    public void reportsAnInvalidClientAgainToTheChosenProjects() {
        Session.login();
        // The middle digits are masked so that the chooser's full-number check has something to
        // refuse.
        Session.report("赵六", "137****2222", 101);
        final MainActivity main = openTab();
        waitFor(() -> adapter(main, 0).getCount() == 1);
        BackendServer.setFilingStatus(adapter(main, 0).getItem(0).filingId, 7, "已失效");
        selectType(main, 3);
        waitFor(() -> adapter(main, 3).getCount() == 1);
        tap(list(main, 3).getRecyclerView().getChildAt(0).findViewById(R.id.renew_report_tv));

        final ChooseHouseActivity screen = started(ChooseHouseActivity.class);
        assertEquals("杭州", ((TextView) screen.findViewById(R.id.location_city)).getText().toString());
        final RecyclerView projects = ((SmartSwipeRefreshLayout) screen.findViewById(R.id.pull_refresh_rv)).getRecyclerView();
        // The city's projects load from the server; the three rows are used only once they are
        // bound.
        waitFor(() -> projects.getChildCount() == 3);
        assertEquals("请选择报备楼盘", report(screen));

        // 江畔云庭 takes only whole numbers, and this client's is masked
        assertEquals("江畔云庭", ((TextView) projects.getChildAt(1).findViewById(R.id.pro_name_tv)).getText().toString());
        tap(projects.getChildAt(1));
        assertEquals("所选楼盘需全号报备，该客户手机号不完整", report(screen));
        // A second tap unticks the project, so only the two rows ticked next are reported.
        tap(projects.getChildAt(1));

        tap(projects.getChildAt(0));
        tap(projects.getChildAt(2));
        // rows bound again, as when scrolled back, keep their ticks
        projects.getAdapter().notifyDataSetChanged();
        // Two rows were ticked, so the toast counts two projects.
        assertEquals("报备成功2个楼盘", report(screen));
        assertTrue(screen.isFinishing());

        selectType(main, 0);
        // The two new reports fill the first list; the invalidated one stays in the fourth.
        waitFor(() -> adapter(main, 0).getCount() == 2);
    }
}
