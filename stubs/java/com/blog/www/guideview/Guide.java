// Stand-in for GuideView's Guide: a dark mask over the activity's decor view with the target left
// clear and the components on top; a tap on it dismisses it, unless it lets touches through (outside touchable).
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Guide.java's difference from GuideView is in how it places components: see the note on setX
 * below.
 */
public class Guide {

    private final GuideBuilder mConfig;
    private boolean mShouldCheckLocInWindow;
    private MaskView mMask;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    /** Whether the target is located within the window (true) or on the screen (false). */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View target = mConfig.targetView != null ? mConfig.targetView : activity.findViewById(mConfig.fullingViewId);
        RectF rect = new RectF();
        if (target != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            if (mShouldCheckLocInWindow) {
                target.getLocationInWindow(at);
                decor.getLocationInWindow(origin);
            } else {
                target.getLocationOnScreen(at);
                decor.getLocationOnScreen(origin);
            }
            int padding = mConfig.highTargetPadding;
            rect.set(at[0] - origin[0] - padding, at[1] - origin[1] - padding,
                    at[0] - origin[0] + target.getWidth() + padding, at[1] - origin[1] + target.getHeight() + padding);
        }
        dismiss();
        mMask = new MaskView(activity, rect);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mConfig.components) {
            View view = component.getView(inflater);
            // Each view goes at the highlighted rect's top-left plus its offsets, and getAnchor()
            // and getFitPosition() are never read; GuideView instead places the view beside the
            // target by its anchor and fit position.
            view.setX(rect.left + component.getXOffset());
            view.setY(rect.top + component.getYOffset());
            mMask.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        decor.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mConfig.listener != null) {
            mConfig.listener.onShown();
        }
    }

    public void dismiss() {
        if (mMask == null) {
            return;
        }
        if (mMask.getParent() != null) {
            ((ViewGroup) mMask.getParent()).removeView(mMask);
        }
        mMask = null;
        if (mConfig.listener != null) {
            mConfig.listener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {

        private final RectF mTarget;
        private final Paint mClear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF target) {
            super(context);
            mTarget = target;
            mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(mConfig.alpha, 0, 0, 0));
            if (!mConfig.overlayTarget && !mTarget.isEmpty()) {
                if (mConfig.circleTarget) {
                    float radius = Math.max(mTarget.width(), mTarget.height()) / 2;
                    canvas.drawCircle(mTarget.centerX(), mTarget.centerY(), radius, mClear);
                } else {
                    canvas.drawRoundRect(mTarget, mConfig.highTargetCorner, mConfig.highTargetCorner, mClear);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && !mConfig.outsideTouchable) {
                dismiss();
            }
            return !mConfig.outsideTouchable;
        }
    }
}
