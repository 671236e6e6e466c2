/*
 * Lists the payment methods as rows with a name, an icon and a checkbox. The field index holds the
 * single selected position, and setChecked moves it and redraws every row. Every call inflates a
 * new row and fills the holder through xUtils annotation injection.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.MemberPayModel;

import java.util.ArrayList;

import org.droidparts.Injector;

public class PaymentAdapter extends ListViewAdapter<MemberPayModel> {
	/**
	 * Selected row; it defaults to 0, so the first method shows as checked until setChecked is
	 * called.
	 */
	private int index;

	public PaymentAdapter(ArrayList<MemberPayModel> mlist, Activity mContext) {
		super(mlist, mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = View.inflate(mContext, R.layout.tht_item_payment, null);
		MyViewHolder holder = new MyViewHolder(convertView);

		MemberPayModel mModel = mlist.get(position);
		holder.paymentName2.setText(mModel.payment_name);
		holder.paymentName.setText(mModel.payment_name);

		// The divider is hidden only on the first row, so lines appear only between methods.
		if (position == 0) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		// Each row is set explicitly to checked or unchecked, so only the row at index is checked.
		// If index is out of range, no row is checked.
		if (position == index) {
			holder.check.setChecked(true);
		} else {
			holder.check.setChecked(false);
		}

		// A null payment_code throws here. Codes other than the two listed leave the icon as the
		// layout defines it.
		if (mModel.payment_code.equals("alipay")) {
			Glide.with(mContext).load(R.drawable.ic_alipay).into(holder.img);
		} else if (mModel.payment_code.equals("wxpay")) {
			Glide.with(mContext).load(R.drawable.ic_wx).into(holder.img);
		}
		return convertView;
	}

	/**
	 * Redrawing rebinds every row, which unchecks the one selected before.
	 */
	public void setChecked(int position) {
		index = position;
		this.notifyDataSetChanged();
	}

	public class MyViewHolder {
		@ViewInject(R.id.line)
		View line;
		@ViewInject(R.id.iv_icon)
		ImageView img;
		@ViewInject(R.id.payment_name_again)
		TextView paymentName2;
		@ViewInject(R.id.payment_name)
		TextView paymentName;
		@ViewInject(R.id.cb_payment)
		CheckBox check;

		public MyViewHolder(View v) {
			ViewUtils.inject(this, v);
		}
	}
}
