// Stand-in for GuideView's GuideBuilder: collects the target to highlight, the mask settings and the
// components, and creates the Guide.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int fullingViewId = View.NO_ID;
    int alpha = 255;
    int highTargetCorner;
    int highTargetPadding;
    boolean circleTarget;
    boolean overlayTarget;
    boolean outsideTouchable;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** The target's id, to find it in the activity when no target view is given. */
    public GuideBuilder setFullingViewId(int id) {
        fullingViewId = id;
        return this;
    }

    /** Opacity of the dark mask, 0 to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        highTargetCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        highTargetPadding = padding;
        return this;
    }

    /** 0 highlights the target as a (rounded) rectangle, 1 as a circle. */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        circleTarget = style == 1;
        return this;
    }

    /** Whether the mask covers the target too, instead of leaving it clear. */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** Whether touches pass through the mask to the views below (true) or a tap on it closes the guide (false). */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
