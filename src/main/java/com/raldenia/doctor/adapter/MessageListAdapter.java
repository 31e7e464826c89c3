/*
 * Binds message rows, each with a title, the subtitle as content, an unread badge and a send-time
 * label that acts as a group header. setDate decides each row's label by comparing its send time
 * with the row above, so the items must be in display order when bound. Tapping a row marks its
 * bean read and rebinds the whole list, which hides the badge.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.common.utils.L;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.MessageBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MessageListAdapter extends SwipeRefreshAdapter<MessageBean> {

    private final Context context;

    public MessageListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.messege_fragment_item, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder vh, int position) {
        final ViewHolder viewHolder = (ViewHolder) vh;
        final MessageBean bean = getItem(position);
        if (bean != null) {
            // getTitle is kept only when the subtitle is shorter than three characters.
            viewHolder.mMsgTitleTv.setText(bean.getTitle());
            viewHolder.mContentTv.setText(bean.getSubTitle());
            String subTitle = bean.getSubTitle();
            // The title is derived from the last three characters of the subtitle
            if (subTitle.length() >= 3) {
                String lastString = subTitle.substring(subTitle.length() - 3);
                // A subtitle ending in 上架了 gives 项目上架, and any other ending of three or more
                // characters gives 项目下架.
                viewHolder.mMsgTitleTv.setText(lastString.equals("上架了") ? "项目上架" : "项目下架");
            }
            setDate(position, bean, viewHolder);
            // Only isReaded == 0 counts as unread; every other value hides the badge.
            viewHolder.mMsgBadgeIv.setVisibility(bean.getIsReaded() == 0 ? View.VISIBLE : View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setIsReaded(1);
                    // The refresh rebinds this row from the updated bean, so its badge disappears.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Decides the send-time label at position. Send times must be "yyyy-MM-dd HH:mm:ss"; a parse
     * failure is only logged and leaves the label as it was.
     */
    private void setDate(int position, MessageBean item, ViewHolder holder) {
        if (position == 0) {


            if (!(TextUtils.isEmpty(item.getSendTime()))) {
                // Visibility is set before parsing, so after a parse failure the label is still
                // shown.
                holder.mSendTime.setVisibility(View.VISIBLE);
                try {


                    String mSendTime = item.getSendTime();

                    L.d("MessageListAdapter", "mSendTime:" + mSendTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long time1 = sdf.parse(mSendTime).getTime();
                    // Index 11 skips the ten-character date and the space, leaving the HH:mm:ss
                    // part.
                    String time = mSendTime.substring(11);
                    String sendTime = DateFormat.format("yyyy年MM月dd日", time1).toString();
                    holder.mSendTime.setText(DateUtils.isToday(time1) ? time : sendTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else {
                holder.mSendTime.setVisibility(View.GONE);
            }
        } else {
            MessageBean preItem = getItem(position - 1);
            try {
                long time;
                long time1;
                // Only null is checked here; an empty string on either row reaches the parser and
                // ends in the catch.
                if (preItem.getSendTime() == null || item.getSendTime() == null) {
                    holder.mSendTime.setVisibility(View.GONE);
                } else {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    time1 = sdf1.parse(preItem.getSendTime()).getTime();
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    time = sdf2.parse(item.getSendTime()).getTime();

                    String time2 = item.getSendTime().substring(11);

                    String time2Date = DateFormat.format("yyyy年MM月dd日", time).toString();
                    String time1Date = DateFormat.format("yyyy年MM月dd日", time1).toString();

                    // Rows are compared by calendar day through their formatted dates.
                    if (time1Date.equals(time2Date)) {
                        if (DateUtils.isToday(time)) {
                            // This is the row above minus this row, so the label shows only when
                            // the row above is more than a minute later. For example, 10:05:00
                            // above 10:03:30 gives 90000 ms and shows 10:03:30. A gap of 60000 ms
                            // or less, or a row above that is earlier, hides the label.
                            long timeDiff = time1 - time;
                            if (timeDiff > 60000L) {
                                holder.mSendTime.setVisibility(View.VISIBLE);
                                holder.mSendTime.setText(time2);
                            } else {
                                holder.mSendTime.setVisibility(View.GONE);
                            }

                        } else {
                            // On a past day only the first row of that day carries a label, and
                            // that label is its date.
                            holder.mSendTime.setVisibility(View.GONE);
                        }

                    } else {
                        holder.mSendTime.setVisibility(View.VISIBLE);
                        // A new day starts here: rows from today show the time, and rows from
                        // earlier days show the date.
                        holder.mSendTime.setText(DateUtils.isToday(time) ? time2 : time2Date);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.msg_title_tv)
        TextView mMsgTitleTv;
        @InjectView(R.id.msg_content_tv)
        TextView mContentTv;
        @InjectView(R.id.MsgBadge_Iv)
        ImageView mMsgBadgeIv;
        @InjectView(R.id.tv_sendTime)
        TextView mSendTime;


        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
