package com.torrato.aomeijia.ui.recommended.base.util;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one list row that finds each child view by id once and keeps it for later binds.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The child with this id (the row itself when the id is its own), or null when the row has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T bind(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) bind(viewId)).setText(text);
    }

    public void setVisibility(int viewId, int visibility) {
        bind(viewId).setVisibility(visibility);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        bind(viewId).setOnClickListener(listener);
    }
}
