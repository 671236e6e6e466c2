/*
 * Flattens groups of cities, each under a capital letter, into one scrolling list in which a
 * group's letter appears only above its first city. getCount adds up the city counts of all
 * groups. getView walks the same groups in the same order to turn a flat position back into a
 * group and an index inside it, so both methods must see the same list contents.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.AreaModel;

import java.util.ArrayList;

public class ChangeCityListViewAdapter extends ListViewAdapter<AreaModel.AreaCapModel> {

	public ChangeCityListViewAdapter(ArrayList<AreaModel.AreaCapModel> mAreaCapModel,
			Activity mContext) {
		super(mAreaCapModel, mContext);
	}

	@Override
	public int getCount() {
		if (mlist == null) {
			return 0;
		} else {
			int size = 0;
			// Example: groups holding 3 and 2 cities give 5 rows.
			for (int i = 0; i < mlist.size(); i++) {
				size = size + mlist.get(i).getCity().size();
			}
			return size;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.tht_item_changecity_listview, null);
			mHolder.mCityCap = (TextView) convertView
					.findViewById(R.id.tv_city_cap);
			mHolder.mCity = (TextView) convertView.findViewById(R.id.tv_city);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Find the group containing this flat position; the first city of a group shows its letter header
		int size = 0;
		for (int i = 0; i < mlist.size(); i++) {
			// Example with group sizes 3 and 2: position 4 skips the first group (size becomes 3)
			// and shows city 1 of the second group, while position 3 equals size and so also shows
			// that group's letter.
			if (position >= size + mlist.get(i).getCity().size()) {
				size = size + mlist.get(i).getCity().size();
				continue;
			} else {
				mHolder.mCity.setText(mlist.get(i).getCity()
						.get(position - size).area_name);
				if (position == size) {
					mHolder.mCityCap.setText(mlist.get(i).getCap());
					mHolder.mCityCap.setVisibility(View.VISIBLE);
				} else {
					// The letter is hidden explicitly because a recycled row may still show the
					// letter of the row it held before.
					mHolder.mCityCap.setVisibility(View.GONE);
				}
				break;
			}
		}
		return convertView;
	}

}
