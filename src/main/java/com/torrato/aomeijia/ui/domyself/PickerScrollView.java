/*
 * Draws a list of Pickers as a vertical wheel centred on the selected entry and turns drags into
 * selection changes. setData and setSelected set the state that onDraw reads. onTouchEvent adds
 * each drag step to moveLen and moves selected by whole rows once the offset passes half a row, so
 * the text follows the finger. On release the offset snaps back to zero and the listener gets the
 * selected entry.
 */
package com.torrato.aomeijia.ui.domyself;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: the chosen one in the middle, large and dark, its neighbours above
 * and below smaller and paler. Dragging turns the wheel; on release it settles on the nearest
 * entry and tells the listener.
 */
public class PickerScrollView extends View {

    private static final float MAX_TEXT_SP = 20;
    private static final float MIN_TEXT_SP = 14;

    private final List<Pickers> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private final float itemHeight;
    private int selected;
    private float moveLen;
    private float lastY;
    private onSelectListener selectListener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MAX_TEXT_SP, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SP, getResources().getDisplayMetrics());
        // Row spacing is 2.5 times the small text size: at a scaled density of 3, 14sp is 42px, so
        // a row is 105px.
        itemHeight = minTextSize * 2.5f;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<? extends Pickers> list) {
        data.clear();
        // The entries are copied into this view's own list, so later changes to the caller's list
        // are not seen.
        data.addAll(list);
        selected = 0;
        moveLen = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Clamped to the list: with 5 entries, 7 becomes 4 and -2 becomes 0, and an empty list
        // leaves 0.
        selected = Math.max(0, Math.min(index, data.size() - 1));
        moveLen = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * itemHeight + moveLen;
            // 0 at the middle, 1 a whole half-height away.
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            if (distance >= 1f) {
                continue;
            }
            // Size and opacity fall off linearly with distance. At 0 the text is 20sp and fully
            // opaque; at 0.5 it is 17sp with alpha 153 of 255.
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * (1 - distance));
            paint.setColor(0x333333 | ((int) (255 * (1 - distance * 0.8f)) << 24));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on y, rather than putting
            // the baseline there.
            canvas.drawText(data.get(i).showConetnt, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                // Each full entry dragged past moves the choice by one, within the list's ends.
                while (moveLen > itemHeight / 2 && selected > 0) {
                    // With 105px rows, a moveLen of 60 becomes -45 and the previous entry is
                    // selected. At the first or last entry the loops stop, and the offset keeps
                    // growing until release.
                    selected--;
                    moveLen -= itemHeight;
                }
                while (moveLen < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    moveLen += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the selected row. The listener hears of it on every release, changed or
                // not, but never when the list is empty.
                moveLen = 0;
                invalidate();
                if (selectListener != null && !data.isEmpty()) {
                    selectListener.onSelect(data.get(selected));
                }
                break;
        }
        // Always true, so the view gets the rest of the gesture after ACTION_DOWN.
        return true;
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
