/*
 * Shows each area of a list as a single text cell, with every "市" character removed from its name.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.AreaModel;

import java.util.ArrayList;

public class HotCityGridViewAdapter extends ListViewAdapter<AreaModel> {

	public HotCityGridViewAdapter(ArrayList<AreaModel> mlist, Activity mContext) {
		super(mlist, mContext);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on each call and convertView is ignored, so the layout's root
        // must be a TextView or the cast fails.
        TextView mView = (TextView) View.inflate(mContext, R.layout.tht_item_city, null);
		// replace removes every occurrence of the character, not only one at the end of the name.
		mView.setText(mlist.get(position).area_name.replace("市", ""));

		return mView;
	}
}
