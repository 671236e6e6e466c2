package com.torrato.aomeijia.ui.aoman;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A vertical list of pages that can be zoomed: pinch to zoom between 1x and 3x around the
 * fingers, double tap to go back to 1x. Taps, double taps and each scale step go to the gesture
 * listener first; it returns true to keep the view from acting on them itself.
 */
public class GalleryView extends RecyclerView {

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnGestureListener onGestureListener;
    private float scale = 1f;
    private float focusX, focusY;

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new SupportLinearLayoutManager(context));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (onGestureListener != null && onGestureListener.onScale(detector)) {
                    return true;
                }
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onGestureListener != null && onGestureListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onGestureListener != null && onGestureListener.onDoubleTap(e)) {
                    return true;
                }
                scale = 1f;
                invalidate();
                return true;
            }
        });
    }

    public void setOnGestureListener(OnGestureListener onGestureListener) {
        this.onGestureListener = onGestureListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        // While two fingers zoom, the list does not scroll.
        if (scaleDetector.isInProgress()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(scale, scale, focusX, focusY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public interface OnGestureListener {
        boolean onScale(ScaleGestureDetector detector);

        boolean onSingleTapConfirmed(MotionEvent e);

        boolean onDoubleTap(MotionEvent e);
    }

    /**
     * The vertical layout the gallery pages are laid out with.
     */
    public static class SupportLinearLayoutManager extends LinearLayoutManager {
        public SupportLinearLayoutManager(Context context) {
            super(context, VERTICAL, false);
        }
    }
}
