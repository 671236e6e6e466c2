// Stand-in for pull-to-refresh's PullToRefreshBase: a vertical layout of a header label, the wrapped
// view and a footer label. Pulling down at the top (or up at the bottom) past a threshold and letting
// go starts a refresh, which ends with onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Unlike the library's Mode, there is no value for pulling from the end alone or for manual
     * refresh only; the footer can be reached only under BOTH.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private final int mTouchSlop;
    private final int mThreshold;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mLaidOut;
    private boolean mScrollingWhileRefreshing;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mPullingFromStart;
    private float mInitialY;
    private float mPullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (64 * getResources().getDisplayMetrics().density);
        mHeader = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新…");
        mFooter = new LoadingLayout(context, "上拉加载", "松开加载", "正在加载…");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLaidOut = true;
    }

    /** Children given later (such as those of the XML element) go into the wrapped view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mLaidOut) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    /** Makes the wrapped view; attrs are the wrapper's own XML attributes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its very start, so that a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its very end, so that a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        mScrollingWhileRefreshing = allowScrollingWhileRefreshing;
    }

    /** The labels are the only indicator shown, so there is nothing more to turn on or off. */
    public void setShowIndicator(boolean showIndicator) {
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                // Label changes here are only stored and appear at the next pull or refresh,
                // whereas the library's proxy also updates a header already on screen.
                if (includeStart) mHeader.pullLabel = label;
                if (includeEnd) mFooter.pullLabel = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) mHeader.refreshingLabel = label;
                if (includeEnd) mFooter.refreshingLabel = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) mHeader.releaseLabel = label;
                if (includeEnd) mFooter.releaseLabel = label;
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                // The drawable goes to the left of the label text, in place of the library's
                // separate icon image.
                if (includeStart) mHeader.setDrawable(drawable);
                if (includeEnd) mFooter.setDrawable(drawable);
            }
        };
    }

    /**
     * The labels vanish at once, with no scroll-back animation as in the library, and this hides
     * them even when no refresh is running.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.hide();
        mFooter.hide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            // While refreshing, touches reach the wrapped view only if scrolling is allowed then.
            return mRefreshing && !mScrollingWhileRefreshing;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                if (dy > mTouchSlop && isReadyForPullStart()) {
                    mPullingFromStart = true;
                    mBeingDragged = true;
                } else if (dy < -mTouchSlop && mMode == Mode.BOTH && isReadyForPullEnd()) {
                    mPullingFromStart = false;
                    mBeingDragged = true;
                }
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBeingDragged) {
            return super.onTouchEvent(event);
        }
        LoadingLayout layout = mPullingFromStart ? mHeader : mFooter;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mPullDistance = Math.abs(event.getY() - mInitialY) / FRICTION;
                // Only the label appears and changes; the library instead scrolls the whole view
                // with the finger, so the header slides in by the pull distance.
                layout.show(mPullDistance >= mThreshold ? layout.releaseLabel : layout.pullLabel);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mPullDistance >= mThreshold) {
                    mRefreshing = true;
                    layout.show(layout.refreshingLabel);
                    callRefreshListener();
                } else {
                    layout.hide();
                }
                mPullDistance = 0;
                return true;
            default:
                return true;
        }
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mPullingFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** A header or footer: one label (with an optional icon), hidden until a pull. */
    private static class LoadingLayout {
        final TextView view;
        CharSequence pullLabel;
        CharSequence releaseLabel;
        CharSequence refreshingLabel;

        LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            view = new TextView(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setVisibility(GONE);
            pullLabel = pull;
            releaseLabel = release;
            refreshingLabel = refreshing;
        }

        void setDrawable(Drawable drawable) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        void show(CharSequence label) {
            view.setText(label);
            view.setVisibility(VISIBLE);
        }

        void hide() {
            view.setVisibility(GONE);
        }
    }
}
