package com.torrato.aomeijia.ui.recommended.view.circularFlaoting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One round button of a FloatingActionMenu, holding the caller's content view in its middle.
 */
public class SubActionButton extends FrameLayout {

    public SubActionButton(Context context, int size, View contentView) {
        super(context);
        setLayoutParams(new LayoutParams(size, size));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFFFFFF);
        circle.setStroke(1, 0x33000000);
        setBackgroundDrawable(circle);
        int margin = size / 5;
        LayoutParams lp = new LayoutParams(size - 2 * margin, size - 2 * margin);
        lp.leftMargin = lp.topMargin = margin;
        addView(contentView, lp);
    }

    /**
     * Makes buttons of one size (48dp): set a content view, then build; reuse the builder for the
     * next button.
     */
    public static class Builder {
        private final Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public SubActionButton build() {
            int size = (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
            return new SubActionButton(context, size, contentView);
        }
    }
}
