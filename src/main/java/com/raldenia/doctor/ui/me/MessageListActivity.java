/*
 * Lists the user's messages in a SmartSwipeRefreshLayout. onCreate sets up the toolbar, gives the
 * list a linear layout and a MessageListAdapter, then binds list, adapter and a new MessageListApi
 * in a SwipeRefreshController. The first page is requested right away, once each time the screen
 * is created.
 */
package com.raldenia.doctor.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.SwipeRefreshController;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.MessageListAdapter;
import com.raldenia.doctor.api.MessageListApi;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.bean.MessageBean;

/**
 * The user's messages (projects put on or taken off sale), opened from the "me" tab's toolbar.
 */
public class MessageListActivity extends RaldeniaActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list_activity);
        CenterTitleToolbar toolbar = (CenterTitleToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.me_message);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        SmartSwipeRefreshLayout listView = (SmartSwipeRefreshLayout) findViewById(R.id.message_list);
        MessageListAdapter adapter = new MessageListAdapter(this);
        // The list gets its linear layout before the adapter is attached, the same order
        // CustomerFragment follows.
        listView.initWithLinearLayout();
        listView.setAdapter(adapter);
        // The controller is not kept in a field; it is created and asked for the first page in the
        // same statement.
        new SwipeRefreshController<DoctorListBean<MessageBean>>(this, listView, new MessageListApi(), adapter) {
        }.loadFirstPage();
    }
}
