/*
 * Renders one store block of a pre-order screen: the store avatar, name, goods count and total,
 * plus a nested MyListView whose PreOrderGoodsAdapter draws that store's cart_list. Freight is
 * kept separately in freightList and matched to each row by store_id at bind time, so the two
 * lists need not share the same order.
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
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.StoreModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.droidparts.Injector;

public class PreOrderListViewAdapter extends ListViewAdapter<StoreModel> {

    /**
     * May be null, in which case getView shows a toast instead of setting a freight line.
     */
    private ArrayList<StoreModel> freightList;

    /**
     * @param freightList 订单的运费信息
     */
    public PreOrderListViewAdapter(ArrayList<StoreModel> mlist, Activity mContext, ArrayList<StoreModel> freightList) {
        super(mlist, mContext);
        this.freightList = freightList;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // As with the goods rows, a new row and a new nested adapter are built on every call.
        View view = View.inflate(mContext, R.layout.tht_item_cart_order, null);

        MyViewHolder holder = new MyViewHolder(view);

        StoreModel storeModel = mlist.get(position);
        BitmapUtils bu = new BitmapUtils(mContext);
        bu.display(holder.img, storeModel.store_avatar);

        PreOrderGoodsAdapter goodsAdapter = new PreOrderGoodsAdapter(storeModel.cart_list, mContext);
        holder.goodsListView.setAdapter(goodsAdapter);

        holder.storeName.setText(storeModel.store_name);

        /**
         * 这里订单的运费要与订单里面信息一一对应
         */
        if (freightList != null) {
            // Takes the first entry whose store_id compares equal with ==; if nothing matches, the
            // freight view keeps its layout text.
            for (StoreModel temp : freightList) {

                if (temp.store_id == storeModel.store_id) {
                    holder.freight.setText(String.format("运费:  ¥%s", temp.store_freight));
                    break;
                }
            }
        } else {
            // Runs on every row bind, so a single null list can raise the toast again and again
            // while scrolling.
            ToastUtil.showToast("返回的运费为空！");

        }

        // A store_goods_sum of 3 gives 共3件商品, and a total of 25.5 gives ¥25.50.
        holder.goodsNum.setText(String.format("共%d件商品", storeModel.store_goods_sum));
        holder.storeSum.setText(String.format("¥%.2f", storeModel.store_goods_total));

        return view;
    }

    private class MyViewHolder {
        @ViewInject(R.id.tv_store_num)
        TextView goodsNum;
        @ViewInject(R.id.tv_store_name)
        TextView storeName;
        @ViewInject(R.id.lv_order_list)
        MyListView goodsListView;
        @ViewInject(R.id.tv_store_sum)
        TextView storeSum;
        @ViewInject(R.id.iv_store_icon)
        ImageView img;
        @ViewInject(R.id.tv_store_freight)
        TextView freight;

        public MyViewHolder(View convertView) {
            ViewUtils.inject(this, convertView);
        }
    }
}
