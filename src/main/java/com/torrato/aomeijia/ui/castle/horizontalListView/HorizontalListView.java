/*
 * Adds nothing to the domyself list view, so the castle screens' layouts and code get the same
 * widget under this package name.
 */
package com.torrato.aomeijia.ui.castle.horizontalListView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The castle screens' name of {@link com.torrato.aomeijia.ui.domyself.HorizontalListView}.
 */
public class HorizontalListView extends com.torrato.aomeijia.ui.domyself.HorizontalListView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
