/*
 * Loads the linkers once when the view is built, then creates SelectLinkerAdapter from the
 * response and attaches it to the RecyclerView. The search box filters through that adapter and
 * does nothing until the adapter exists. Tapping a row puts the linker's name and id into a result
 * Intent and finishes the host activity. mAdapter is the state shared by the search watcher, the
 * tap listener and the load callback.
 */
package com.raldenia.doctor.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.raldenia.common.app.RaldeniaFragment;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.SelectLinkerAdapter;
import com.raldenia.doctor.api.SelectLinkerApi;
import com.raldenia.doctor.bean.SelectLinkerBean;

import java.util.ArrayList;

/**
 * The inviter picker: the linkers SelectLinkerApi gives, filtered by the search box. A tap hands
 * "userName" and "userId" back to RegisterFragment with result code 0, the code it waits for.
 */
public class SelectLinkerFragment extends RaldeniaFragment {
    private RecyclerView mRecyclerView;
    /**
     * This stays null until the response arrives; the search watcher checks for that, and the tap
     * listener reads items from it.
     */
    private SelectLinkerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_linker_fragment, container, false);
        ((CenterTitleToolbar) view.findViewById(R.id.toolbar)).setTitle(R.string.select_linker_title);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_select_linker);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((EditText) view.findViewById(R.id.et_search_linker)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before the list arrives is ignored, and it is not applied when the
                // adapter is created later.
                if (mAdapter != null) {
                    mAdapter.filterItems(s.toString().trim());
                    // A full refresh follows the filter, since the filter may remove or restore
                    // any number of rows.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        loadLinkers();
        return view;
    }

    private void loadLinkers() {
        HttpClient.newInstance(getActivity()).loadingRequest(new SelectLinkerApi(), new BeanRequest.SuccessListener<SelectLinkerBean>() {
            @Override
            public void onResponse(SelectLinkerBean response) {
                // If the fragment was detached while the request ran, there is no activity to
                // build the adapter with or to finish, so the response is dropped.
                if (getActivity() == null) {
                    return;
                }
                mAdapter = new SelectLinkerAdapter(getActivity(),
                        response.data == null ? new ArrayList<SelectLinkerBean.DataEntity>() : response.data);
                mAdapter.setOnItemClickLitener(new SelectLinkerAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        SelectLinkerBean.DataEntity linker = mAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("userName", linker.getUserName());
                        intent.putExtra("userId", linker.getUserId());
                        // Code 0 is the value of Activity.RESULT_CANCELED, so a back press without
                        // a pick also returns code 0, but with no data Intent.
                        getActivity().setResult(0, intent);
                        getActivity().finish();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
                // The list stays empty until this point, when the adapter is attached after the
                // response.
                mRecyclerView.setAdapter(mAdapter);
            }
        });
    }
}
