package com.lorvato.pickerview.listener;

/**
 * 消失的监听接口
 */
public interface OnDismissListener {

    /**
     * 消失的时候调用
     *
     * @param o
     */
    void onDismiss(Object o);

}
