/*
 * Adds nothing to the foundation holder; it gives the domyself adapters a type of their own to
 * cast to.
 */
package com.torrato.aomeijia.ui.domyself;

import android.view.View;

/** This package's name for {@link foundation.base.adapter.CommonListAdapterViewHolder}. */
public class CommonListAdapterViewHolder extends foundation.base.adapter.CommonListAdapterViewHolder {
    public CommonListAdapterViewHolder(View convertView) {
        super(convertView);
    }
}
