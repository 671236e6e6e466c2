package com.torrato.aomeijia.cartModule.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.AreaModel;

import java.util.ArrayList;

public class RecentlyVisitedGridViewAdapter extends ListViewAdapter<AreaModel> {


    public RecentlyVisitedGridViewAdapter(ArrayList<AreaModel> mlist, Activity mContext) {
        super(mlist, mContext);
    }

    @Override
    public int getCount() {
        // The first entry is skipped: the count is one less than the list size and getView reads
        // position + 1. An empty list gives a count of -1.
        return mlist.size() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView mView = (TextView) View.inflate(mContext, R.layout.tht_item_city, null);

        if (mlist.size() > 1) {
            // Removes every 市 from the name.
            mView.setText(mlist.get(position + 1).area_name.replace("市", ""));
        } else {
            mView = null;
        }
        return mView;
    }
}
