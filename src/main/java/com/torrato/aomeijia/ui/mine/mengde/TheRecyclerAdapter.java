package com.torrato.aomeijia.ui.mine.mengde;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * A RecyclerView adapter over a list (kept by reference), with the inflater its subclass uses to
 * make item views.
 */
public abstract class TheRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context mContext;
    protected List<T> mData;
    protected final LayoutInflater mLayoutInflater;

    public TheRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
