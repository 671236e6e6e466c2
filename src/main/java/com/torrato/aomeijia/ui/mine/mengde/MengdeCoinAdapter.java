/*
 * Carousel adapter that renders each MosterModel as an item_mengde_coin row, showing its
 * monster_level and exchange_gold as text. The rows are read from mData, built from the list
 * passed to the constructor.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.MosterModel;

import java.util.List;

public class MengdeCoinAdapter extends TheRecyclerAdapter<MosterModel, MengdeCoinAdapter.ViewHolder> {

    public MengdeCoinAdapter(Context ctx, List<MosterModel> list) {
        super(ctx, list);
    }

    @Override
    public MengdeCoinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching applies the parent's layout params and
        // leaves attachment to the RecyclerView.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_mengde_coin, parent, false));
    }

    @Override
    public void onBindViewHolder(MengdeCoinAdapter.ViewHolder viewHolder, int position) {
        MosterModel mosterModel = mData.get(position);
        viewHolder.level.setText(String.valueOf(mosterModel.monster_level));
        viewHolder.can_exchange_coin.setText(String.valueOf(mosterModel.exchange_gold));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.level)
        TextView level;
        @Bind(R.id.can_exchange_coin)
        TextView can_exchange_coin;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder binds its own text views at construction, so onBindViewHolder can set
            // them directly.
            ButterKnife.bind(this, itemView);
        }
    }

}
