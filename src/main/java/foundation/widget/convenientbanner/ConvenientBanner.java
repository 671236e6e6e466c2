/*
 * Holds a ViewPager that fills the frame and a row of dots over its bottom centre. setPages gives
 * the pager a new adapter over the items and rebuilds the dots if their images were set earlier;
 * the pager's page-change listener then keeps the current dot lit. startTurning posts the turn
 * runnable on this view's queue, and it reposts itself after each step. Touch, detach and attach
 * cancel or restart it, each removing before posting, so at most one copy is pending. Calls may
 * come in either order: setPageIndicator before setPages makes no dots, and setPages makes them
 * later.
 */
package foundation.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages: {@code setPages(creator, items)} shows one page per item, each drawn by a
 * {@link Holder} from creator; a row of dots marks the current page, {@link #startTurning(long)} moves on
 * by itself (paused while touched) and a tap on a page is reported to the {@link OnItemClickListener}.
 */
public class ConvenientBanner extends FrameLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    /**
     * Starts empty and is never null, so getCount, the dot loop and turn all work before setPages
     * is called.
     */
    private List<?> items = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder> creator;
    private int[] indicatorRes;
    private OnItemClickListener onItemClickListener;
    /**
     * Nothing here sets turning back to false, so once started the banner resumes turning after a
     * touch or after being attached again.
     */
    private long turningTime;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages the chain stops without reposting; a later touch release
            // or attach starts it again.
            if (turning && items.size() > 1) {
                // Wraps round, e.g. with 3 items on page 2: (2 + 1) % 3 = 0, the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size());
                postDelayed(turn, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        // 8dp around the dot row, e.g. 16px at density 2.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /** Shows items, one page each, drawn by holders from creator. */
    public ConvenientBanner setPages(CBViewHolderCreator<? extends Holder> creator, List<?> items) {
        this.creator = creator;
        // A null list counts as empty, so the pager shows no pages.
        this.items = items == null ? new ArrayList<>() : items;
        viewPager.setAdapter(new BannerAdapter());
        // Rebuilds the dots because the page count may have changed.
        if (indicatorRes != null) {
            setPageIndicator(indicatorRes);
        }
        return this;
    }

    /** The dots under the pages: res[0] for the others, res[1] for the current page. */
    public ConvenientBanner setPageIndicator(int[] res) {
        indicatorRes = res;
        indicator.removeAllViews();
        dots.clear();
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicator.addView(dot);
            dots.add(dot);
        }
        // With fewer than two images set, showDot leaves the new dots blank.
        showDot(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /** Moves to the next page every time ms, from the last page back to the first. */
    public ConvenientBanner startTurning(long time) {
        // Removing first keeps a repeated call from running two chains at different speeds.
        removeCallbacks(turn);
        turningTime = time;
        turning = true;
        postDelayed(turn, time);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (turning) {
            int action = ev.getActionMasked();
            // A finger down stops the timer so the page does not move under it; up or cancel waits
            // a full interval from the release.
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turn);
                postDelayed(turn, turningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posts while detached; turning stays set so onAttachedToWindow restarts the chain.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turn);
            postDelayed(turn, turningTime);
        }
    }

    private void showDot(int position) {
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            // A position past the last dot lights none of them.
            dots.get(i).setImageResource(i == position ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets its own holder; the unchecked cast means the creator's holders must
            // accept the type of the items passed to setPages.
            Holder<Object> holder = (Holder<Object>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, items.get(position));
            // position is fixed per page, and the listener field is read at tap time, so a
            // listener set later also serves pages already built.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
