/*
 * Holds the customers tab's four client lists, one per ClientListApi type, stacked in a
 * FrameLayout with only the selected list visible. onCreateView builds a tab, a list, an adapter,
 * an api and a SwipeRefreshController for each index i, so the four arrays stay parallel by index.
 * Selecting a tab, becoming visible, resuming and typing in the search box all lead to
 * loadFirstPage on the controller at current. The keyword is written into all four apis, so a list
 * switched to later also loads with it.
 */
package com.raldenia.doctor.ui.customer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.raldenia.common.app.RaldeniaFragment;
import com.raldenia.common.helper.SwipeRefreshController;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.ClientListAdapter;
import com.raldenia.doctor.api.ClientListApi;
import com.raldenia.doctor.bean.ClientItemBean;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.ui.customer.phoneBook.CustomerBookActivity;

/**
 * 客户: the customers tab of the main screen, the reported clients in one list a type of
 * ClientListApi (1 reported, 2 talked to, 3 no news for 15 days, 4 invalid), searched by a
 * keyword; the address book opens from its toolbar.
 */
public class CustomerFragment extends RaldeniaFragment implements TextWatcher, TabLayout.OnTabSelectedListener {
    /**
     * The length of this array sizes the parallel arrays below. Its order must match the labels in
     * R.array.client_types, which needs at least as many entries as there are types, or names[i]
     * throws.
     */
    private static final int[] TYPES = {1, 2, 3, 4};

    private final ClientListApi[] apis = new ClientListApi[TYPES.length];
    private final SwipeRefreshController[] controllers = new SwipeRefreshController[TYPES.length];
    private final SmartSwipeRefreshLayout[] lists = new SmartSwipeRefreshLayout[TYPES.length];
    /**
     * Index of the visible list and its controller. It starts at 0, so the first tab is the one
     * shown when the view is built.
     */
    private int current;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_fragment, container, false);
        ((CenterTitleToolbar) view.findViewById(R.id.customer_toolbar)).setTitle(R.string.customer);
        view.findViewById(R.id.book_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerBookActivity.startActivity(getContext());
            }
        });
        ((EditText) view.findViewById(R.id.keywordEditText)).addTextChangedListener(this);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        FrameLayout listsLayout = (FrameLayout) view.findViewById(R.id.lists_layout);
        String[] names = getResources().getStringArray(R.array.client_types);
        for (int i = 0; i < TYPES.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(names[i]));
            lists[i] = new SmartSwipeRefreshLayout(getContext());
            lists[i].initWithLinearLayout();
            ClientListAdapter adapter = new ClientListAdapter(getContext(), TYPES[i]);
            lists[i].setAdapter(adapter);
            apis[i] = new ClientListApi();
            apis[i].type = TYPES[i];
            controllers[i] = new SwipeRefreshController<DoctorListBean<ClientItemBean>>(getContext(), lists[i], apis[i], adapter) {
            };
            // Only the list at current starts visible; the others stay GONE until their tab is
            // selected.
            lists[i].setVisibility(i == current ? View.VISIBLE : View.GONE);
            listsLayout.addView(lists[i]);
        }
        // The listener is added after the tabs, so the automatic selection of the first tab during
        // addTab calls no onTabSelected and loads nothing while the view is still being built.
        tabLayout.addOnTabSelectedListener(this);
        return view;
    }

    /** Loads the list shown: when the tab shows, and on coming back from the screens it opens. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can be set before onCreateView has filled controllers. The isResumed check
        // avoids touching a null controller then, and onResume does the load instead.
        if (isVisibleToUser && isResumed()) {
            controllers[current].loadFirstPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a page made visible before it resumed, and returns from screens this tab opened.
        if (getUserVisibleHint()) {
            controllers[current].loadFirstPage();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The old list is hidden before current moves, since current is the only record of which
        // list was shown.
        lists[current].setVisibility(View.GONE);
        current = tab.getPosition();
        lists[current].setVisibility(View.VISIBLE);
        controllers[current].loadFirstPage();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every api takes the trimmed keyword; clearing the box sets "". Only the visible list
        // reloads now, and another list picks the keyword up when its tab is selected.
        for (ClientListApi api : apis) {
            api.keyWord = s.toString().trim();
        }
        controllers[current].loadFirstPage();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
