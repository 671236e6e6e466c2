/*
 * Lays tabs out in a horizontal row, each a fixed share of the width, and keeps a bar and the
 * highlighted tab in step with a ViewPager. setTabItemTitles builds the tabs. setViewPager adds a
 * page listener that calls scrollBar while pages move and highlight when a page is chosen, and
 * passes each callback on to an optional PageChangeListener. scrollBar stores the bar's offset and
 * scrolls the row, and dispatchDraw paints the bar over the tabs.
 */
package com.torrato.aomeijia.ui.domyself;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Tabs over a ViewPager, icons or titles, with a bar under the current tab that follows the
 * pages as they move. A given number of tabs fill the width; with more, the row scrolls to keep
 * the current one in view. A tap on a tab turns the pager to it.
 */
public class ViewPagerIndicator extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFEB1515;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private int visibleTabCount = 4;
    private float barOffset;
    private ViewPager viewPager;
    private PageChangeListener pageChangeListener;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        barPaint.setColor(COLOR_SELECTED);
        // 2dp rounded to whole pixels: at a density of 2.75 that is 6px.
        barHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setVisibleTabCount(int count) {
        visibleTabCount = count;
        resizeTabs();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tabs made before the first layout were sized on the screen width.
        post(new Runnable() {
            @Override
            public void run() {
                resizeTabs();
                if (viewPager != null) {
                    scrollBar(viewPager.getCurrentItem(), 0);
                }
            }
        });
    }

    private void resizeTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // Edits each tab's LayoutParams in place; the requestLayout after the loop makes the
            // new widths take effect.
            getChildAt(i).getLayoutParams().width = tabWidth();
        }
        requestLayout();
    }

    /**
     * One icon tab per drawable id.
     */
    public void setTabItemTitles(int[] icons) {
        removeAllViews();
        for (int icon : icons) {
            ImageView tab = new ImageView(getContext());
            tab.setImageResource(icon);
            tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addTab(tab);
        }
        // Highlights the pager's current page, or the first tab before any pager is set.
        highlight(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /**
     * One text tab per title.
     */
    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            addTab(tab);
        }
        highlight(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Follows the pager from now on and turns it to position.
     */
    public void setViewPager(ViewPager pager, int position) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 as the pager moves from position toward position
                // + 1, so the bar slides between those two tabs.
                scrollBar(position, positionOffset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The highlight and the bar are also set directly here, rather than waiting for the
        // pager's callbacks.
        pager.setCurrentItem(position);
        highlight(position);
        scrollBar(position, 0);
    }

    private void addTab(View tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // A tab's child index is its page number, since tabs are added in page order.
                    viewPager.setCurrentItem(indexOfChild(v));
                }
            }
        });
        addView(tab, new LayoutParams(tabWidth(), LayoutParams.MATCH_PARENT));
    }

    private int tabWidth() {
        // Before the first layout, the screen width stands in. Math.max keeps a count of 0 from
        // dividing by zero. 1080px over 4 tabs gives 270px tabs.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return width / Math.max(1, visibleTabCount);
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // Text tabs change colour; any other tab, such as an icon, is dimmed to half opacity
            // instead.
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            } else {
                tab.setAlpha(i == position ? 1f : 0.5f);
            }
        }
    }

    private void scrollBar(int position, float offset) {
        int tabWidth = tabWidth();
        // With 270px tabs, page 1 halfway to page 2 puts the bar's tab edge at 405px.
        barOffset = tabWidth * (position + offset);
        // Past the visible tabs the row scrolls so the current tab stays second to last.
        if (getChildCount() > visibleTabCount && position >= visibleTabCount - 2 && position < getChildCount() - 2) {
            // With 6 tabs and 4 visible, the row scrolls only while position is 2 or 3, from 0 up
            // to 540px with 270px tabs, which shows the last four tabs. Outside that range the
            // scroll stays where it was.
            scrollTo((int) (tabWidth * (position - (visibleTabCount - 2) + offset)), 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() > 0) {
            int tabWidth = tabWidth();
            // The bar is half a tab wide and centred under its tab. It is drawn in the row's
            // scrolled coordinates, so it moves with the tabs.
            float left = barOffset + tabWidth / 4f;
            canvas.drawRect(left, getHeight() - barHeight, left + tabWidth / 2f, getHeight(), barPaint);
        }
    }

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
