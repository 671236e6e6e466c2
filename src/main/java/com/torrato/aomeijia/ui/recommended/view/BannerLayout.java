/*
 * The pager is created in code and fills the frame, and the dot row is pinned bottom-centre over
 * it. The adapter's getRealCount and getRealPosition drive both the dots and the listener
 * callbacks. The turn runnable, posted on this view, is the only timer: startAutoScroll arms it,
 * touches pause and re-arm it, and detaching from the window cancels it.
 */
package com.torrato.aomeijia.ui.recommended.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * An advert banner: a looping pager that turns by itself, with a row of dots for the items. A
 * touch holds the turning until the finger lifts.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Milliseconds between automatic turns, and also the wait after a finger lifts before turning
     * resumes.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final GestureDetector tapDetector;
    private RecyclingUnlimitedPagerAdapter adapter;
    private BannerItemListener bannerItemListener;
    /**
     * Set by startAutoScroll and never cleared, so touches and reattachment restart the turning
     * only after it has been started once.
     */
    private boolean autoScroll;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the page does not move, but the runnable still reposts itself,
            // so turning begins on its own once more items arrive.
            if (adapter != null && adapter.getRealCount() > 1) {
                // Steps one page forward with animation and relies on the looping adapter to keep
                // going past the last item.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position is mapped to a list index before use, so the dots and the
                // listener see 0 to count-1.
                int real = adapter.getRealPosition(position);
                selectDot(real);
                if (bannerItemListener != null) {
                    bannerItemListener.onPageSelected(real);
                }
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Reports the current page's item on a tap; returning false leaves the touch
                // unconsumed, so the pager still receives the gesture.
                if (bannerItemListener != null && adapter != null && adapter.getRealCount() > 0) {
                    bannerItemListener.onItemClick(adapter.getRealPosition(viewPager.getCurrentItem()));
                }
                return false;
            }
        });
    }

    public void setBannerItemListener(BannerItemListener bannerItemListener) {
        this.bannerItemListener = bannerItemListener;
    }

    public ViewPager getAutoScrollViewPager() {
        return viewPager;
    }

    public void setAdapter(RecyclingUnlimitedPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // Every data change rebuilds the dots, and the notify that follows builds them for the
        // first data.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildDots();
            }
        });
        adapter.notifyDataSetChanged();
    }

    public BannerLayout showIndicator(boolean show) {
        indicator.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing before posting keeps at most one pending turn, so repeated calls never speed up
        // the rate.
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the children do, so a tap on any page is noticed
        // even over child views.
        tapDetector.onTouchEvent(ev);
        if (autoScroll) {
            int action = ev.getActionMasked();
            // Down cancels the pending turn so the page does not move under the finger; up or
            // cancel schedules a full interval counted from the release.
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                postDelayed(turn, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the runnable from running and holding the view while detached;
        // autoScroll stays set, so reattaching restarts the turning.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    private void buildDots() {
        indicator.removeAllViews();
        int count = adapter.getRealCount();
        // With fewer than two items the dot row stays empty, which also covers an empty adapter.
        if (count < 2) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Each dot is 6dp square with 3dp on each side, so 12dp per dot; at density 2.0 that
            // is a 12px dot with 6px margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        // New dots have no background, so the current item is highlighted right after the rebuild.
        selectDot(adapter.getRealPosition(viewPager.getCurrentItem()));
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are white at alpha 0x80, about half.
            shape.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackgroundDrawable(shape);
        }
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 3dp at density 1.5 is 4.5 +
        // 0.5 = 5.0, so 5px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface BannerItemListener {
        /**
         * position is the item's index in the adapter's list.
         */
        void onItemClick(int position);

        /**
         * Called with the list index every time a page is selected, including by automatic turns.
         */
        void onPageSelected(int position);
    }
}
