/*
 * Adapts a list of GoodsModel to RecyclerView cells built from the shop_grid_item layout.
 * onCreateViewHolder inflates a cell and fixes its picture to a square, and the ViewHolder looks
 * up the three views once. onBindViewHolder fills those views from the item at that position and
 * sets a click that opens GiftDetailsActivity with the goods id.
 */
package com.torrato.aomeijia.ui.giftShop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.StringUtil;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.ui.giftShop.GiftDetailsActivity;

import java.util.ArrayList;

/**
 * The shop header's row of recommended gifts, drawn like the goods grid's cells; a tap opens the
 * gift's details.
 */
public class ShopRecommendGiftAdapter extends RecyclerView.Adapter<ShopRecommendGiftAdapter.ViewHolder> {
    /**
     * Kept by reference, and this class has no method that reports changes, so whoever changes the
     * list must notify the adapter. A null list counts as empty.
     */
    private final ArrayList<GoodsModel> mData;

    public ShopRecommendGiftAdapter(ArrayList<GoodsModel> data) {
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_grid_item, parent, false);
        // The picture is forced to a 110 dp square, converted to pixels, whatever size the layout
        // file gives it.
        int size = DpUtil.dip2px(110);
        view.findViewById(R.id.goodsImageIv).setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this item.
        final GoodsModel goods = mData.get(position);
        Glide.with(holder.itemView.getContext()).load(goods.goods_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.goodsImageIv);
        holder.goodsNameTv.setText(goods.goods_name);
        // The price is cast to int, which drops any fraction: 99.9 shows as 99.
        // StringUtil.imageText draws it with the gold coin drawable.
        holder.goodsPriceTv.setText(StringUtil.imageText(holder.itemView.getContext(), (int) goods.goods_price, 0, R.drawable.gift_shop_gold));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the clicked view's context, so the adapter needs no stored context.
                GiftDetailsActivity.jumpActivity(v.getContext(), goods.goods_id);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView goodsImageIv;
        final TextView goodsNameTv;
        final TextView goodsPriceTv;

        ViewHolder(View itemView) {
            super(itemView);
            goodsImageIv = (ImageView) itemView.findViewById(R.id.goodsImageIv);
            goodsNameTv = (TextView) itemView.findViewById(R.id.goodsNameTv);
            goodsPriceTv = (TextView) itemView.findViewById(R.id.goodsPriceTv);
        }
    }
}
