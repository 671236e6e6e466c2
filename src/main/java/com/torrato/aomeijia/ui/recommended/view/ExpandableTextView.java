/*
 * Builds a vertical pair of text views: the content and a right-aligned toggle below it. setText
 * first shows the text with no line limit, so its full line count can be read after layout. It
 * then shows the toggle only when the text runs past three lines. Each click on the toggle flips
 * the expanded flag, and show() applies the matching line limit and label.
 */
package com.torrato.aomeijia.ui.recommended.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows its first lines and, when it has more, a "展开" toggle under it that opens
 * the whole text and "收起" that folds it again.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private final TextView content;
    private final TextView toggle;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(0xFF666666);
        content.setTextSize(13);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextColor(0xFF3D86FF);
        toggle.setTextSize(13);
        toggle.setGravity(Gravity.END);
        toggle.setOnClickListener(this);
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        expanded = false;
        // The limit is lifted before the text is set, so the line count read later covers the
        // whole new text rather than the limit left from the previous text.
        content.setMaxLines(Integer.MAX_VALUE);
        content.setText(text);
        toggle.setVisibility(GONE);
        // Posted so the line count is read after the new text has been laid out.
        content.post(new Runnable() {
            @Override
            public void run() {
                // With five lines, for example, the toggle appears and show() collapses the text
                // to three lines with the label 展开. With three or fewer lines the toggle stays
                // hidden and the text stays whole.
                if (content.getLineCount() > COLLAPSED_LINES) {
                    toggle.setVisibility(VISIBLE);
                    show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        show();
    }

    private void show() {
        content.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setText(expanded ? "收起" : "展开");
    }
}
