// Stand-in for FlycoDialog's BasePopup: a PopupWindow shown next to an anchor view. The content comes
// from onCreatePopupView() and is set up by setUiBeforShow(), both called on each show().
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup<T>> implements DialogInterface {

    protected Context mContext;
    private final PopupWindow mWindow;
    private View mAnchorView;
    private int mGravity = Gravity.BOTTOM;
    private float mOffsetX;
    private float mOffsetY;

    public BasePopup(Context context) {
        mContext = context;
        mWindow = new PopupWindow(context);
        mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.setOutsideTouchable(true);
        mWindow.setFocusable(true);
    }

    public abstract View onCreatePopupView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return self();
    }

    /** Gravity.BOTTOM shows the popup below the anchor, Gravity.TOP above it. */
    public T gravity(int gravity) {
        mGravity = gravity;
        return self();
    }

    /** Offsets in dp. */
    public T offset(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        return self();
    }

    /** The stand-in shows the popup without animation. */
    public T showAnim(Animation animation) {
        return self();
    }

    /** The stand-in hides the popup without animation. */
    public T dismissAnim(Animation animation) {
        return self();
    }

    /** The stand-in never dims what is behind the popup. */
    public T dimEnabled(boolean dimEnabled) {
        return self();
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        mWindow.setOnDismissListener(listener == null ? null : new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss(BasePopup.this);
            }
        });
    }

    public void show() {
        View content = onCreatePopupView();
        mWindow.setContentView(content);
        setUiBeforShow();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float density = mContext.getResources().getDisplayMetrics().density;
        int x = (mAnchorView.getWidth() - content.getMeasuredWidth()) / 2 + (int) (mOffsetX * density);
        int y = (int) (mOffsetY * density);
        if ((mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            y -= mAnchorView.getHeight() + content.getMeasuredHeight();
        }
        mWindow.showAsDropDown(mAnchorView, x, y);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    @Override
    public void dismiss() {
        mWindow.dismiss();
    }

    @Override
    public void cancel() {
        dismiss();
    }
}
