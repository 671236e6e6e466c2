package com.torrato.aomeijia.foundation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list/grid adapter in the view-holder style: a subclass makes a holder in
 * {@link #onCreateViewHolder(ViewGroup)} and fills it in {@link #onBindViewHolder(ViewHolder, int)}; the
 * holder is kept in its row view's tag. A row may report taps on its inner views through
 * {@link OnInnerItemClickListener}.
 */
public abstract class TheBaseAdapter<T, VH extends TheBaseAdapter.ViewHolder> extends BaseAdapter {
    protected Context mContext;
    protected ArrayList<T> list;
    protected LayoutInflater mLayoutInflater;
    protected OnInnerItemClickListener onInnerItemClickListener;

    public TheBaseAdapter(Context context, ArrayList<T> list) {
        this.mContext = context;
        this.list = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnInnerItemClickListener(OnInnerItemClickListener listener) {
        this.onInnerItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent);
            holder.itemView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, int position);

    /** A tap on a view inside a row: data is the adapter's list, position the row. */
    public interface OnInnerItemClickListener {
        void onInnerItemClick(View view, List<?> data, int position);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
