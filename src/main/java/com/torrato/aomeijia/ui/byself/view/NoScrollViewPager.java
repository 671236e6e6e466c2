/*
 * Adds nothing to the domyself pager, so layouts and code that use the byself package name get the
 * same widget.
 */
package com.torrato.aomeijia.ui.byself.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older editor's name of {@link com.torrato.aomeijia.ui.domyself.NoScrollViewPager}.
 */
public class NoScrollViewPager extends com.torrato.aomeijia.ui.domyself.NoScrollViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
