package com.torrato.aomeijia.ui.recommended.view.stickyScroller;

import android.view.View;

/**
 * Keeps a header inside the scrolled content stuck to the top of the StickyScrollView. The header
 * sits at the top of the content, over a placeholder of its height; it follows the placeholder
 * while that is in view and stays at the top once the placeholder has scrolled past.
 */
public class StickyScrollViewCallbacks {

    private final View stickyView;
    private final View placeholderView;
    private final StickyScrollView scrollView;

    public StickyScrollViewCallbacks(View stickyView, View placeholderView, StickyScrollView scrollView) {
        this.stickyView = stickyView;
        this.placeholderView = placeholderView;
        this.scrollView = scrollView;
    }

    public void onScrollChanged() {
        stickyView.setTranslationY(Math.max(placeholderView.getTop(), scrollView.getScrollY()));
    }
}
