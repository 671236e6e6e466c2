/*
 * Adds no behaviour of its own; both constructors pass straight to the foundation widget, so it
 * can be made from code or inflated from XML.
 */
package com.torrato.aomeijia.ui.castle.horizontalListView;

import android.content.Context;
import android.util.AttributeSet;

/** This package's name for {@link com.torrato.aomeijia.foundation.widgets.MyListView}. */
public class MyListView extends com.torrato.aomeijia.foundation.widgets.MyListView {
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
