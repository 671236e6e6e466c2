/*
 * Lays its children side by side in one row: the first is measured to the full width and the rest
 * at their natural width, so they sit off to the right. Horizontal drags are intercepted from the
 * children and turned into a scrollX between 0 and the second child's width. On release the row
 * snaps fully open or shut. The touch fields carry state from the down event through the moves to
 * the release.
 */
package com.torrato.aomeijia.ui.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose second child (its delete buttons) lies to the right of the first (the row) and
 * is revealed by swiping the row left. Let go past half the buttons' width it stays open, else it
 * closes; the listener hears either.
 */
public class SwipeLayout extends ViewGroup {
    private final int touchSlop;
    /**
     * The down position, used only to tell a sideways drag from a tap or a vertical scroll.
     */
    private float downX;
    private float downY;
    /**
     * The previous x, so each move scrolls the row by just its own step.
     */
    private float lastX;
    private boolean dragging;
    private OnSlideDeleteListener onSlideDeleteListener;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDeleteListener(OnSlideDeleteListener listener) {
        onSlideDeleteListener = listener;
    }

    /** Hides the delete buttons again. */
    public void isShowDelete() {
        scrollTo(0, 0);
    }

    /**
     * Only the second child counts; with fewer than two children the width is 0 and the row cannot
     * open.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Each child's height follows its own layout height against the parent's spec, and the
            // row takes the tallest child.
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child spans the full height; scrolling, not a new layout, moves the buttons
            // into view.
            child.layout(x, 0, x + child.getMeasuredWidth(), b - t);
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // A drag starts only when the finger moves past the touch slop and more sideways
                // than up or down: with a slop of 8, dx 20 and dy 5 starts a drag, while dx 20 and
                // dy 25 leaves the gesture to the list.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Keeps the enclosing list from taking the gesture over once this row owns it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers x and raises the scroll: with scroll 10, last x
                // 200 and current x 190, the new scroll is 20.
                int scroll = (int) (getScrollX() + lastX - ev.getX());
                // Clamped so that the row never slides right of its resting place or further left
                // than the buttons' width.
                scrollTo(Math.max(0, Math.min(menuWidth(), scroll)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Opens only past half: with buttons 160px wide, a scroll of 81 opens the row and
                // a scroll of 80 closes it.
                boolean open = menuWidth() > 0 && getScrollX() > menuWidth() / 2;
                scrollTo(open ? menuWidth() : 0, 0);
                // Called on every release this view handles, even when nothing moved.
                if (onSlideDeleteListener != null) {
                    if (open) {
                        onSlideDeleteListener.onOpen(this);
                    } else {
                        onSlideDeleteListener.onClose(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnSlideDeleteListener {
        void onOpen(SwipeLayout slideDelete);

        void onClose(SwipeLayout slideDelete);
    }
}
