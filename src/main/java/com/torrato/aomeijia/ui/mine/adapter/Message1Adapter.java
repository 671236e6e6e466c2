/*
 * Shows the member's messages as list rows with title, formatted time and body. Each row has a
 * delete control and a tap that opens MessageInfoActivity for that message. Data enters through
 * setmDate and is read per row in getView from mDate by position. Deleting asks the server through
 * a MemberModel created on first use, and removes the row's MessageModel and redraws only when the
 * server reports success. The drag callbacks required by DragListBaseAdapter are empty, so
 * reordering leaves the list as it is.
 */
package com.torrato.aomeijia.ui.mine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.DragListBaseAdapter;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.StringUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.MessageModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.MessageInfoActivity;

import java.util.List;

/**
 * 消息
 */
public class Message1Adapter extends BaseAdapter implements DragListBaseAdapter {
    private List<MessageModel> mDate;
    private Activity mContext;
    private MemberModel memberModel;

    public Message1Adapter(Activity mContext) {
        this.mContext = mContext;
    }

    public List getmDate() {
        return mDate;
    }

    /**
     * Stores the list without notifyDataSetChanged, so rows change only when the list view next
     * redraws or the caller notifies.
     */
    public void setmDate(List mDate) {
        this.mDate = mDate;
    }

    @Override
    public int getCount() {
        return mDate != null ? mDate.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder's constructor already binds the six views through ButterKnife; the
        // findViewById calls then set the same fields again from the same view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_message, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.messageLl = (LinearLayout) convertView.findViewById(R.id.messageLl);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
            viewHolder.deleteButton = (RelativeLayout) convertView.findViewById(R.id.delete_button);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            viewHolder.typeIv = (ImageView) convertView.findViewById(R.id.type_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MessageModel messageModel = mDate.get(position);
        // A null or empty title falls back to a fixed system-message label.
        viewHolder.titleTv.setText(TextUtils.isEmpty(messageModel.message_title) ? "系统消息" : messageModel.message_title);
        viewHolder.timeTv.setText(StringUtil.formatTime("yyyy-MM-dd HH:mm:ss",messageModel.message_time));
        viewHolder.contentTv.setText(messageModel.message_body);
        // Listeners are set on every bind, replacing those of the view's previous item, so a
        // recycled row always acts on its current message.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delItem(position,messageModel);
            }
        });
        viewHolder.messageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageInfoActivity.startActivity(mContext,messageModel);
            }
        });
        return convertView;
    }




    /**
     * Both drag callbacks do nothing, so a drag never changes mDate.
     */
    @Override
    public void reorderItems(int oldPosition, int newPosition) {

    }

    @Override
    public void setHideItem(int hidePosition) {

    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.type_iv)
        ImageView typeIv;//类型图标
        @Bind(R.id.title_tv)
        TextView titleTv;//标题
        @Bind(R.id.time_tv)
        TextView timeTv;//时间
        @Bind(R.id.content_tv)
        TextView contentTv;//内容
        @Bind(R.id.delete_button)
        RelativeLayout deleteButton;//删除
        @Bind(R.id.messageLl)
        LinearLayout messageLl;//点击查看消息详情

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Deletes by message_id on the server. The local row holding that message is removed only on
     * success; a failure shows the server's message.
     */
    private void delItem(final int position,final MessageModel messageModel){
        if (memberModel==null) {
            memberModel = new MemberModel();
        }
        // The key is read from the current member each time a delete is tapped.
        String key = DatasStore.getCurMember().key;
        memberModel.del_message(key, messageModel.message_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ToastUtil.showToast("已删除");
                // remove(Object) drops the first equal element, so the position captured at bind
                // time plays no part.
                mDate.remove(messageModel);
                notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }
}
