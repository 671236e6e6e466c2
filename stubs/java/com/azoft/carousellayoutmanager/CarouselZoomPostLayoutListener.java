// Stand-in for the carousel's zoom listener: items shrink the further they are from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = 1f / (1f + 0.3f * Math.abs(itemPositionToCenterDiff));
        return new ItemTransformation(scale, scale, 0f, 0f);
    }
}
