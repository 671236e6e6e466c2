/*
 * Places one bitmap with a Matrix built from a centre point, a scale and an angle, and edits those
 * three from touches. onSizeChanged puts the centre in the middle once the view has a size.
 * onTouchEvent moves the centre with one finger, or scales and turns the picture with two, and
 * each change goes through transformDraw, which rebuilds the matrix and redraws. The MoveListener
 * hears each one-finger step and the end of each gesture.
 */
package com.torrato.aomeijia.ui.domyself;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture, such as a caption, that one finger drags over the view and two fingers scale and
 * turn. While editable it has a dashed frame; turned off it is drawn plain and takes no touches,
 * e.g. for a capture of the finished picture.
 */
public class SingleTouchView extends View {

    /** The picture's scale; set it and call transformDraw to apply. */
    public float mScale = 1f;
    private float degree;
    /**
     * Negative until the first onSizeChanged; the centre is in view coordinates.
     */
    private float centerX = -1, centerY = -1;
    private Bitmap bitmap;
    private boolean editable = true;
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * The last finger position, for dragging, and the last gap and angle between the first two
     * fingers, for pinching.
     */
    private float lastX, lastY, lastDistance, lastAngle;
    private MoveListener moveListener;

    public SingleTouchView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // A white frame 2dp wide, dashed 12px on and 8px off.
        framePaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        transformDraw();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Rebuilds the picture's placement from its centre, mScale and angle, and redraws.
     */
    public void transformDraw() {
        if (bitmap != null) {
            // Applied in order: the bitmap's centre goes to the origin, it scales and turns about
            // that point, then it moves to the centre. A 200 by 100 bitmap at scale 2 and angle 0,
            // centred at (540, 960), covers 340 to 740 across and 860 to 1060 down.
            matrix.reset();
            matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postScale(mScale, mScale);
            matrix.postRotate(degree);
            matrix.postTranslate(centerX, centerY);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Starts in the middle of the view.
        if (centerX < 0) {
            // Set only the first time, so a later size change keeps the picture where it was
            // dragged.
            centerX = w / 2f;
            centerY = h / 2f;
        }
        transformDraw();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (editable) {
            canvas.save();
            // The frame goes through the same matrix, so it scales and turns with the picture.
            canvas.concat(matrix);
            canvas.drawRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), framePaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach the views below while editing is off or no picture is
        // set. While editing is on, a touch anywhere in the view counts, not only one on the
        // picture.
        if (!editable || bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger sets the baseline gap and angle that the pinch is measured from.
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float angle = angle(event);
                    // Scales by the ratio of the gaps: fingers going from 100px to 150px apart
                    // multiply mScale by 1.5. A zero baseline skips scaling to avoid dividing by
                    // zero.
                    if (lastDistance > 0) {
                        mScale *= distance / lastDistance;
                    }
                    degree += angle - lastAngle;
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    centerX += dx;
                    centerY += dy;
                    if (moveListener != null) {
                        moveListener.onMove(dx, dy);
                    }
                }
                // Updated after both branches, so a pinch that drops to one finger drags on from
                // the current point.
                lastX = event.getX();
                lastY = event.getY();
                transformDraw();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left holding on goes on dragging from where it is.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Called at the end of each gesture, whether it was a drag or a pinch.
                if (moveListener != null) {
                    moveListener.onMoveDone();
                }
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        // Both helpers use pointers 0 and 1 only.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    interface MoveListener {
        void onMove(float dx, float dy);

        void onMoveDone();
    }
}
