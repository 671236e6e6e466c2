/*
 * Grid adapter for goods that shows a square image, the name and a gold price for each item. It
 * sizes every image to half the screen width minus fixed margins, and alternates side padding
 * between even and odd positions. It reuses rows through a ViewHolder that is stored as the view's
 * tag.
 */
package com.torrato.aomeijia.ui.giftShop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.StringUtil;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopGridAdapter extends BaseAdapter {

    Context mContext;
    List<GoodsModel> mlist = new ArrayList<GoodsModel>();
    private LayoutInflater mInflater;
    private int padding;
    private final int width;
    private int mItemWidth;


    public ShopGridAdapter(Context context, List<GoodsModel> list, int itemWidth) {
        this.mContext = context;
        this.mlist = list;
        this.mInflater = LayoutInflater.from(mContext);
        // An inner padding of 18dp in pixels, applied to one side of each row in getView.
        this.padding = DpUtil.dip2px(18);
        // Half of the screen width after two 20dp margins and a 10dp gap. For example, with a
        // screen of 1080px where dip2px(20) is 60 and dip2px(10) is 30, the width is (1080 - 120 -
        // 30) / 2.0, which is 465px.
        this.width= (int) ((MainActivity.mSrceenWidth - DpUtil.dip2px(20) * 2 - DpUtil.dip2px(10)) / 2.0);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.shop_grid_item, null);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
            holder.goodsImageIv = (ImageView) convertView.findViewById(R.id.goodsImageIv);
            holder.goodsNameTv = (TextView) convertView.findViewById(R.id.goodsNameTv);
            holder.goodsPriceTv = (TextView) convertView.findViewById(R.id.goodsPriceTv);
            // width is fixed for the adapter, so the square size is set only once, when the view
            // is first inflated, and recycled views keep it.
            holder.goodsImageIv.setLayoutParams(
                new LinearLayout.LayoutParams(width, width));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions 0, 2, 4 get left padding and positions 1, 3, 5 get right padding. Both are set
        // on every bind, so a recycled view does not keep the previous row's side.
        if (position % 2 == 0) {
            holder.itemLayout.setPadding(padding, 0, 0, 0);
        } else {
            holder.itemLayout.setPadding(0, 0, padding, 0);
        }
        Glide.with(mContext).load(mlist.get(position).goods_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.goodsImageIv);
        holder.goodsNameTv.setText(mlist.get(position).goods_name);
        // The cast to int drops the fraction of goods_price, so 12.9 becomes 12, before
        // StringUtil.imageText combines it with the gold drawable.
        holder.goodsPriceTv.setText(StringUtil.imageText(mContext, (int)mlist.get(position).goods_price, 0, R.drawable.gift_shop_gold));
        return convertView;
    }

    static class ViewHolder {
        public LinearLayout itemLayout;
        public ImageView goodsImageIv;//商品图片
        public TextView goodsNameTv;//商品名称
        public TextView goodsPriceTv;//商品价格
    }
}
