/*
 * Adds nothing of its own: the inflation constructor passes the context and attributes on, and the
 * parent pager's behaviour is used unchanged.
 */
package com.torrato.aomeijia.ui.expression.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The expression screens' name of {@link com.torrato.aomeijia.ui.domyself.NoScrollViewPager}.
 */
public class NoScrollViewPager extends com.torrato.aomeijia.ui.domyself.NoScrollViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
