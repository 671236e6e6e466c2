package com.torrato.aomeijia.cartModule.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base of the shop's list adapters: one row per item of mlist, drawn by the subclass's getView.
 * A null list shows no rows.
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {
    protected ArrayList<T> mlist;
    protected Activity mContext;

    public ListViewAdapter(ArrayList<T> mlist, Activity mContext) {
        this.mlist = mlist;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public T getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
