package foundation.widget.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A layout around one scrolling view (the target) that refreshes on a pull down and loads more on a push
 * up. Pulling down while the target is at its top brings a header in; let go once the header is fully in
 * and the layout starts refreshing: {@link OnPullRefreshListener#onRefresh()} and
 * {@link OnRefreshListener#onRefresh(Direction)} with {@link Direction#TOP}. Pushing up while the target is
 * at its bottom does the same with a footer: {@link OnPushLoadMoreListener#onLoadMore()} and
 * {@link Direction#BOTTOM}. The header or footer stays until {@link #setRefreshing(boolean)} false (or
 * {@link #setLoadMore(boolean)} false for the footer). {@link #setDirection(Direction)} chooses which
 * gestures work (pull only by default; setting a load-more listener adds the push).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public enum Direction {
        TOP, BOTTOM, BOTH
    }

    public interface OnRefreshListener {
        void onRefresh(Direction direction);
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        /** How far the header is pulled in, in pixels. */
        void onPullDistance(int distance);

        /** Whether letting go now would refresh. */
        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        /** How far the footer is pushed in, in pixels. */
        void onPushDistance(int distance);

        /** Whether letting go now would load more. */
        void onPushEnable(boolean enable);
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_HEIGHT_DP = 50;
    private static final int NONE = 0;
    private static final int PULL = 1;
    private static final int PUSH = 2;

    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private final int touchSlop;
    private final int defaultHeight;

    private Direction direction = Direction.TOP;
    private OnRefreshListener onRefreshListener;
    private OnPullRefreshListener onPullRefreshListener;
    private OnPushLoadMoreListener onPushLoadMoreListener;
    private boolean targetScrollWithLayout = true;

    private boolean refreshing;
    private boolean loadingMore;
    private int pullOffset;
    private int pushOffset;
    private int dragMode = NONE;
    private float downY;
    /** The last enable state told to the listeners during a drag; null before the first move. */
    private Boolean lastEnable;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeight = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        headerContainer.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        footerContainer.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        headerContainer.setMinimumHeight(defaultHeight);
        footerContainer.setMinimumHeight(defaultHeight);
        addView(headerContainer);
        addView(footerContainer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // header and footer are drawn over the content
        bringChildToFront(headerContainer);
        bringChildToFront(footerContainer);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.onPullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.onPushLoadMoreListener = listener;
        if (listener != null && direction == Direction.TOP) {
            direction = Direction.BOTH;
        }
    }

    /** Puts view in the header in place of the default spinner. */
    public void setHeaderView(View view) {
        setInto(headerContainer, view);
    }

    /** Puts view in the footer in place of the default spinner. */
    public void setFooterView(View view) {
        setInto(footerContainer, view);
    }

    private static void setInto(FrameLayout container, View view) {
        container.removeAllViews();
        if (view != null) {
            container.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
    }

    public void setHeaderViewBackgroundColor(int color) {
        headerContainer.setBackgroundColor(color);
    }

    /** Whether the target moves along with the header and footer (else they slide over it). */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
        requestLayout();
    }

    /** True while refreshing or loading more. */
    public boolean isRefreshing() {
        return refreshing || loadingMore;
    }

    /**
     * true shows the header as refreshing without telling the listeners; false ends a refresh and a
     * load-more and hides header and footer.
     */
    public void setRefreshing(boolean refresh) {
        if (refresh) {
            refreshing = true;
            setPullOffset(headerHeight());
        } else {
            refreshing = false;
            loadingMore = false;
            setPullOffset(0);
            setPushOffset(0);
        }
    }

    /** true shows the footer as loading without telling the listeners; false ends the load and hides it. */
    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        setPushOffset(loadMore ? footerHeight() : 0);
    }

    private int headerHeight() {
        int h = headerContainer.getMeasuredHeight();
        return h > 0 ? h : defaultHeight;
    }

    private int footerHeight() {
        int h = footerContainer.getMeasuredHeight();
        return h > 0 ? h : defaultHeight;
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != footerContainer) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull() {
        return direction != Direction.BOTTOM;
    }

    private boolean canPush() {
        return direction != Direction.TOP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View target = getTarget();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && target != null) {
            // in a scroll view the layout is as tall as its target
            target.measure(MeasureSpec.makeMeasureSpec(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec)
                    - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(target.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerContainer || child == footerContainer) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int shift = targetScrollWithLayout ? pullOffset - pushOffset : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerContainer) {
                int h = child.getMeasuredHeight();
                child.layout(left, top + pullOffset - h, left + width, top + pullOffset);
            } else if (child == footerContainer) {
                int h = child.getMeasuredHeight();
                child.layout(left, top + height - pushOffset, left + width, top + height - pushOffset + h);
            } else {
                child.layout(left, top + shift, left + width, top + shift + height);
            }
        }
    }

    private void setPullOffset(int offset) {
        pullOffset = offset;
        requestLayout();
        if (dragMode == PULL && onPullRefreshListener != null) {
            onPullRefreshListener.onPullDistance(offset);
            boolean enable = offset >= headerHeight();
            if (lastEnable == null || lastEnable != enable) {
                lastEnable = enable;
                onPullRefreshListener.onPullEnable(enable);
            }
        }
    }

    private void setPushOffset(int offset) {
        pushOffset = offset;
        requestLayout();
        if (dragMode == PUSH && onPushLoadMoreListener != null) {
            onPushLoadMoreListener.onPushDistance(offset);
            boolean enable = offset >= footerHeight();
            if (lastEnable == null || lastEnable != enable) {
                lastEnable = enable;
                onPushLoadMoreListener.onPushEnable(enable);
            }
        }
    }

    /** Starts a drag when the finger has moved dy from where it went down and the target allows it. */
    private void startDragIfAllowed(float dy) {
        View target = getTarget();
        if (target == null || refreshing || loadingMore) {
            return;
        }
        if (dy > touchSlop && canPull() && !target.canScrollVertically(-1)) {
            dragMode = PULL;
            lastEnable = null;
        } else if (dy < -touchSlop && canPush() && !target.canScrollVertically(1)) {
            dragMode = PUSH;
            lastEnable = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) {
                    startDragIfAllowed(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                break;
            default:
                break;
        }
        return dragMode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dragMode == NONE) {
                    startDragIfAllowed(dy);
                }
                if (dragMode == PULL) {
                    setPullOffset(Math.max(0, (int) (dy * DRAG_RATE)));
                } else if (dragMode == PUSH) {
                    setPushOffset(Math.max(0, (int) (-dy * DRAG_RATE)));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int mode = dragMode;
                if (mode == PULL) {
                    if (released && pullOffset >= headerHeight()) {
                        refreshing = true;
                        setPullOffset(headerHeight());
                        dragMode = NONE;
                        if (onPullRefreshListener != null) {
                            onPullRefreshListener.onRefresh();
                        }
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(Direction.TOP);
                        }
                    } else {
                        setPullOffset(0);
                    }
                } else if (mode == PUSH) {
                    if (released && pushOffset >= footerHeight()) {
                        loadingMore = true;
                        setPushOffset(footerHeight());
                        dragMode = NONE;
                        if (onPushLoadMoreListener != null) {
                            onPushLoadMoreListener.onLoadMore();
                        }
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(Direction.BOTTOM);
                        }
                    } else {
                        setPushOffset(0);
                    }
                }
                dragMode = NONE;
                return true;
            }
            default:
                return true;
        }
    }
}
