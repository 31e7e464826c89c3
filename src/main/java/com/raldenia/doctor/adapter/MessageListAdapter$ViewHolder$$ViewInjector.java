/*
 * Binds MessageListAdapter.ViewHolder's four fields to their views in the source through
 * findRequiredView: title, content, send-time label and unread badge. A missing id fails with the
 * quoted field name. reset nulls the same four fields, dropping the holder's references to the
 * views.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class MessageListAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.adapter.MessageListAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg_title_tv, "field 'mMsgTitleTv'");
        target.mMsgTitleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.msg_content_tv, "field 'mContentTv'");
        target.mContentTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sendTime, "field 'mSendTime'");
        target.mSendTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.MsgBadge_Iv, "field 'mMsgBadgeIv'");
        target.mMsgBadgeIv = (ImageView) view;
    }

    public static void reset(com.raldenia.doctor.adapter.MessageListAdapter.ViewHolder target) {
        target.mMsgTitleTv = null;
        target.mContentTv = null;
        target.mSendTime = null;
        target.mMsgBadgeIv = null;
    }
}
