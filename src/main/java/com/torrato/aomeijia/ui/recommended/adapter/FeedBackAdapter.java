/*
 * Binds feedback question options into a list, each row showing the question text and a tick when
 * the model reports it as checked.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.FeedQuesModel;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import java.util.List;

public class FeedBackAdapter extends BaseRecyclerAdapter<FeedQuesModel> {

    private Context context;

    public FeedBackAdapter(List<FeedQuesModel> mData, Context context) {
        super(mData, R.layout.item_feed_back, context);
        this.context = context;
    }

    @Override
    public void onBind(final int position, final FeedQuesModel feedQuesModel, final ViewHolder holder) {
        // The tick is set on every bind in both branches, so recycled rows never carry over
        // another option's tick; no click handling is bound here.
        if (feedQuesModel.isCheck()) {
            holder.setVisibility(R.id.iv_selected_img, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_selected_img, View.GONE);
        }
        holder.setText(R.id.tv_title, feedQuesModel.content);
    }



}
