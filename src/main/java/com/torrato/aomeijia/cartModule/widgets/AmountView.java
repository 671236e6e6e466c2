package com.torrato.aomeijia.cartModule.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shop's name of {@link com.torrato.aomeijia.ui.mine.mengde.AmountView}, which also takes the
 * stock as its limit.
 */
public class AmountView extends com.torrato.aomeijia.ui.mine.mengde.AmountView {

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from 1 up to storage (none in stock: stays at 0), starting at 1.
     */
    public void setGoods_storage(int storage) {
        int limit = Math.max(0, storage);
        setMax(limit);
        setMin(Math.min(1, limit));
        setCurrent(Math.min(1, limit));
    }
}
