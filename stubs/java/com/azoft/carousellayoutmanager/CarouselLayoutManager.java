// Stand-in for the carousel LayoutManager: items of one size in a row (or column) centred on the
// current item, optionally wrapping around; a PostLayoutListener scales and moves each item by its
// distance from the centre, and listeners hear when the centred item changes.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public interface PostLayoutListener {
        ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    private final int mOrientation;
    private final boolean mCircleLayout;
    private final List<OnCenterItemSelectionListener> mSelectionListeners = new ArrayList<>();
    private PostLayoutListener mPostLayoutListener;
    /** How far the strip has scrolled, in pixels: item i is centred when it is i times the item size. */
    private int mScrollOffset;
    private int mItemSize;
    private int mCenterItemPosition = RecyclerView.NO_POSITION;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        mSelectionListeners.add(listener);
    }

    /** The adapter position of the centred item, or -1 when there are no items. */
    public int getCenterItemPosition() {
        int count = getItemCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        int index = mItemSize == 0 ? 0 : Math.round((float) mScrollOffset / mItemSize);
        return ((index % count) + count) % count;
    }

    /** How far to scroll, in pixels, to bring the nearest item to the exact centre. */
    int getOffsetCenterView() {
        if (mItemSize == 0) {
            return 0;
        }
        return Math.round((float) mScrollOffset / mItemSize) * mItemSize - mScrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        // A negative position is clamped to the first item at the next layout in this stub, unlike
        // the library, which throws an IllegalArgumentException.
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int distance = position * mItemSize - mScrollOffset;
        if (mOrientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            notifyCenterItem();
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        mItemSize = mOrientation == HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        detachAndScrapView(first, recycler);
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mScrollOffset = Math.min(Math.max(mPendingPosition, 0), count - 1) * mItemSize;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mScrollOffset = clampOffset(mScrollOffset, count);
        fill(recycler, count);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || mItemSize == 0) {
            return 0;
        }
        int target = clampOffset(mScrollOffset + delta, count);
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        fill(recycler, count);
        return consumed;
    }

    private int clampOffset(int offset, int count) {
        if (mCircleLayout) {
            return offset;
        }
        return Math.min(Math.max(offset, 0), (count - 1) * mItemSize);
    }

    /** Lays out every item that reaches into the view, centred at its distance from the current offset. */
    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        if (mItemSize <= 0) {
            return;
        }
        int extent = mOrientation == HORIZONTAL ? getWidth() : getHeight();
        int center = mOrientation == HORIZONTAL
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int reach = extent / 2 / mItemSize + 1;
        int centerIndex = Math.round((float) mScrollOffset / mItemSize);
        int firstIndex = centerIndex - reach;
        int lastIndex = centerIndex + reach;
        if (mCircleLayout) {
            // Each item at most once, however few there are.
            firstIndex = centerIndex - Math.min(reach, (count - 1) / 2);
            lastIndex = centerIndex + Math.min(reach, count / 2);
        } else {
            firstIndex = Math.max(firstIndex, 0);
            lastIndex = Math.min(lastIndex, count - 1);
        }
        for (int index = firstIndex; index <= lastIndex; index++) {
            int position = ((index % count) + count) % count;
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // In this stub each step from the centre moves an item one whole item size. The
            // library spaces items along a curve bounded by the free width, so the side items
            // overlap.
            int shift = index * mItemSize - mScrollOffset;
            int left;
            int top;
            if (mOrientation == HORIZONTAL) {
                left = center + shift - width / 2;
                top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            } else {
                left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
                top = center + shift - height / 2;
            }
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            if (mPostLayoutListener != null) {
                ItemTransformation t = mPostLayoutListener.transformChild(child, (float) shift / mItemSize, mOrientation);
                child.setScaleX(t.mScaleX);
                child.setScaleY(t.mScaleY);
                child.setTranslationX(t.mTranslationX);
                child.setTranslationY(t.mTranslationY);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        notifyCenterItem();
    }

    private void notifyCenterItem() {
        final int position = getCenterItemPosition();
        if (position == mCenterItemPosition) {
            return;
        }
        mCenterItemPosition = position;
        // Told after the layout pass, so that listeners may change the adapter.
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                for (OnCenterItemSelectionListener listener : new ArrayList<>(mSelectionListeners)) {
                    listener.onCenterItemChanged(position);
                }
            }
        });
    }
}
