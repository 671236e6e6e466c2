/*
 * Adds nothing of its own: the inflation constructor hands the context and attributes to
 * ExpandableTextView, whose behaviour is used unchanged.
 */
package com.torrato.aomeijia.ui.expression.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torrato.aomeijia.ui.recommended.view.ExpandableTextView;

/**
 * The expression screens' name of {@link ExpandableTextView}.
 */
public class ExpandTextView extends ExpandableTextView {

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
