/*
 * Lists area search results as plain text rows. Each getView call builds a new TextView in code
 * with 18sp text and 15dp top and bottom padding, which DpUtil converts to pixels, and shows the
 * item's area_name.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.model.AreaModel;

import java.util.ArrayList;

public class SearchCityListViewAdapter extends ListViewAdapter<AreaModel> {

    public SearchCityListViewAdapter(ArrayList<AreaModel> mlist, Activity mContext) {
        super(mlist, mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView mView = new TextView(mContext);
        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mView.setPadding(0, DpUtil.dip2px(15), 0, DpUtil.dip2px(15));
        mView.setText(mlist.get(position).area_name);
        return mView;
    }
}
