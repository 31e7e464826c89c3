/*
 * Lists phone book customers in swipeable rows whose hidden menu offers edit and delete, and
 * behaves in one of two ways chosen by the mode given at construction. In selector mode swiping is
 * locked, and a row tap goes to the outside click listener with the bean as the row's tag. In any
 * other mode a tap opens the customer's detail screen. Delete sends a delete request for the
 * customer and removes the row from the list straight away. The shared ViewBinderHelper keeps
 * swipe state per customer id and lets only one row be open at a time.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.BookDeleteApi;
import com.raldenia.doctor.bean.PhoneListBean;
import com.raldenia.doctor.ui.customer.phoneBook.AddCustomerActivity;
import com.raldenia.doctor.ui.customer.phoneBook.BookDetailActivity;
import com.raldenia.doctor.ui.customer.phoneBook.CustomerBookActivity;

import java.util.List;

public class PhoneListAdapter extends SwipeRefreshAdapter<PhoneListBean>{
    private final int mode;
    /**
     * Used only in selector mode, where it receives row taps. Set it before rows are bound,
     * because bind reads it at that time.
     */
    private View.OnClickListener onClickListener;
    private Context context;
    private final LayoutInflater mInflater;
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    public PhoneListAdapter(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;

        mInflater = LayoutInflater.from(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Closes any open row by rebinding every visible row, since each bind closes its swipe layout.
     */
    public void closeLayout() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public List<PhoneListBean> getData() {
        return super.getData();
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        PhoneListBean bean = getItem(position);
        if (bean != null) {
            // The swipe layout is keyed by the customer id as a string, so its state follows the
            // item rather than the recycled view. Items with equal ids share one state.
            binderHelper.bind(holder.swipeLayout, bean.id + "");
            // Closing right after binding means a row always appears closed, whatever state the
            // helper restored.
            holder.swipeLayout.close(true);
            holder.swipeLayout.setMinFlingVelocity(50);
            //只打开一条
            binderHelper.setOpenOnlyOne(true);
            holder.bind(bean);
        }

    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private SwipeRevealLayout swipeLayout;
        private final TextView mCustomName;
        private final TextView mCustomPhone;
        private final TextView mIntent;
        private TextView deleteLayout;
        private TextView editeText;
        private final RelativeLayout mMainItemRlt;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_layout);
            deleteLayout = (TextView) itemView.findViewById(R.id.delete_layout);
            editeText = (TextView) itemView.findViewById(R.id.edite_text);
            mCustomName = (TextView) itemView.findViewById(R.id.custom_name);
            mCustomPhone = (TextView) itemView.findViewById(R.id.phone_textView);
            mIntent = (TextView) itemView.findViewById(R.id.intent_textView);
            mMainItemRlt = (RelativeLayout) itemView.findViewById(R.id.main_item_rlt);
            ButterKnife.inject(this, itemView);
            // In selector mode dragging is locked, so edit and delete cannot be reached by
            // swiping.
            swipeLayout.setLockDrag(mode == CustomerBookActivity.MODE_SELECTOR);
        }

        public void bind(final PhoneListBean bean) {
            mCustomName.setText(bean.customerName);
            mCustomPhone.setText(bean.customerMobile);
//            1=低意向、2=中意向、3=高意向
            int intentStatus = StringUtils.toInt(bean.intentStatus);
            if (intentStatus==1){
                mIntent.setText("低意向");
                mIntent.setVisibility(View.VISIBLE);
            }else if (intentStatus==2){
                mIntent.setVisibility(View.VISIBLE);
                mIntent.setText("中意向");
            }else if (intentStatus==3){
                mIntent.setText("高意向");
                mIntent.setVisibility(View.VISIBLE);
            }else {
                // Any value other than 1, 2 or 3 hides the label, including whatever
                // StringUtils.toInt returns for text it cannot read.
                mIntent.setVisibility(View.GONE);
            }

            // The click listener is set again on each bind, so a recycled row never keeps the
            // previous item's handler or tag.
            if (mode == CustomerBookActivity.MODE_SELECTOR) {
                mMainItemRlt.setTag(bean);
                mMainItemRlt.setOnClickListener(onClickListener);
            }else {
                mMainItemRlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookDetailActivity.startActivity(context, bean.id, bean.customerName, bean.customerMobile);
                    }
                });
            }
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap before the row has gone finds it already removed.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The request is sent and the row is removed at once, without waiting for the
                    // server. The item is taken out of the data list before notifyItemRemoved, so
                    // the list count and the removal notice agree.
                    delete(bean);
                    getData().remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                }
            });
            editeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddCustomerActivity.startActivity(context, bean);
                }
            });
        }

        /**
         * Builds a BookDeleteApi from the bean's id, name and mobile and sends it through
         * HttpClient's loading request, whose success callback does nothing with the response.
         */
        private void delete(PhoneListBean bean) {
            BookDeleteApi api = new BookDeleteApi();
            api.id = bean.id;
            api.customerName = bean.customerName;
            api.customerMobile = bean.customerMobile;
            HttpClient.newInstance(context).loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {

                @Override
                public void onResponse(BaseBean response) {

                }
            });
        }
    }
}
