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

@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshControllerTest {

    /** Two pages of two rows; row ids are page * 10 + 1 and + 2. */
    private static String page(String p) {
        return "{\"status\":\"200\",\"message\":\"\",\"data\":{\"pageSize\":2,\"currPage\":" + p + ",\"totalPage\":2,"
                + "\"dataList\":[{\"proTypeId\":" + p + "1},{\"proTypeId\":" + p + "2}]}}";
    }

    @Test
    public void firstPageSetsNextPageAddsLastPageStops() throws Exception {
        TinyServer server = new TinyServer(form -> page(form.get("page")));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            SmartSwipeRefreshLayout layout = new SmartSwipeRefreshLayout(activity);
            layout.initWithLinearLayout();
            final SwipeRefreshAdapter<PropertyBean> adapter = new SwipeRefreshAdapter<PropertyBean>(activity) {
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
            PropertyListApi api = new PropertyListApi();
            api.houseId = 3;
            SwipeRefreshController<DoctorListBean<PropertyBean>> controller =
                    new SwipeRefreshController<DoctorListBean<PropertyBean>>(activity, layout, api, adapter) {
                    };

            controller.loadFirstPage();
            idleUntil(() -> adapter.getCount() == 2);
            assertEquals(11, adapter.getItem(0).proTypeId);

            controller.onLoadMore();
            idleUntil(() -> adapter.getCount() == 4);
            assertEquals(22, adapter.getItem(3).proTypeId);
            assertEquals("2", server.forms.get(1).get("page"));
            assertEquals("3", server.forms.get(1).get("houseId"));

            controller.onLoadMore();
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
            assertEquals(2, server.forms.size());

            controller.onRefresh();
            idleUntil(() -> server.forms.size() == 3 && adapter.getCount() == 2);
            assertEquals(12, adapter.getItem(1).proTypeId);
        } finally {
            server.stop();
        }
    }
}
