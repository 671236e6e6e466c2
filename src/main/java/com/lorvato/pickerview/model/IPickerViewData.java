package com.lorvato.pickerview.model;

/**
 * This is PickerView item interface.
 */
public interface IPickerViewData {

    /**
     * 获取PickerView对应的item的文本.
     *
     * @return PickerView的文本
     */
    String getPickerViewText();

}
