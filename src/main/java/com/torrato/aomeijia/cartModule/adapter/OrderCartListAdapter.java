/*
 * Binds one order's goods items into rows showing image, name, specs, unit price and quantity;
 * these rows make up the nested list inside each OrderAdapter row. Each call inflates a fresh row
 * and fills the holder by xUtils annotation injection.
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
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.GoodsSpec;

import java.util.ArrayList;

import org.droidparts.Injector;

public class OrderCartListAdapter extends ListViewAdapter<GoodsModel> {

	public OrderCartListAdapter(ArrayList<GoodsModel> mlist, Activity mContext) {
		super(mlist, mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row and no state carries over from
		// recycling.
		convertView = View.inflate(mContext, R.layout.tht_item_order_goods, null);
		MyViewHolder mHolder = new MyViewHolder(convertView);

		GoodsModel mModel = mlist.get(position);

		BitmapUtils bu = new BitmapUtils(mContext);
		bu.display(mHolder.mGoodsImg, mModel.goods_image_url);
		mHolder.mGoodsName.setText(mModel.goods_name);
		// Specs are joined as name:value pairs with ";" between them, e.g. (颜色,红),(尺码,L) gives
		// "颜色:红;尺码:L". A null list hides the view, while an empty list shows empty text.
		if (mModel.spec_name != null) {
			StringBuilder specBuilder = new StringBuilder();
			for (GoodsSpec spec : mModel.spec_name) {
				if (specBuilder.length() > 0) {
					specBuilder.append(";" + spec.spec_name + ":" + spec.spec_value_name);
				} else {
					specBuilder.append(spec.spec_name + ":" + spec.spec_value_name);
				}
			}
			mHolder.mGoodsSpec.setText(specBuilder.toString());
			mHolder.mGoodsSpec.setVisibility(View.VISIBLE);
		} else {
			mHolder.mGoodsSpec.setVisibility(View.GONE);
		}
		// %.2f needs a floating-point goods_price; 12.5 gives "¥12.50".
		mHolder.mGoodsPrice.setText(String.format("¥%.2f", mModel.goods_price));
		mHolder.mGoodsNum.setText("x" + mModel.goods_num);
		return convertView;
	}

	private class MyViewHolder {
		@ViewInject(R.id.iv_goods)
		ImageView mGoodsImg;
		@ViewInject(R.id.tv_goods_name)
		TextView mGoodsName;
		@ViewInject(R.id.tv_goods_spec)
		TextView mGoodsSpec;
		@ViewInject(R.id.tv_goods_price)
		TextView mGoodsPrice;
		@ViewInject(R.id.tv_goods_num)
		TextView mGoodsNum;

		public MyViewHolder(View v) {
			ViewUtils.inject(this, v);
		}
	}
}
