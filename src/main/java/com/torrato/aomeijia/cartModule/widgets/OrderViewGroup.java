package com.torrato.aomeijia.cartModule.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * The spec tags of an ordered goods line: laid out like {@link GoodsViewGroup}, shown only.
 */
public class OrderViewGroup extends GoodsViewGroup {

    public OrderViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addItemViews(ArrayList<String> texts, String mode) {
        super.addItemViews(texts, mode);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(false);
        }
    }
}
