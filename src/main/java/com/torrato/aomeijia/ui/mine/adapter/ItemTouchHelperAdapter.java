package com.torrato.aomeijia.ui.mine.adapter;

/**
 * Callbacks for dragging a row to a new place and swiping it away.
 */
public interface ItemTouchHelperAdapter {

    /**
     * 条目被拖动到列表的新位置时调用
     *
     * @param fromPosition 拖动视图的起始位置。
     * @param toPosition   拖动视图的目标位置。
     * @return true如果拖动成功, false否则
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 条目被滑出移除时调用
     * @param position 被移除条目的位置。
     */
    void onItemDismiss(int position);
}
