/*
 * Reserves a gap after each item and draws the divider into it: below each row of a vertical list,
 * or right of each column of a horizontal one. The gap and the drawing use the same thickness, so
 * the divider fills exactly the space getItemOffsets opens.
 */
package foundation.widget.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider between the rows of a list (between the columns of a horizontal one): the drawable
 * dividerRes, or the theme's list divider when dividerRes is 0.
 */
public class ResourceItemDivider extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public ResourceItemDivider(Context context, int dividerRes) {
        if (dividerRes != 0) {
            divider = ContextCompat.getDrawable(context, dividerRes);
        } else {
            // Reads the theme's listDivider; recycle returns the array once the drawable is taken.
            // If the theme has none, divider is null and nothing is reserved or drawn.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            a.recycle();
        }
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Only a LinearLayoutManager or subclass set horizontal counts; any other manager, or
        // none, is treated as vertical.
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    private int thickness(boolean horizontal) {
        int size = horizontal ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as a plain colour, report -1, so they fall
        // back to 1px.
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (isHorizontal(parent)) {
            // Every item gets the gap, the last one too.
            outRect.set(0, 0, thickness(true), 0);
        } else {
            outRect.set(0, 0, 0, thickness(false));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        int size = thickness(horizontal);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                // Starts past the child's margin, where the gap lies, and spans the parent's
                // height inside its padding.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            } else {
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            }
            divider.draw(c);
        }
    }
}
