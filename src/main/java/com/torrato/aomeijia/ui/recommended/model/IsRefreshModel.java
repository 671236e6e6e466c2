/*
 * Holds one private boolean, set by the constructor and read through isrefresh(); there is no
 * no-argument constructor.
 */
package com.torrato.aomeijia.ui.recommended.model;

public class IsRefreshModel {
    private boolean isrefresh;


    public IsRefreshModel( boolean isrefresh) {
      this.isrefresh=isrefresh;

    }

    public boolean isrefresh() {
        return isrefresh;
    }

    public void setIsrefresh(boolean isrefresh) {
        this.isrefresh = isrefresh;
    }
}
