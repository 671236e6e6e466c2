package com.torrato.aomeijia.ui.recommended.view.stickyScroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView that tells its callbacks each time it scrolls.
 */
public class StickyScrollView extends ScrollView {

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
