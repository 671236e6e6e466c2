/*
 * Shows a read-only goods list on the cart's single-goods layout. MyBaseAdapter holds the list and
 * layoutInflater, and this class fills each row in its initView override. Rows are recycled
 * through the view tag that GoodsViewHolder sets when it is created.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.GoodsSpec;

import java.util.ArrayList;

import org.droidparts.Injector;

public class SuitListAdapter extends MyBaseAdapter<GoodsModel> {

    public SuitListAdapter(Activity ctx, ArrayList<GoodsModel> list) {
        super(ctx, list);
    }

    /**
     * These three overrides only delegate to MyBaseAdapter and change no behavior.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int arg0) {
        return super.getItem(arg0);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public View initView(int position, View convertView) {
        GoodsViewHolder goodsViewHolder;
        // A new row gets its holder from the constructor, which also stores it as the tag, and a
        // recycled row reads that tag back; the cast relies on every row coming from this branch.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tht_cart_single_goods_item, null);
            goodsViewHolder = new GoodsViewHolder(convertView);
        } else {
            goodsViewHolder = (GoodsViewHolder) convertView.getTag();
        }
        GoodsModel model = list.get(position);

        // The layout's checkbox is hidden on every bind, so these rows offer no selection.
        goodsViewHolder.mGoodsCB.setVisibility(View.GONE);
        goodsViewHolder.mGoodsNameTV.setText(model.goods_name);

        StringBuilder sb = new StringBuilder();
        // spec_name is iterated directly, so it must be non-null, and its entries join as, for
        // example, color:red;size:M.
        for (GoodsSpec spec : model.spec_name) {

            if (sb.length() > 0) {
                sb.append(";" + spec.spec_name + ":" + spec.spec_value_name);
            } else {
                sb.append(spec.spec_name + ":" + spec.spec_value_name);
            }
        }
        goodsViewHolder.mGoodsSpecTV.setText(sb.toString());
        // %s prints the raw value without the two-decimal formatting used for pre-order prices;
        // the goods image view is left unset.
        goodsViewHolder.mGoodsPriceTV.setText(String.format("¥%s", model.bl_goods_price));
        goodsViewHolder.mGoodsNumTV.setText(String.format("×%s", model.goods_num));
        return convertView;
    }


    private class GoodsViewHolder {

        @ViewInject(R.id.cb_goods)
        public CheckBox mGoodsCB;

        @ViewInject(R.id.iv_goods)
        public ImageView mGoodsImgIV;

        @ViewInject(R.id.tv_goods_name)
        public TextView mGoodsNameTV;

        @ViewInject(R.id.tv_goods_spec)
        public TextView mGoodsSpecTV;

        @ViewInject(R.id.tv_goods_price)
        public TextView mGoodsPriceTV;

        @ViewInject(R.id.tv_goods_num)
        public TextView mGoodsNumTV;


        public GoodsViewHolder(View view) {
            ViewUtils.inject(this, view);
            view.setTag(this);
        }

    }

}
