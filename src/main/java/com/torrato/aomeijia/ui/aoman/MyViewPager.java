package com.torrato.aomeijia.ui.aoman;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that keeps a sideways drag that starts on it, so a pager around it never takes the
 * gesture over at an edge (moving the outer pager is left to the page-change listeners). A drag
 * that turns out vertical is given back to the parents, e.g. for pull-to-refresh.
 */
public class MyViewPager extends ViewPager {

    private final int touchSlop;
    private float downX, downY;
    private boolean decided;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    decided = false;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (!decided && (dx > touchSlop || dy > touchSlop)) {
                        decided = true;
                        if (dy > dx) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
