package com.torrato.aomeijia.ui.aoman.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over its own list of items, filled with addInfo/addInfos and emptied
 * with clear; each change redraws the list.
 */
public abstract class IRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> infos = new ArrayList<>();

    public T getItem(int position) {
        return infos.get(position);
    }

    public int getCount() {
        return infos.size();
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public void addInfo(T info) {
        infos.add(info);
        notifyDataSetChanged();
    }

    public void addInfos(List<T> list) {
        infos.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }
}
