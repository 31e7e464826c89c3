/*
 * Drives a SwipeRefreshController against a TinyServer that serves pages built by page().
 * controller() builds an activity, a layout with an adapter whose holders are empty Views, and a
 * controller wired to both. The first test follows first page, next page, no request past the last
 * page, and refresh. The second holds back an older request's answer and checks that the newer
 * answer stays shown.
 */
package com.raldenia.common.helper;

import static com.raldenia.doctor.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.api.PropertyListApi;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.bean.PropertyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshControllerTest {

    /** Two pages of two rows; row ids are page * 10 + 1 and + 2. */
    private static String page(String p) {
        // p is pasted in front of the row digits, so "1" gives ids 11 and 12 and "2" gives 21 and
        // 22. totalPage is always 2, so page 2 is the last. The second test passes the houseId as
        // p.
        return "{\"status\":\"200\",\"message\":\"\",\"data\":{\"pageSize\":2,\"currPage\":" + p + ",\"totalPage\":2,"
                + "\"dataList\":[{\"proTypeId\":" + p + "1},{\"proTypeId\":" + p + "2}]}}";
    }

    /**
     * Set by controller() so the tests can read the rows.
     */
    private SwipeRefreshAdapter<PropertyBean> adapter;

    private SwipeRefreshController<DoctorListBean<PropertyBean>> controller(PropertyListApi api) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartSwipeRefreshLayout layout = new SmartSwipeRefreshLayout(activity);
        layout.initWithLinearLayout();
        adapter = new SwipeRefreshAdapter<PropertyBean>(activity) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
            }
        };
        layout.setAdapter(adapter);
        // The empty body makes an anonymous subclass, which keeps the DoctorListBean<PropertyBean>
        // type argument available by reflection.
        return new SwipeRefreshController<DoctorListBean<PropertyBean>>(activity, layout, api, adapter) {
        };
    }

    @Test
    public void firstPageSetsNextPageAddsLastPageStops() throws Exception {
        // The answer echoes the requested page number into the row ids.
        TinyServer server = new TinyServer(form -> page(form.get("page")));
        try {
            PropertyListApi api = new PropertyListApi();
            api.houseId = 3;
            SwipeRefreshController<DoctorListBean<PropertyBean>> controller = controller(api);

            controller.loadFirstPage();
            idleUntil(() -> adapter.getCount() == 2);
            assertEquals(11, adapter.getItem(0).proTypeId);

            controller.onLoadMore();
            idleUntil(() -> adapter.getCount() == 4);
            assertEquals(22, adapter.getItem(3).proTypeId);
            // The second request asked for page 2 and still carried houseId 3 from the api object.
            assertEquals("2", server.forms.get(1).get("page"));
            assertEquals("3", server.forms.get(1).get("houseId"));

            // After page 2 of 2 no request should go out. Waiting 200 ms and draining the looper
            // gives a stray request time to appear, and the form count must still be 2.
            controller.onLoadMore();
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
            assertEquals(2, server.forms.size());

            controller.onRefresh();
            // A refresh asks for page 1 again and replaces the rows. The count falls back to 2,
            // and row 1 has id 12 rather than 22.
            idleUntil(() -> server.forms.size() == 3 && adapter.getCount() == 2);
            assertEquals(12, adapter.getItem(1).proTypeId);
        } finally {
            server.stop();
        }
    }

    @Test
    public void anAnswerToAReplacedRequestIsNotShown() throws Exception {
        CountDownLatch released = new CountDownLatch(1);
        // house 1's answer comes last, after house 2's
        TinyServer server = new TinyServer(form -> {
            try {
                // House 1's handler waits up to 10 s for the latch, while house 2's wait of 0
                // returns at once. The cached thread pool lets house 2 be answered meanwhile.
                released.await("1".equals(form.get("houseId")) ? 10 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return page(form.get("houseId"));
        });
        try {
            PropertyListApi api = new PropertyListApi();
            SwipeRefreshController<DoctorListBean<PropertyBean>> controller = controller(api);
            // One api object is changed between the two calls, so the second loadFirstPage
            // replaces the first request.
            api.houseId = 1;
            controller.loadFirstPage();
            api.houseId = 2;
            controller.loadFirstPage();
            idleUntil(() -> adapter.getCount() == 2);
            // House 2's rows are shown, so house 1's answer is released. After 300 ms and a looper
            // drain, row 0 still has id 21, which means the late answer was dropped.
            released.countDown();
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(21, adapter.getItem(0).proTypeId);
        } finally {
            server.stop();
        }
    }
}
