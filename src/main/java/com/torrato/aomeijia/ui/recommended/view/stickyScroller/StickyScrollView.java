package com.torrato.aomeijia.ui.recommended.view.stickyScroller;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view that tells its callbacks each time it scrolls. Nested scrolling, so the lists inside lay out
 * all their rows.
 */
public class StickyScrollView extends NestedScrollView {

    private final List<StickyScrollViewCallbacks> callbacks = new ArrayList<>();

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallbacks(StickyScrollViewCallbacks callback) {
        callbacks.add(callback);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (StickyScrollViewCallbacks callback : callbacks) {
            callback.onScrollChanged();
        }
    }
}
