/*
 * Renders system messages into item_system_notice rows with title, formatted date and body; rows
 * have no click handling.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import java.util.List;

public class SystemNoticeAdapter extends BaseRecyclerAdapter<MessageModel> {
    private Context context;

    public SystemNoticeAdapter(List<MessageModel> mData, Context context) {
        super(mData, R.layout.item_system_notice, context);
        this.context = context;
    }

    @Override
    public void onBind(final int position, MessageModel messageModel, ViewHolder holder) {
        holder.setText(R.id.tv_title, messageModel.message_title);
        // message_time is a string of seconds. Long.parseLong throws NumberFormatException for
        // null or non-numeric text, and multiplying the long result by 1000 gives milliseconds.
        holder.setText(R.id.tv_time, TimeUtils.getTimeYMDCN(Long.parseLong(messageModel.message_time) * 1000));
        holder.setText(R.id.tv_content, messageModel.message_body);
    }
}
