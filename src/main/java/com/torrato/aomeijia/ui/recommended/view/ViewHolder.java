package com.torrato.aomeijia.ui.recommended.view;

import android.view.View;

/**
 * Holder of one banner page; finds child views by id like the list rows' holder.
 */
public class ViewHolder extends com.torrato.aomeijia.ui.recommended.base.util.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
