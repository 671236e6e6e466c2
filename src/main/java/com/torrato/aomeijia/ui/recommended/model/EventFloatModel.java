/*
 * Holds one public flag, false until assigned.
 */
package com.torrato.aomeijia.ui.recommended.model;

public class EventFloatModel {

    /**
     * 刷新的状态 true代表下拉，false代表上拉
     */
    public boolean isRefresh;

}
