package com.lorvato.pickerview.listener;

/**
 * 滑动停止的监听接口.
 */
public interface OnItemSelectedListener {

    /**
     * 选定之后的回调
     *
     * @param index 选定项的索引值
     */
    void onItemSelected(int index);

}
