/*
 * Places sub-action views on an arc around a main action view by adding them to the activity's
 * content FrameLayout, with margins worked out from the action view's on-screen centre. The
 * Builder collects the settings, and the constructor installs a click listener on the action view
 * that toggles between open and close. The open flag guards both calls, so a repeated call does
 * nothing. open adds each item and can animate it outward from the centre. close animates each
 * item back and removes it from its parent when the animation ends. A listener, if set, hears each
 * state change.
 */
package com.torrato.aomeijia.ui.recommended.view.circularFlaoting;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A fan of sub-action buttons around an action view. A click on the action view opens the fan:
 * the buttons spread from the view's centre to an arc of the given radius between the start and
 * end angles (degrees, clockwise from pointing right), laid over the activity's content. Another
 * click closes it.
 */
public class FloatingActionMenu {

    /**
     * Milliseconds for both the spreading and the gathering animation.
     */
    private static final int DURATION = 300;

    private final Activity activity;
    private final View mainActionView;
    private final int startAngle;
    private final int endAngle;
    private final int radius;
    private final List<View> subActionItems;
    private boolean open;
    private MenuStateChangeListener stateChangeListener;

    private FloatingActionMenu(Activity activity, View mainActionView, int startAngle, int endAngle, int radius, List<View> subActionItems) {
        this.activity = activity;
        this.mainActionView = mainActionView;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.radius = radius;
        this.subActionItems = subActionItems;
        // Replaces any click listener the action view already had.
        mainActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    close(true);
                } else {
                    open(true);
                }
            }
        });
    }

    public boolean isOpen() {
        return open;
    }

    public void setStateChangeListener(MenuStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void open(boolean animated) {
        if (open) {
            return;
        }
        // Items are added to the content frame, so the action view's centre is found relative to
        // it by subtracting the two views' screen positions.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        int[] contentXY = new int[2];
        int[] mainXY = new int[2];
        content.getLocationOnScreen(contentXY);
        mainActionView.getLocationOnScreen(mainXY);
        // Example: with the action view at screen x 900 and 100 wide, and the content at x 0,
        // centerX is 950.
        int centerX = mainXY[0] - contentXY[0] + mainActionView.getWidth() / 2;
        int centerY = mainXY[1] - contentXY[1] + mainActionView.getHeight() / 2;
        int count = subActionItems.size();
        // A full circle would put the last button on the first, so it is divided by the count.
        int steps = Math.abs(endAngle - startAngle) >= 360 || count == 1 ? count : count - 1;
        for (int i = 0; i < count; i++) {
            View item = subActionItems.get(i);
            ViewGroup.LayoutParams size = item.getLayoutParams();
            // With the default 180 to 270 degrees and three items, steps is 2, so the items sit at
            // 180, 225 and 270 degrees. Screen y grows downward, so these point left, up-left and
            // straight up. A full 0 to 360 circle with four items gives 0, 90, 180 and 270.
            double angle = Math.toRadians(startAngle + (endAngle - startAngle) * (steps == 0 ? 0 : (double) i / steps));
            int x = centerX + (int) (radius * Math.cos(angle));
            int y = centerY + (int) (radius * Math.sin(angle));
            // Each item needs layout params holding its width and height. The margins then put the
            // item's centre on the arc point (x, y).
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.width, size.height, Gravity.TOP | Gravity.LEFT);
            lp.leftMargin = x - size.width / 2;
            lp.topMargin = y - size.height / 2;
            // A button still leaving from a quick close is taken back first.
            item.animate().cancel();
            // A view can have only one parent, so it is detached from wherever it sits before
            // being added.
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            content.addView(item, lp);
            if (animated) {
                // The margins stay fixed at the arc spot. Translation starts the item on the
                // action view's centre, invisible, and animates it out to its place.
                item.setTranslationX(centerX - x);
                item.setTranslationY(centerY - y);
                item.setAlpha(0f);
                item.animate().translationX(0).translationY(0).alpha(1f).setDuration(DURATION).start();
            } else {
                // Without animation, any translation or fade left by an earlier animated close is
                // cleared.
                item.setTranslationX(0);
                item.setTranslationY(0);
                item.setAlpha(1f);
            }
        }
        open = true;
        if (stateChangeListener != null) {
            stateChangeListener.onMenuOpened(this);
        }
    }

    public void close(boolean animated) {
        if (!open) {
            return;
        }
        // Items that have no parent, such as ones that were never added, are skipped.
        for (final View item : subActionItems) {
            final ViewGroup parent = (ViewGroup) item.getParent();
            if (parent == null) {
                continue;
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) item.getLayoutParams();
            int[] contentXY = new int[2];
            int[] mainXY = new int[2];
            parent.getLocationOnScreen(contentXY);
            mainActionView.getLocationOnScreen(mainXY);
            // This is the translation that brings the item's centre back to the action view's
            // centre: the action centre in the parent's coordinates, minus the item's laid-out
            // centre taken from its margins and size.
            float toX = mainXY[0] - contentXY[0] + mainActionView.getWidth() / 2 - lp.leftMargin - lp.width / 2;
            float toY = mainXY[1] - contentXY[1] + mainActionView.getHeight() / 2 - lp.topMargin - lp.height / 2;
            if (animated) {
                // The view is removed only once the animation ends. open() cancels this animation
                // first, and a cancelled ViewPropertyAnimator does not run its end action, so a
                // reopened item is not removed.
                item.animate().translationX(toX).translationY(toY).alpha(0f).setDuration(DURATION)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                parent.removeView(item);
                            }
                        }).start();
            } else {
                parent.removeView(item);
            }
        }
        // Cleared right away rather than when the animations end, so a click during the gather
        // opens the menu again at once.
        open = false;
        if (stateChangeListener != null) {
            stateChangeListener.onMenuClosed(this);
        }
    }

    public interface MenuStateChangeListener {
        void onMenuOpened(FloatingActionMenu menu);

        void onMenuClosed(FloatingActionMenu menu);
    }

    /**
     * Collects the angles, radius, sub-action views and action view of a menu.
     */
    public static class Builder {
        private final Activity activity;
        /**
         * The default arc runs from pointing left (180) to pointing up (270).
         */
        private int startAngle = 180;
        private int endAngle = 270;
        private int radius;
        private View actionView;
        private final List<View> subActionItems = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
            // The default radius is 100 dp, converted to pixels.
            radius = (int) (100 * activity.getResources().getDisplayMetrics().density);
        }

        public Builder setStartAngle(int startAngle) {
            this.startAngle = startAngle;
            return this;
        }

        public Builder setEndAngle(int endAngle) {
            this.endAngle = endAngle;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * The view must carry layout params with its size, as SubActionButton does.
         */
        public Builder addSubActionView(View subActionView) {
            subActionItems.add(subActionView);
            return this;
        }

        public Builder attachTo(View actionView) {
            this.actionView = actionView;
            return this;
        }

        public FloatingActionMenu build() {
            // The list is handed over as is, so views added through this Builder after build()
            // also join the built menu.
            return new FloatingActionMenu(activity, actionView, startAngle, endAngle, radius, subActionItems);
        }
    }
}
