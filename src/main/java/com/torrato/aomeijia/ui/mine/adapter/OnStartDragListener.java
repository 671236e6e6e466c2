/*
 * Lets a holder ask for a drag to start on its RecyclerView row.
 */
package com.torrato.aomeijia.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    /**
     * 请求开始拖动。
     * @param viewHolder 要拖动的ViewHolder。
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
