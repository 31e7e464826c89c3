/*
 * Walks through the address book in one logged-in session that starts with one reported client in
 * it. It adds an entry through AddCustomerActivity and refreshes the book by pausing and resuming
 * its controller. It then searches, swipes a row open to edit it and to delete it, clears the
 * search, and opens the remaining entry's detail with its single report. Swipes are built from raw
 * touch events, and the main looper is advanced in steps so the row's drag can settle.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import static com.raldenia.doctor.ui.customer.Session.openTab;
import static com.raldenia.doctor.ui.customer.Session.started;
import static com.raldenia.doctor.ui.customer.Session.startedController;
import static com.raldenia.doctor.ui.customer.Session.tap;
import static com.raldenia.doctor.ui.customer.Session.toastAfterTap;
import static com.raldenia.doctor.ui.customer.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.PhoneListAdapter;
import com.raldenia.doctor.ui.customer.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The address book, opened from the customers tab: add, search, swipe to edit or delete, and an
 * entry's detail with its reports.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerBookActivityTest {

    @After
    public void tearDown() {
        Session.logout();
    }

    private static String save(AddCustomerActivity form) {
        return toastAfterTap(form.findViewById(R.id.ok_btn));
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.custom_name)).getText().toString();
    }

    /** Drags a row's main view to the left, as a finger does. */
    private static void swipeOpen(View row) {
        // All events share this down time; each move comes 20 ms later and 25 px further left, so
        // ten moves cover 250 px in 200 ms and the up at 220 ms ends at x - 250.
        long time = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // Starting 20 px in from the right edge keeps the touch inside the row while leaving 250
        // px of travel to the left.
        float x = row.getWidth() - 20;
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x - i * 25, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x - 250, y, 0));
        // Thirty 20 ms steps advance the main looper by 600 ms in all, so the row has time to
        // settle before isOpened is checked.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void addsSearchesEditsShowsAndDeletesCustomers() {
        Session.login();
        Session.report("赵六", "13711112222", 101);
        // The book is opened with the book button of the customers tab.
        tap(openTab().findViewById(R.id.book_tv));
        ActivityController<CustomerBookActivity> controller = startedController(CustomerBookActivity.class);
        CustomerBookActivity book = controller.get();
        final RecyclerView rows = ((SmartSwipeRefreshLayout) book.findViewById(R.id.ssrl)).getRecyclerView();
        final PhoneListAdapter adapter = (PhoneListAdapter) rows.getAdapter();
        // At first, the client reported above is the only entry.
        waitFor(() -> adapter.getCount() == 1);

        // add
        tap(book.findViewById(R.id.phone_add_iv));
        AddCustomerActivity form = started(AddCustomerActivity.class);
        ((EditText) form.findViewById(R.id.customer_name)).setText("钱七");
        ((EditText) form.findViewById(R.id.customer_phone)).setText("1362222333");
        // A ten-digit number is refused; the next line gives eleven digits.
        assertEquals("请输入正确的手机号", save(form));
        ((EditText) form.findViewById(R.id.customer_phone)).setText("13622223333");
        assertEquals("保存成功", save(form));
        assertTrue(form.isFinishing());
        // Takes the book through pause and resume, as when returning to it; the wait then covers
        // both the adapter count and the bound rows.
        controller.pause().resume();
        waitFor(() -> adapter.getCount() == 2 && rows.getChildCount() == 2);
        // The new entry sits at the top, above the reported client.
        assertEquals("钱七", name(rows.getChildAt(0)));

        // search
        ((EditText) book.findViewById(R.id.keywordEditText)).setText("钱");
        waitFor(() -> adapter.getCount() == 1);

        // swipe to edit
        SwipeRevealLayout swipe = (SwipeRevealLayout) rows.getChildAt(0).findViewById(R.id.swipe_layout);
        swipeOpen(swipe);
        assertTrue(swipe.isOpened());
        tap(rows.getChildAt(0).findViewById(R.id.edite_text));
        AddCustomerActivity edit = started(AddCustomerActivity.class);
        assertEquals("编辑客户", ((CenterTitleToolbar) edit.findViewById(R.id.toolbar)).getTitle().toString());
        EditText editName = (EditText) edit.findViewById(R.id.customer_name);
        assertEquals("钱七", editName.getText().toString());
        // When editing, only the name can change; the phone field is disabled.
        assertFalse(edit.findViewById(R.id.customer_phone).isEnabled());
        editName.setText("钱七七");
        assertEquals("保存成功", save(edit));
        controller.pause().resume();
        waitFor(() -> adapter.getCount() == 1 && "钱七七".equals(name(rows.getChildAt(0))));

        // swipe to delete, tapped twice before the row has gone
        swipeOpen(rows.getChildAt(0).findViewById(R.id.swipe_layout));
        View delete = rows.getChildAt(0).findViewById(R.id.delete_layout);
        // The first click comes without idling, so both clicks reach the row before the list
        // updates; the count of 0 shows that the entry was removed.
        delete.performClick();
        tap(delete);
        assertEquals(0, adapter.getCount());
        ((EditText) book.findViewById(R.id.keywordEditText)).setText("");
        waitFor(() -> adapter.getCount() == 1 && rows.getChildCount() == 1);

        // an entry's detail with its reports
        assertEquals("赵六", name(rows.getChildAt(0)));
        tap(rows.getChildAt(0).findViewById(R.id.main_item_rlt));
        final BookDetailActivity detail = started(BookDetailActivity.class);
        final RecyclerView reports = (RecyclerView) detail.findViewById(R.id.recyclerView);
        // The reports load from the server, and the one report made earlier gives one row.
        waitFor(() -> reports.getChildCount() == 1);
        assertEquals("赵六", ((TextView) detail.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("13711112222", ((TextView) detail.findViewById(R.id.mobile_tv)).getText().toString());
        View report = reports.getChildAt(0);
        assertEquals("翠湖花园", ((TextView) report.findViewById(R.id.project_name_tv)).getText().toString());
        assertEquals("已报备", ((TextView) report.findViewById(R.id.status_tv)).getText().toString());
    }
}
