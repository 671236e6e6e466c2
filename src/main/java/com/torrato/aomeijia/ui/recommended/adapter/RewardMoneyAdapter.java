/*
 * Shows reward amounts as tappable price labels and keeps a single choice among them. The checked
 * flag on each RewardAmountModel picks the background, and a tap sets only the tapped entry
 * checked before redrawing the whole list.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.RewardAmountModel;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择打赏金额列表
 */
public class RewardMoneyAdapter extends BaseRecyclerAdapter<RewardAmountModel> {
    private Context context;
    /**
     * Holds the constructor's list so the click handler can reset every entry's checked flag.
     */
    private List<RewardAmountModel> mData = new ArrayList<>();

    public RewardMoneyAdapter(List<RewardAmountModel> mData, Context context) {
        super(mData, R.layout.item_reward_money, context);
        this.context = context;
        this.mData = mData;
    }

    @Override
    public void onBind(final int position, RewardAmountModel rewardAmountModel, final ViewHolder holder) {
        holder.setText(R.id.tv_money, "¥ " + rewardAmountModel.reward_amount);
        // Checked entries get the money_be_selected background; all others get money_selected.
        if (rewardAmountModel.isChecked()) {
            holder.bind(R.id.tv_money).setBackground(ContextCompat.getDrawable(context, R.drawable.money_be_selected));
        } else {
            holder.bind(R.id.tv_money).setBackground(ContextCompat.getDrawable(context, R.drawable.money_selected));
        }
        holder.setOnClickListener(R.id.tv_money, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks only the tapped position and clears the rest; tapping index 2 of 4 leaves
                // only index 2 true. notifyDataSetChanged then rebinds every row so the
                // backgrounds follow the flags.
                for (int i = 0; i < mData.size(); i++) {
                    if (i == position) {
                        mData.get(i).setChecked(true);
                    } else {
                        mData.get(i).setChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        });

    }
}
