package com.torrato.aomeijia.ui.emojis.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torrato.aomeijia.ui.recommended.view.ExpandableTextView;

/**
 * The older emoticon screens' name of {@link ExpandableTextView}.
 */
public class ExpandTextView extends ExpandableTextView {

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
