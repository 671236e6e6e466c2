/*
 * Adds nothing beyond the two constructors, which pass straight through to the foundation
 * SuperSwipeRefreshLayout so that layouts can name it under this package.
 */
package com.torrato.aomeijia.ui.recommended.view.superRefreshView;

import android.content.Context;
import android.util.AttributeSet;

/** This package's name for {@link foundation.widget.swiperefresh.SuperSwipeRefreshLayout}. */
public class SuperSwipeRefreshLayout extends foundation.widget.swiperefresh.SuperSwipeRefreshLayout {
    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
