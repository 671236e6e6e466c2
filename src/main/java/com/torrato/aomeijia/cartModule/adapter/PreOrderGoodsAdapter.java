/*
 * Renders one goods line of a pre-order screen from a CartModel. Each getView call inflates a
 * fresh row layout, binds its views through xUtils annotation injection in MyViewHolder, and
 * starts the goods image loading with BitmapUtils. It then fills the name, spec, price and
 * quantity. The item list and Activity come from the ListViewAdapter base, which this class reads
 * as mlist and mContext.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.CartModel;
import com.torrato.aomeijia.model.GoodsSpec;

import java.util.ArrayList;

import org.droidparts.Injector;

public class PreOrderGoodsAdapter extends ListViewAdapter<CartModel> {

    public PreOrderGoodsAdapter(ArrayList<CartModel> mlist, Activity mContext) {
        super(mlist, mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates without a parent and does not reuse convertView, so every call builds and
        // injects a new row.
        View view = View.inflate(mContext, R.layout.tht_item_cart_order_goods, null);

        MyViewHolder holder = new MyViewHolder(view);

        CartModel cartModel = mlist.get(position);

        BitmapUtils bu = new BitmapUtils(mContext);
        bu.display(holder.goodsImg, cartModel.goods_image);

        holder.goodsName.setText(cartModel.goods_name);

        // A null spec list hides the spec line, while an empty but non-null list leaves it visible
        // with empty text.
        if (cartModel.spec_name != null) {
            StringBuilder sb = new StringBuilder();
            for (GoodsSpec spec : cartModel.spec_name) {

                // A semicolon goes only between entries, so color:red and size:M give
                // "color:red;size:M".
                if (sb.length() > 0) {
                    sb.append(";" + spec.spec_name + ":" + spec.spec_value_name);
                } else {
                    sb.append(spec.spec_name + ":" + spec.spec_value_name);
                }
            }
            holder.goodsSpec.setText(sb.toString());

            holder.goodsSpec.setVisibility(View.VISIBLE);

        } else {
            holder.goodsSpec.setVisibility(View.GONE);
        }

        // Shows two decimals, so 12.5 becomes ¥12.50.
        holder.goodsPrice.setText(String.format("¥%.2f", cartModel.goods_price));
        holder.goodsNum.setText("×" + cartModel.goods_num);

        return view;
    }

    public class MyViewHolder {

        @ViewInject(R.id.iv_goods)
        ImageView goodsImg;

        @ViewInject(R.id.tv_goods_name)
        TextView goodsName;

        @ViewInject(R.id.tv_goods_spec)
        TextView goodsSpec;

        @ViewInject(R.id.tv_goods_price)
        TextView goodsPrice;

        @ViewInject(R.id.tv_goods_num)
        TextView goodsNum;

        public MyViewHolder(View v) {
            ViewUtils.inject(this, v);
        }
    }
}
