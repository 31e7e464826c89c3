/*
 * Shows one client report per row in a swipe-refresh list: each row gets the client name, an
 * optional intent label, building, phone and a status line colored by status code. The type given
 * at construction decides, for the whole adapter, whether rows offer a renew button, which opens
 * ChooseHouseActivity. Tapping a row opens ReportDetailActivity with that report's filingId. Views
 * are bound once per holder and refilled on each bind, so visibility and listeners are set again
 * every time.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.ClientItemBean;
import com.raldenia.doctor.ui.client.ReportDetailActivity;
import com.raldenia.doctor.ui.customer.phoneBook.ChooseHouseActivity;

public class ClientListAdapter extends SwipeRefreshAdapter<ClientItemBean> {
    /**
     * Fixed per adapter; only the value 4 changes rows, by showing the renew button.
     */
    private final int type;
    /**
     * Labels indexed by intentStatus, read once from the intents string array resource.
     */
    private final String[] intents;

    public ClientListAdapter(Context context, int type) {
        super(context);
        this.type = type;
        intents = context.getResources().getStringArray(R.array.intents);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.client_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder vh, int position) {
        final ViewHolder holder = (ViewHolder) vh;
        final ClientItemBean bean = getItem(position);
        holder.mClientNameTv.setText(bean.clientName);
        // Index 0 and values past the array end hide the label: with a four-entry array, 3 shows
        // intents[3] while 0 or 4 give GONE.
        if (bean.intentStatus >= 1 && bean.intentStatus < intents.length) {
            holder.mIntentTv.setVisibility(View.VISIBLE);
            holder.mIntentTv.setText(intents[bean.intentStatus]);
        } else {
            holder.mIntentTv.setVisibility(View.GONE);
        }
        holder.mProjectNameTv.setText(bean.buildingName);
        holder.mPhoneTv.setText(bean.clientMobile);
        // Only type 4 (invalid reports) shows the renew button. Rows are recycled, so GONE must be
        // set explicitly for other types.
        holder.mRenewReportTv.setVisibility(
                type == 4 ? View.VISIBLE : View.GONE); // 看类型显示重报
        holder.mRenewReportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener closes over this bind's bean, so a recycled row opens the client it
                // currently shows.
                ChooseHouseActivity.startActivity(v.getContext(),
                        bean.clientMobile,
                        StringUtils.toInt(bean.clientId),
                        bean.filingId);
            }
        });

        // Codes outside every case, such as 0 or 14, keep this default; the listed codes fall into
        // four color groups.
        String color = "#333333";
        switch (bean.statusCode) {
            case 1:
            case 3:
            case 6:
            case 9:
                color = "#41c8b0";
                break;
            case 2:
            case 4:
            case 5:
            case 8:
                color = "#ff8b0e";
                break;
            case 7:
            case 11:
            case 13:
                color = "#b3b3b3";
                break;
            case 10:
            case 12:
                color = "#f93a47";
                break;
        }
        holder.mStatusTv.setTextColor(Color.parseColor(color));

        // The status text comes first; a non-empty period follows as " (period)" in #b3b3b3
        // through its own span, so only that suffix is recolored over the color set above.
        SpannableStringBuilder ssb = new SpannableStringBuilder(bean.status);
        if (!TextUtils.isEmpty(bean.period)) {
            StringUtils.append(ssb, " (" + bean.period + ")",
                    new ForegroundColorSpan(Color.parseColor("#b3b3b3")));
        }
        holder.mStatusTv.setText(ssb);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportDetailActivity.startActivity(v.getContext(), bean.filingId);
            }
        });

    }


    /**
     * Fields are filled by ButterKnife.inject through the matching ViewInjector, using the id on
     * each annotation; the row layout must hold all six ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.client_name_tv)
        TextView mClientNameTv;
        @InjectView(R.id.intent_tv)
        TextView mIntentTv;
        @InjectView(R.id.project_name_tv)
        TextView mProjectNameTv;
        @InjectView(R.id.status_tv)
        TextView mStatusTv;
        @InjectView(R.id.renew_report_tv)
        TextView mRenewReportTv;
        @InjectView(R.id.phone_tv)
        TextView mPhoneTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
