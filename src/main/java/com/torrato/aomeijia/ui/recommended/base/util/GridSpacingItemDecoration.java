package com.torrato.aomeijia.ui.recommended.base.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView GridLayoutManager 列表分割线
 * 支持设置是否显示边缘的分割线
 *
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing,v_spacing;
    private boolean includeEdge;

    /**
     * @param spanCount int 一行多少个item
     * @param spacing int item之间的分割线的宽度
     * @param v_spacing int item底部的间距（仅在包含边界时生效）
     * @param includeEdge boolean 是否包含最外层的边界
     */
    public GridSpacingItemDecoration(int spanCount, int spacing,int v_spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.v_spacing = v_spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With includeEdge, each column gets the same total width and the outer edges get the
            // full spacing. Example with spanCount 3 and spacing 30: left/right is 30/10, 20/20
            // and 10/30, so every gap and both edges are 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            outRect.bottom = v_spacing;
        } else {
            // Without the edge, the same example gives 0/20, 10/10 and 20/0. Inner gaps are still
            // 30, outer edges are 0, and no bottom spacing is added.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
        }
    }
}
