/*
 * Wraps one public refresh flag, set at construction and reassignable afterward.
 */
package com.torrato.aomeijia.ui.recommended.model;

public class HideLoadingModel {


    /**
     * 刷新的状态 true代表下拉，false代表上拉
     */
    public boolean isRefresh;

    public HideLoadingModel(boolean isRefresh) {
        this.isRefresh = isRefresh;

    }


}
