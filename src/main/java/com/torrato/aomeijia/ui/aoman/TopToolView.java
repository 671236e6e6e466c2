/*
 * Builds a horizontal strip of TextView tabs at run time and keeps one of them highlighted. Each
 * addTextTab call appends a tab whose click handler looks up its own child index, highlights that
 * tab through setCurrentSelect and then passes the index to the listener, so tab indexes follow
 * the order of the addTextTab calls.
 */
package com.torrato.aomeijia.ui.aoman;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs, one per addTextTab call; the chosen tab is red and bold. A tap on a tab
 * selects it and tells the listener; setCurrentSelect only marks a tab.
 */
public class TopToolView extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFEB1515;

    private OnselectItemListener itemListener;

    public TopToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setItemSelectListener(OnselectItemListener listener) {
        itemListener = listener;
    }

    public void addTextTab(String text) {
        final TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setTextSize(14);
        tab.setTextColor(COLOR_NORMAL);
        tab.setGravity(Gravity.CENTER);
        // Twelve density-independent pixels turned into pixels, e.g. 24 px at a density of 2; the
        // top and bottom padding is half of that.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at click time rather than captured when the tab is made, so it
                // still matches if views are added or removed before this tab.
                int index = indexOfChild(v);
                setCurrentSelect(index);
                if (itemListener != null) {
                    itemListener.selectItem(index);
                }
            }
        });
        addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Every child must be a TextView, as addTextTab makes them; an index outside the children,
     * such as -1, leaves every tab in the normal style.
     */
    public void setCurrentSelect(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public interface OnselectItemListener {
        void selectItem(int index);
    }
}
