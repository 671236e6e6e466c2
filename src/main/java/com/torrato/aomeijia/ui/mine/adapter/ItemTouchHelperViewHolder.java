/*
 * Callbacks a ViewHolder gets when a drag on it starts and ends.
 */
package com.torrato.aomeijia.ui.mine.adapter;

public interface ItemTouchHelperViewHolder {
    /**
     * 实现了这个接口的ViewHolder可以在拖动状态变化时做可视化改变。
     * 当一个项目被选中并拖动时，将调用onItemSelected()
     * 当事件完成并且视图现在处于空闲状态时，将调用onItemClear()。
     */


    void onItemSelected();


    void onItemClear();
}
