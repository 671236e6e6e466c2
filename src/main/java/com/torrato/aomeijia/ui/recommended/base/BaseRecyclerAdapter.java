/*
 * Each row is inflated from the one layout id given at construction. Each bind first attaches the
 * item click listener, if one is set, and then passes the item at that position to the subclass's
 * onBind.
 */
package com.torrato.aomeijia.ui.recommended.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import java.util.List;

/**
 * A list adapter over the caller's own list, one layout for every row. The list is kept by
 * reference, so callers change it in place and then call notifyDataSetChanged.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(List<T> mData, int layoutId, Context mContext) {
        this.mData = mData;
        this.layoutId = layoutId;
        this.mContext = mContext;
    }

    /**
     * Fills the row at position with its item.
     */
    public abstract void onBind(int position, T t, ViewHolder holder);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent supply the layout params while
        // RecyclerView adds the row itself; attaching it here as well would fail when RecyclerView
        // adds it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A listener set after rows are bound reaches only rows bound later, and with no listener
        // set the rows get no click handler.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, so it reflects
                    // inserts and removals since then; it can be RecyclerView.NO_POSITION (-1) for
                    // a row being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        onBind(position, mData.get(position), holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never runs and mData.get is never
        // reached.
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
