/*
 * Arranges TextView tags left to right and starts a new row when the next tag would pass the
 * available width, leaving gap between tags and between rows. onMeasure and onLayout walk the
 * children with the same wrapping test, so at the measured width the rows break at the same tags.
 * Each tag is measured at its natural size. chooseItemStyle stores the chosen index and restyles
 * every child; a tap restyles first and then tells the listener.
 */
package com.torrato.aomeijia.cartModule.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tags laid out in rows that wrap, such as the values of one goods spec. A tapped tag becomes the
 * chosen one (red) and the listener hears its position.
 */
public class GoodsViewGroup extends ViewGroup {
    private final int gap;
    private int chosen = -1;
    private OnGroupItemClickListener groupClickListener;

    public GoodsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp, rounded to the nearest pixel.
        gap = dp(8);
    }

    /** Replaces the tags with one per text; mode is the screens' "TEVMODE", plain text tags. */
    public void addItemViews(ArrayList<String> texts, String mode) {
        removeAllViews();
        // Resets the choice, so after the tags are replaced none is chosen until chooseItemStyle
        // runs or a tag is tapped.
        chosen = -1;
        for (int i = 0; i < texts.size(); i++) {
            // Captured separately for each tag, so each click reports its own index.
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(texts.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setGravity(Gravity.CENTER);
            tag.setPadding(dp(10), dp(4), dp(10), dp(4));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseItemStyle(position);
                    if (groupClickListener != null) {
                        groupClickListener.onGroupItemClick(position);
                    }
                }
            });
            addView(tag);
            style(tag, false);
        }
    }

    /** Shows the tag at position as the chosen one and the others as not chosen. */
    public void chooseItemStyle(int position) {
        // Any index is accepted; -1, or an index past the last tag, leaves every tag unchosen.
        chosen = position;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds for children added by addItemViews, which are all TextViews.
            style((TextView) getChildAt(i), i == chosen);
        }
    }

    public void setGroupClickListener(OnGroupItemClickListener listener) {
        groupClickListener = listener;
    }

    private void style(TextView tag, boolean isChosen) {
        // A new drawable on each call, so tags never share one background's state.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(3));
        // The stroke is 1 pixel wide, not 1 dp.
        background.setStroke(1, isChosen ? Color.parseColor("#DD1E1E") : Color.parseColor("#D2D2D2"));
        background.setColor(Color.WHITE);
        tag.setBackgroundDrawable(background);
        tag.setTextColor(isChosen ? Color.parseColor("#DD1E1E") : Color.parseColor("#333333"));
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5, which gives 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width every tag stays in one row, and the width becomes the widest
        // row plus padding.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A tag that starts a row is placed there even when it is wider than the row, so no
            // row is ever left empty.
            if (bounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            // x includes the gap after each tag, and widest subtracts it: tags of 40 and 60 with
            // gap 8 give x = 116 and widest = 108.
            x += child.getMeasuredWidth() + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes, plus the vertical padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        // resolveSize uses the given height when it is EXACTLY and caps the height at it when it
        // is AT_MOST.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right edge in the view's own coordinates; because x starts at the left
        // padding, the test below matches onMeasure's.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxWidth) {
                y += rowHeight + gap;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnGroupItemClickListener {
        void onGroupItemClick(int position);
    }
}
