/*
 * Lays out adapter views side by side from a single scroll offset, keeping only the views that
 * cover the visible width and reusing one removed view. Touches reach the children first, and then
 * a gesture detector turns drags into offset changes, flings into a Scroller run and taps into
 * item clicks. Every offset change only requests a layout; onLayout clamps the offset to the
 * list's ends, calls fill to trim and grow the row of children, and places them. A data change or
 * a new adapter drops all children so the next layout rebuilds them from position 0.
 */
package com.torrato.aomeijia.ui.domyself;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out left to right that scrolls sideways, with flinging. Item views are made for the
 * items in view only, and those that leave are reused. A tap on an item goes to the item click
 * listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /** Pixels scrolled from the start of the list. */
    private int offset;
    /** Adapter position of the first child, and the left edge of that child within the list. */
    private int firstPosition;
    private int firstLeft;
    /**
     * At most one view removed by fill, handed to the adapter as convertView on the next obtain
     * call and then cleared.
     */
    private View recycled;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A content change keeps the offset; the next fill adds views from position 0 up to
            // the old offset plus the width, and onLayout clamps the offset if the list got
            // shorter.
            resetChildren();
        }

        @Override
        public void onInvalidated() {
            offset = 0;
            resetChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling as soon as a finger goes down; returning true keeps the
                // detector reporting the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Once a drag is seen, ancestors stop intercepting, so a surrounding scroll view
                // cannot take the gesture over.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the previous x minus the new x, so a finger moving left gives a
                // positive value and raises the offset.
                scrollBy((int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings from the current offset with the velocity negated, so a leftward fling
                // raises the offset; the range has no upper bound, and onLayout stops the scroller
                // at the end of the list.
                scroller.fling(offset, 0, (int) -velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Finds the child whose horizontal span holds the tap; children are in adapter
                // order, so its position is firstPosition plus its index.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = firstPosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so changes in the old adapter no
        // longer reset this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        offset = 0;
        resetChildren();
    }

    @Override
    public View getSelectedView() {
        // No selection is kept, so there is no selected view and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void resetChildren() {
        // Drops every child and the recycled view, since they belong to the old data; positions
        // restart at 0 and the offset is left to the caller.
        removeAllViewsInLayout();
        recycled = null;
        firstPosition = 0;
        firstLeft = 0;
        requestLayout();
        invalidate();
    }

    private void scrollBy(int dx) {
        // Only moves the offset; the children follow on the next layout.
        offset += dx;
        requestLayout();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; each fling step copies the scroller's x into the offset, lays out
        // again and asks for another frame until the scroller ends.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
            requestLayout();
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first through the normal dispatch; the gesture detector then sees
        // every event as well, so a drag that starts on a child still scrolls the list.
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Child views keep their own touches; the list scrolls from the gesture detector above.
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        // Clamps a drag or fling past the start, e.g. an offset of -30 becomes 0.
        offset = Math.max(0, offset);
        fill(width, height);
        // Stop at the end of the list.
        if (firstPosition + getChildCount() >= adapter.getCount() && rightEdge() - offset < width) {
            // Pulls the offset back so the last item's right edge meets the view's right side,
            // e.g. items totalling 1000 px in a 400 px view allow an offset of at most 600, and a
            // list narrower than the view stays at 0; fill runs again because the smaller offset
            // may need items on the left.
            offset = Math.max(0, rightEdge() - width);
            scroller.forceFinished(true);
            fill(width, height);
        }
        // firstLeft is in list coordinates, so subtracting the offset gives the first child's
        // on-screen x; each next child starts where the previous one ended.
        int x = firstLeft - offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Removes the children scrolled out on either side and adds those scrolled in.
     */
    private void fill(int width, int height) {
        // Drops children whose right edge is at or left of the offset, moving firstLeft past each
        // one; e.g. with firstLeft 0, a first child 200 px wide and offset 250, that child goes,
        // firstLeft becomes 200 and firstPosition 1.
        while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() <= offset) {
            firstLeft += getChildAt(0).getMeasuredWidth();
            recycled = getChildAt(0);
            removeViewInLayout(recycled);
            firstPosition++;
        }
        // Drops trailing children that start at or past the right side of the view; each removal
        // replaces recycled, so one view is kept at most.
        while (getChildCount() > 0 && rightEdge() - getChildAt(getChildCount() - 1).getMeasuredWidth() >= offset + width) {
            recycled = getChildAt(getChildCount() - 1);
            removeViewInLayout(recycled);
        }
        // Adds items before the first child while a gap shows at the left, moving firstLeft back
        // by each new child's width.
        while (firstPosition > 0 && firstLeft > offset) {
            View child = obtain(firstPosition - 1, height);
            addViewInLayout(child, 0, child.getLayoutParams(), true);
            firstPosition--;
            firstLeft -= child.getMeasuredWidth();
        }
        // Appends items while the row ends before the right side of the view and the adapter has
        // more.
        while (firstPosition + getChildCount() < adapter.getCount() && rightEdge() < offset + width) {
            View child = obtain(firstPosition + getChildCount(), height);
            addViewInLayout(child, -1, child.getLayoutParams(), true);
        }
    }

    private int rightEdge() {
        // List x of the row's right edge: firstLeft plus every child's measured width, or just
        // firstLeft when there are no children.
        int edge = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            edge += getChildAt(i).getMeasuredWidth();
        }
        return edge;
    }

    private View obtain(int position, int height) {
        // The kept view, if any, is passed as convertView and then forgotten, so it is offered
        // only once.
        View child = adapter.getView(position, recycled, this);
        recycled = null;
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Views without params default to their own width and the list's height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
        }
        // A positive width or height is used exactly; otherwise the width is unconstrained so the
        // view picks it, and the height is the list's height, exact for MATCH_PARENT and an upper
        // bound otherwise.
        child.measure(params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(height, params.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
        return child;
    }
}
