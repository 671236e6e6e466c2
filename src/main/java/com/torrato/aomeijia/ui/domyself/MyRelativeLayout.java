package com.torrato.aomeijia.ui.domyself;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The canvas of the emoticon editor, in three layers: a still background picture, an animated
 * view for a GIF (getIvShow) and, on top, the caption as a SingleTouchView that is dragged,
 * scaled and turned by hand.
 */
public class MyRelativeLayout extends RelativeLayout {

    /** Directions of touchMoveCallBack. */
    public static final int MOVE_LEFT = 0, MOVE_UP = 1, MOVE_RIGHT = 2, MOVE_DOWN = 3;

    private final ImageView backgroundIv;
    private final SimpleDraweeView ivShow;
    private SingleTouchView singleTouchView;
    private MyRelativeTouchCallBack touchCallBack;

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundIv = new ImageView(context);
        backgroundIv.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(backgroundIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivShow = new SimpleDraweeView(context);
        addView(ivShow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SimpleDraweeView getIvShow() {
        return ivShow;
    }

    public SingleTouchView getSingleTouchView() {
        return singleTouchView;
    }

    /**
     * Puts the caption picture on top; a second call gives the caption a new picture.
     */
    public void addSingleTouchView(Context context, Bitmap bitmap) {
        if (singleTouchView == null) {
            singleTouchView = new SingleTouchView(context);
            singleTouchView.setMoveListener(new SingleTouchView.MoveListener() {
                @Override
                public void onMove(float dx, float dy) {
                    if (touchCallBack != null) {
                        touchCallBack.touchMoveCallBack(Math.abs(dx) > Math.abs(dy)
                                ? (dx < 0 ? MOVE_LEFT : MOVE_RIGHT) : (dy < 0 ? MOVE_UP : MOVE_DOWN));
                    }
                }

                @Override
                public void onMoveDone() {
                    if (touchCallBack != null) {
                        touchCallBack.onTextViewMovingDone();
                    }
                }
            });
            addView(singleTouchView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        singleTouchView.setImageBitmap(bitmap);
    }

    public void setMyRelativeTouchCallBack(MyRelativeTouchCallBack touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    public void setBackGroundBitmap(Bitmap bitmap) {
        backgroundIv.setImageBitmap(bitmap);
    }

    public void setImageBitamp(Bitmap bitmap) {
        if (singleTouchView != null) {
            singleTouchView.setImageBitmap(bitmap);
        }
    }

    /**
     * Off, the caption shows no frame and cannot be moved.
     */
    public void setSingleTouchViewEnable(boolean enable) {
        if (singleTouchView != null) {
            singleTouchView.setEditable(enable);
        }
    }

    public interface MyRelativeTouchCallBack {
        /**
         * The caption is being dragged, mostly toward one of the MOVE_* directions.
         */
        void touchMoveCallBack(int direction);

        /**
         * Not called by this layout, whose caption is a picture rather than a TextView.
         */
        void onTextViewMoving(TextView textView);

        void onTextViewMovingDone();
    }
}
