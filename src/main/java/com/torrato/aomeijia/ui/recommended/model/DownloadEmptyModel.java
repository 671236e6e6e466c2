/*
 * Carries one boolean flag, given at construction and changeable later through its setter.
 */
package com.torrato.aomeijia.ui.recommended.model;

public class DownloadEmptyModel {
    private boolean isrefresh;


    public DownloadEmptyModel(boolean isrefresh) {
        this.isrefresh = isrefresh;

    }

    public boolean isrefresh() {
        return isrefresh;
    }

    public void setIsrefresh(boolean isrefresh) {
        this.isrefresh = isrefresh;
    }
}
