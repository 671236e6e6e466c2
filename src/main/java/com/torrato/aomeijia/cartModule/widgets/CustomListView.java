/*
 * Turns two gestures into requests that fire once until the caller reports completion.
 * onTouchEvent records where a drag began at the top of the list and, on a release further down
 * than the threshold, calls the refresh listener. onScrollStateChanged calls the load-more
 * listener when scrolling stops with the last row visible. The refreshing and loadingMore flags
 * stay set until onRefreshComplete or onLoadMoreComplete, and a refresh in progress also blocks
 * load-more. Both features stay off until setCanRefresh and setCanLoadMore enable them.
 */
package com.torrato.aomeijia.cartModule.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down from its top and loads more when scrolled to its end.
 * Each asks its listener once and waits for onRefreshComplete / onLoadMoreComplete. The footer
 * line tells that more is loading; it adds no row position.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {
    private final int pullThreshold;
    private final TextView footer;
    private boolean canRefresh;
    private boolean canLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 64 dp in pixels, for example 128 px at density 2; a quarter of it, 16 dp, pads the
        // footer.
        pullThreshold = (int) (64 * getResources().getDisplayMetrics().density);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = pullThreshold / 4;
        footer.setPadding(padding, padding, padding, padding);
        footer.setText("加载中...");
        footer.setVisibility(GONE);
        // Not selectable and carries no data, but it still adds one to getCount, which the
        // load-more test allows for.
        addFooterView(footer, null, false);
        // Calls super directly so that this list receives its own scroll callbacks.
        super.setOnScrollListener(this);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    private boolean atTop() {
        // An empty list counts as at the top; otherwise the first row must be visible with its top
        // edge at or below the top padding.
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // -1 means no pull has started; a drag that begins lower down starts counting once
                // ACTION_MOVE finds the list at its top.
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && atTop()) {
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Distance is measured from where the list was first at its top: at density 2, a
                // release 150 px below that point passes the 128 px threshold.
                if (downY >= 0 && ev.getY() - downY > pullThreshold && canRefresh && !refreshing
                        && onRefreshListener != null) {
                    refreshing = true;
                    onRefreshListener.onRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        // Every event still reaches ListView, so normal scrolling goes on while the pull is
        // tracked.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a scroll by the user that stops at the end (the footer counts as the last row) asks
        // for more.
        if (scrollState == SCROLL_STATE_IDLE && canLoadMore && !loadingMore && !refreshing
                && onLoadMoreListener != null && getCount() > 1 && getLastVisiblePosition() >= getCount() - 1) {
            // getCount() > 1 requires at least one data row besides the footer: 10 rows plus the
            // footer give 11, and the end is reached once position 10 is visible.
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
