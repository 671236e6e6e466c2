package com.torrato.aomeijia.ui.home.view;

import android.support.v7.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

/**
 * A carousel whose items move slower (or faster) than the finger by a speed ratio.
 */
public class MyCarouselLayoutManager extends CarouselLayoutManager {
    private double speedRatio = 1;

    public MyCarouselLayoutManager(int orientation, boolean circleLayout) {
        super(orientation, circleLayout);
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return unscaled(super.scrollHorizontallyBy(scaled(dx), recycler, state), dx);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return unscaled(super.scrollVerticallyBy(scaled(dy), recycler, state), dy);
    }

    private int scaled(int delta) {
        return (int) Math.round(delta * speedRatio);
    }

    /** The finger's distance that the scroll used up, so the list does not think it hit an end. */
    private int unscaled(int consumed, int delta) {
        return consumed == scaled(delta) ? delta : (int) Math.round(consumed / speedRatio);
    }
}
