/*
 * Records the raw point of every touch event so the long-click handler knows where inside the item
 * the finger was. A long click snapshots the item into a semi-transparent drawable on the root
 * view's overlay. From then on this view consumes every event itself: a move repositions the
 * drawable, and an up or a cancel removes it, cancels the grid's own gesture and reports the
 * result. A non-null dragImage marks a drag in progress.
 */
package com.torrato.aomeijia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A GridView whose items can be dragged out: a long press lifts a picture of the item that follows
 * the finger. Dropped on the end view, the item's position goes to the uninstall listener;
 * dropped anywhere else, -1 does.
 */
public class MoveGridView extends GridView implements AdapterView.OnItemLongClickListener {

    private View endView;
    private UninstallListener uninstallListener;
    private BitmapDrawable dragImage;
    private int dragPosition = INVALID_POSITION;
    private int touchOffsetX, touchOffsetY;
    private int lastRawX, lastRawY;

    public MoveGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    public void setEndView(View endView) {
        this.endView = endView;
    }

    public void setOnUninstallListener(UninstallListener uninstallListener) {
        this.uninstallListener = uninstallListener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The snapshot is taken at the item's current size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        dragImage = new BitmapDrawable(getResources(), bitmap);
        // An alpha of 200 out of 255 lets what lies beneath the picture show through.
        dragImage.setAlpha(200);
        int[] viewXY = new int[2];
        view.getLocationOnScreen(viewXY);
        // The finger's offset within the item is kept, so the picture stays under the finger at
        // the same spot instead of jumping.
        touchOffsetX = lastRawX - viewXY[0];
        touchOffsetY = lastRawY - viewXY[1];
        dragPosition = position;
        moveDragImage(lastRawX, lastRawY);
        // The root's overlay draws the picture above the window's views without changing layout.
        root().getOverlay().add(dragImage);
        // Stops scrolling parents from taking over the gesture while the item is dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before anything else, so the long-click handler works from the latest touch
        // point.
        lastRawX = (int) ev.getRawX();
        lastRawY = (int) ev.getRawY();
        if (dragImage == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveDragImage(lastRawX, lastRawY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                root().getOverlay().remove(dragImage);
                dragImage = null;
                // Only a lift over the end view reports the item's position; a cancel, or a lift
                // anywhere else, reports -1.
                int position = ev.getActionMasked() == MotionEvent.ACTION_UP && isOnEndView(lastRawX, lastRawY)
                        ? dragPosition : INVALID_POSITION;
                dragPosition = INVALID_POSITION;
                // Ends the grid's own handling of this touch without a click.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                if (uninstallListener != null) {
                    uninstallListener.onUninstallListener(position);
                }
                break;
        }
        return true;
    }

    private ViewGroup root() {
        return (ViewGroup) getRootView();
    }

    private void moveDragImage(int rawX, int rawY) {
        int[] rootXY = new int[2];
        root().getLocationOnScreen(rootXY);
        // Overlay bounds are in the root's coordinates: the raw screen point, minus the finger
        // offset, minus the root's screen origin.
        int left = rawX - touchOffsetX - rootXY[0];
        int top = rawY - touchOffsetY - rootXY[1];
        Bitmap bitmap = dragImage.getBitmap();
        dragImage.setBounds(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        root().invalidate();
    }

    private boolean isOnEndView(int rawX, int rawY) {
        // With no end view set, or with it not shown, every drop reports -1.
        if (endView == null || !endView.isShown()) {
            return false;
        }
        int[] xy = new int[2];
        endView.getLocationOnScreen(xy);
        // Both the lift point and the end view's rectangle are in screen coordinates, so they
        // compare directly.
        return new Rect(xy[0], xy[1], xy[0] + endView.getWidth(), xy[1] + endView.getHeight()).contains(rawX, rawY);
    }

    public interface UninstallListener {
        /**
         * position is the dropped item's, or -1 when it was not dropped on the end view.
         */
        void onUninstallListener(int position);
    }
}
