/*
 * Draws a download icon under a dark pie-shaped overlay that shrinks as progress rises, serving as
 * a circular progress indicator. The view takes the icon's size unless the parent fixes its size.
 * The overlay's sweep is progress divided by max, so setMax must be called before progress is
 * drawn; each setProgress call redraws the view.
 */
package com.torrato.aomeijia.ui.domyself.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.torrato.aomeijia.R;

public class WMARoundProgressBar extends View {

    //控件宽和高
    int height;
    int width;
    private int max;
    private int progress = 0;
    private Bitmap bottomImg;//底部的图片
    private Paint mImgPaint;
    private Paint mArcPaint;

    public WMARoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WMARoundProgressBar(Context context) {
        this(context, null);
    }

    public WMARoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mImgPaint = new Paint();
        mArcPaint = new Paint();
        // This ARGB colour has alpha 0x90, a partly transparent black, so the icon stays visible
        // under the overlay.
        mArcPaint.setColor(0x90000000);
        bottomImg = BitmapFactory.decodeResource(getResources(), R.drawable.download);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = measureWidth(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        Log.d("", (specMode) + "-----------------widthMeasureSpec");

        // EXACTLY takes the parent's size as given. Otherwise the icon's width is used, capped by
        // the parent's limit under AT_MOST: a 120 px icon gets 80 under AT_MOST 80 and 120 under
        // UNSPECIFIED.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = bottomImg.getWidth();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        Log.d("", (specMode) + "-----------------heightMeasureSpec");

        // Uses the same rule as measureWidth, applied to the icon's height.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = bottomImg.getHeight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 图片代码需要在进度条之前，不然会挡住进度条
        // 绘制底部的图片
        canvas.drawBitmap(bottomImg, new Rect(0, 0, bottomImg.getWidth(), bottomImg.getHeight()), new Rect(0, 0, bottomImg.getWidth(), bottomImg.getHeight()), mImgPaint);

        // Both the icon and the arc use the bitmap's own bounds from the top-left corner, so a
        // view measured larger or smaller than the icon scales neither of them.
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        // 以圆弧的样子绘制
        RectF rectF = new RectF(0, 0, bottomImg.getWidth(), bottomImg.getHeight());
        // 计算progress对应的扇形角度
        float curArc = (float) progress / max * 360;
        // Subtracting 360 makes the sweep negative, so the wedge runs counter-clockwise from the
        // top (-90) over the part not yet done. With max 100 and progress 25, curArc is 90 - 360 =
        // -270, covering the remaining three quarters; when progress equals max the sweep is 0 and
        // the overlay disappears.
        curArc = curArc - 360;
        canvas.drawArc(rectF, -90, curArc, true, mArcPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Triggers onDraw so the overlay updates right away; setMax does not redraw.
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }
}
