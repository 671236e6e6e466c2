/*
 * Binds one order's goods items through MyBaseAdapter's initView hook, reusing recycled rows
 * through a holder kept in the view tag. Each row gets a rounded image loaded by Glide, a price
 * built by StringUtil.imageText from gold and cash amounts with a gold icon, the quantity, and
 * spec tags laid out by OrderViewGroup.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.widgets.OrderViewGroup;
import com.torrato.aomeijia.foundation.common.utils.StringUtil;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.ArrayList;

public class OrderListInnerAdapter extends MyBaseAdapter<GoodsModel> {
    /**
     * Kept alongside the base class's ctx because GlideRoundTransform and StringUtil.imageText are
     * given this Activity.
     */
    Activity activity;

    public OrderListInnerAdapter(Activity activity, ArrayList<GoodsModel> list) {
        super(activity, list);
        this.activity = activity;
    }

    class ViewHolder {
        OrderViewGroup specGp;
        TextView goodsName;
        ImageView goodsImg;
        TextView goodsPrice;
        TextView goodsNum;

        /**
         * Looks up the row's views once, when the row is first inflated.
         */
        public ViewHolder(View v) {
            goodsName = (TextView) v.findViewById(R.id.nameTv);
            goodsImg = (ImageView) v.findViewById(R.id.photoIv);
            specGp = (OrderViewGroup) v.findViewById(R.id.specGp);
            goodsNum = (TextView) v.findViewById(R.id.numTv);
            goodsPrice = (TextView) v.findViewById(R.id.unitPriceTv);
        }
    }

    public View initView(int position, View convertView) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = View.inflate(ctx, R.layout.item_myorder_innerlistview, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        GoodsModel mm = list.get(position);
        // The image is rounded by GlideRoundTransform, and DiskCacheStrategy.ALL keeps both the
        // source and the transformed image in the disk cache.
        Glide.with(ctx).load(mm.goods_image_url).transform(new GlideRoundTransform(activity)).diskCacheStrategy(
                DiskCacheStrategy.ALL).into(
                viewHolder.goodsImg);
        viewHolder.goodsName.setText(mm.goods_name);
        viewHolder.goodsPrice
                .setText(StringUtil.imageText(activity, mm.goods_gold, mm.goods_price, R.drawable.gift_shop_gold));
        // %d needs an integer goods_num; 2 gives "x2".
        viewHolder.goodsNum.setText(String.format("x%d", mm.goods_num));
        ArrayList<String> texts = null;
        // Clearing first is required because a recycled row still holds the previous item's spec
        // tags. With a null spec list the group stays empty.
        viewHolder.specGp.removeAllViews();
        if (null != mm.spec_name) {
            texts = new ArrayList<>();
            for (int i = 0; i < mm.spec_name.size(); i++) {
                // Each tag is the spec name and value joined by a space, e.g. "颜色 红". The
                // "TEVMODE" string is passed to addItemViews as it stands.
                texts.add(mm.spec_name.get(i).spec_name + " " + mm.spec_name.get(i).spec_value_name);
            }
            viewHolder.specGp.addItemViews(texts, "TEVMODE");
        }
        return convertView;
    }

}
