package com.torrato.aomeijia.ui.lgoin.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The country pickers' name of {@link com.torrato.aomeijia.ui.domyself.ViewPagerIndicator}, used
 * with text tabs.
 */
public class ViewPagerIndicator extends com.torrato.aomeijia.ui.domyself.ViewPagerIndicator {

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
