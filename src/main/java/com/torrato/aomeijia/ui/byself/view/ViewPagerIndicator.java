/*
 * Adds nothing to the domyself indicator, so layouts and code that use the byself package name get
 * the same widget.
 */
package com.torrato.aomeijia.ui.byself.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older editor's name of {@link com.torrato.aomeijia.ui.domyself.ViewPagerIndicator}.
 */
public class ViewPagerIndicator extends com.torrato.aomeijia.ui.domyself.ViewPagerIndicator {

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
