package com.torrato.aomeijia.ui.aoman.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

/**
 * A list whose rows are data-binding layouts; subclasses give each row's layout and bind its
 * item. The row handling is IViewDataRecyclerAdapter2's; mContext is the list's context, set
 * when the first row is made.
 */
public abstract class IViewDataRecyclerAdapter<T, E extends ViewDataBinding> extends IViewDataRecyclerAdapter2<T, E> {

    protected Context mContext;

    @Override
    public IViewDataRecyclerAdapter2<T, E>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }
}
