package com.torrato.aomeijia.ui.recommended.view.stickyScroller;

import android.view.ViewTreeObserver;

/**
 * Places the sticky header again after every layout pass, when the placeholder may have moved.
 */
public class StickyScrollViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final StickyScrollViewCallbacks callbacks;

    public StickyScrollViewGlobalLayoutListener(StickyScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onGlobalLayout() {
        callbacks.onScrollChanged();
    }
}
