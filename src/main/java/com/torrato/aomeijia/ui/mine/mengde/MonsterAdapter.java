/*
 * Grid adapter for MaterialModel rows that shows each monster's level and picks its icon by
 * ownership. num of 1 or more loads monster_level_bg_img1 through Glide, anything lower loads
 * monster_level_bg_img2. Only rows that are not owned, in an adapter built with canClick true,
 * accept clicks and enable their level labels. Those clicks are forwarded to
 * onInnerItemClickListener along with the list and position.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.adapter.TheBaseAdapter;
import com.torrato.aomeijia.model.MaterialModel;

import java.util.ArrayList;

public class MonsterAdapter extends TheBaseAdapter<MaterialModel, MonsterAdapter.ViewHolder> {

    private final boolean canClick;

    public MonsterAdapter(Context ctx, ArrayList<MaterialModel> list, boolean canClick) {
        super(ctx, list);
        this.canClick = canClick;
    }

    @Override
    protected void onBindViewHolder(MonsterAdapter.ViewHolder viewHolder, final int position) {
        final MaterialModel materialModel = list.get(position);
        viewHolder.level.setText(String.valueOf(materialModel.monster_level));
        boolean have = materialModel.num >= 1;
        String monsterIcon = have ? materialModel.monster_level_bg_img1 : materialModel.monster_level_bg_img2;
        Glide.with(mContext).load(monsterIcon).into(viewHolder.monster_icon);
        // Both branches set or clear the click listener and enabled state because rows are reused.
        // Without that, a recycled row would keep a previous row's setting. For example, with
        // canClick true, num 0 is clickable while num 2 is disabled with no listener.
        if (canClick && !have) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the click does nothing. The position passed on is the
                    // one captured when the row was bound.
                    if (onInnerItemClickListener != null) {
                        onInnerItemClickListener.onInnerItemClick(v, list, position);
                    }
                }
            });
            viewHolder.level.setEnabled(true);
            viewHolder.level_pre.setEnabled(true);
        } else {
            viewHolder.level.setEnabled(false);
            viewHolder.level_pre.setEnabled(false);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public MonsterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MonsterAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_monster, parent, false));
    }

    /**
     * Extends TheBaseAdapter.ViewHolder and binds its own views at construction.
     */
    static class ViewHolder extends TheBaseAdapter.ViewHolder {

        @Bind(R.id.monster_icon)
        ImageView monster_icon;
        @Bind(R.id.level)
        TextView level;
        @Bind(R.id.level_pre)
        TextView level_pre;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
