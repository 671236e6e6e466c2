package com.lorvato.pickerview.adapter;

/**
 * Interface for a Wheel adapter.<br>
 * 滚轮适配器接口.
 */
public interface WheelAdapter<T> {

    /**
     * Valid indexes for getItem run from 0 to getItemsCount() minus one.
     */
    int getItemsCount();

    T getItem(int index);

    int indexOf(T t);
}
