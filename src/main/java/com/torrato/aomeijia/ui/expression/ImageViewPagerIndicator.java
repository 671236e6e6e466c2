/*
 * Builds a row of country image buttons inside one LinearLayout that can scroll sideways, with
 * each tab sized so that visibleTabCount tabs fit across the width. setTabItemTitles rebuilds the
 * whole row from the list and marks the first tab. A tap finds its position from the child order,
 * re-fades the row through select and then tells the listener. Tab widths are fixed when the tabs
 * are built, so setVisibleTabCount only takes effect if it is called before setTabItemTitles.
 */
package com.torrato.aomeijia.ui.expression;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.model.aimeijianew.CountryModel;

import java.util.ArrayList;

/**
 * A row of country buttons, a given number across the width, that scrolls sideways when there
 * are more. The chosen country is shown full and the others faded; a tap chooses a country and
 * tells the listener its position. The first country starts chosen.
 */
public class ImageViewPagerIndicator extends HorizontalScrollView {

    private final LinearLayout tabs;
    private int visibleTabCount = 6;
    private OnItemClickListener onItemClickListener;

    public ImageViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // WRAP_CONTENT width lets the row grow wider than this view, which is what makes it
        // scroll.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setVisibleTabCount(int count) {
        visibleTabCount = count;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTabItemTitles(ArrayList<CountryModel> countries) {
        tabs.removeAllViews();
        // Before the first layout getWidth() is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Math.max keeps a count of 0 or less from dividing by zero; for example, 1080 px across 6
        // tabs gives 180 px per tab and 18 px of padding.
        int tabWidth = width / Math.max(1, visibleTabCount);
        int padding = tabWidth / 10;
        for (int i = 0; i < countries.size(); i++) {
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.setPadding(padding, padding, padding, padding);
            Glide.with(getContext()).load(countries.get(i).country_button_img).into(tab);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the child order at tap time rather than captured
                    // from i.
                    int position = tabs.indexOfChild(v);
                    select(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // With an empty list, select(0) finds no children and nothing is marked.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The chosen tab is drawn fully opaque and every other tab at half opacity.
            tabs.getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
