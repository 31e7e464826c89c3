/*
 * Lists a customer's linked orders, one row per OrderInfo, showing the order number, operation
 * date and one or two status labels. getView builds every row from scratch. It splits a
 * comma-separated status description across the two labels and colours the first label by the
 * numeric status code.
 */
package com.raldenia.doctor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldenia.common.utils.L;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.ClientDetailBean;
import com.raldenia.doctor.ui.customer.CustomerDetailViewActivity;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Held by reference, not copied. getCount and getItem read it live, so it must not be null.
     */
    private final List<ClientDetailBean.Data.OrderInfo> orderInfoList;

    public OrderAdapter(CustomerDetailViewActivity customerDetailViewActivity, List<ClientDetailBean.Data.OrderInfo> mOrderInfoList) {
        activity = customerDetailViewActivity;
        orderInfoList = mOrderInfoList;
    }


    @Override
    public int getCount() {
        return orderInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. Inflating with a
        // null parent means the layout parameters of the row's root are not applied.
        View view = activity.getLayoutInflater().inflate(R.layout.associate_order_layout, null);
        TextView orderNum = (TextView) view.findViewById(R.id.tv_order_numbers);
        TextView orderDate = (TextView) view.findViewById(R.id.tv_date);
        TextView orderState = (TextView) view.findViewById(R.id.tv_statue);
        TextView orderState2 = (TextView) view.findViewById(R.id.tv_statue2);
        ClientDetailBean.Data.OrderInfo orderInfo = orderInfoList.get(position);
        orderDate.setText(orderInfo.operationDate);
        orderNum.setText(orderInfo.orderNo);
        L.d("lxn", "orderStatusDes:"+orderInfo.orderStatusDes);
        // A status text with a comma is split into two labels, such as "A,B" showing A and B ("A,"
        // shows A and an empty label); only the first two parts are shown, and orderStatusDes must
        // not be null.
        if (orderInfo.orderStatusDes.indexOf(",") != -1) {
            // The -1 limit keeps trailing empty parts. Once a comma is present the array always
            // has at least two entries, so index 1 is in range.
            String[] commions = orderInfo.orderStatusDes.split(",", -1);
            orderState.setText(commions[0]);
            orderState2.setText(commions[1]);
            orderState2.setVisibility(View.VISIBLE);

        } else {
            orderState.setText(orderInfo.orderStatusDes);
            orderState2.setVisibility(View.GONE);
        }

        // Only the listed status codes get a colour. For any other code the first label keeps the
        // colour from the freshly inflated layout, and the second label is never recoloured.
        switch (orderInfo.orderStatus) {
            case 2:
                orderState.setTextColor(activity.getResources().getColor(R.color.subscribe_verify_color));
                break;
            case 3:
                orderState.setTextColor(activity.getResources().getColor(R.color.subscribe_color));
                break;
            case 8:
                orderState.setTextColor(activity.getResources().getColor(R.color.state_color));
                break;
            case 15:
                orderState.setTextColor(activity.getResources().getColor(R.color.team_buy_color));
                break;
            case 22:
                orderState.setTextColor(activity.getResources().getColor(R.color.drawback_color));
                break;
            case 23:
                orderState.setTextColor(activity.getResources().getColor(R.color.house_list_grey));
                break;
        }

        return view;
    }
}
