package com.torrato.aomeijia.ui.recommended;

import android.content.Context;
import android.util.AttributeSet;

import com.torrato.aomeijia.ui.recommended.view.SquareRelativeLayout;

/**
 * The square frame of a video player, as tall as it is wide.
 */
public class SquareVideoRelativeLayout extends SquareRelativeLayout {

    public SquareVideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
