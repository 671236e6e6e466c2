package com.torrato.aomeijia.ui.mine.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A list's "nothing here" picture. It places itself in the middle of the screen's content,
 * hidden, so that a list given it as its empty view shows it whenever it has no items.
 */
public class EmptyView extends ImageView {

    public EmptyView(Activity activity) {
        super(activity);
        setVisibility(GONE);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setImage(int resId) {
        setImageResource(resId);
    }
}
