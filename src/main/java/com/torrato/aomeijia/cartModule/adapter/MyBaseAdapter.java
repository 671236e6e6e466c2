package com.torrato.aomeijia.cartModule.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base of the goods list adapters: one row per item of list, each drawn by initView from the
 * position and the row to reuse (null when there is none).
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context ctx;
    protected ArrayList<T> list;
    protected LayoutInflater layoutInflater;

    public MyBaseAdapter(Activity ctx, ArrayList<T> list) {
        this.ctx = ctx;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView);
    }

    public abstract View initView(int position, View convertView);
}
