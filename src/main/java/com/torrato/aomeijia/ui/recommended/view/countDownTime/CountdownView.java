/*
 * Draws a countdown as alternating time and suffix strings using two paints. parts() builds these
 * strings from remainTime and the current DynamicConfig. start() replaces any running
 * CountDownTimer; its ticks update remainTime and redraw, and its finish zeroes the display and
 * calls the end listener. onMeasure and onDraw walk the same parts list, so the measured width
 * matches what is drawn. dynamicShow swaps in a new config, updates the paints and requests a new
 * layout, while stop() or detaching from the window cancels the timer.
 */
package com.torrato.aomeijia.ui.recommended.view.countDownTime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the time left, e.g. "2天03:04:05", and counts it down. The fields shown, sizes, colours
 * and suffixes come from a DynamicConfig.
 */
public class CountdownView extends View {

    /**
     * The default config stays in use until dynamicShow replaces it.
     */
    private DynamicConfig config = new DynamicConfig();
    private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint suffixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CountDownTimer timer;
    private long remainTime;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyConfig();
    }

    public void dynamicShow(DynamicConfig config) {
        this.config = config;
        applyConfig();
        requestLayout();
        invalidate();
    }

    /**
     * Counts down from millisecond to 0, redrawing each second (each hundredth with milliseconds
     * shown), then tells the end listener.
     */
    public void start(long millisecond) {
        // Cancels any earlier timer, so two timers never write remainTime at the same time.
        stop();
        remainTime = millisecond;
        // The width is measured from the starting time here. Ticks only redraw, so the width set
        // now holds for the rest of the countdown.
        requestLayout();
        invalidate();
        // The tick is 10 ms when milliseconds are shown, because that field displays hundredths of
        // a second; otherwise it is 1000 ms.
        timer = new CountDownTimer(millisecond, config.showMillisecond ? 10 : 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                // Cleared so that a later stop() has nothing left to cancel.
                timer = null;
                allShowZero();
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void allShowZero() {
        remainTime = 0;
        invalidate();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so it no longer redraws a view that has left the window.
        stop();
        super.onDetachedFromWindow();
    }

    private void applyConfig() {
        timePaint.setTextSize(sp(config.timeTextSize));
        timePaint.setColor(config.timeTextColor);
        suffixPaint.setTextSize(sp(config.suffixTextSize));
        suffixPaint.setColor(config.suffixTextColor);
    }

    private float sp(float value) {
        // Converts sp to pixels with the display's scaled density, so the text sizes follow the
        // user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Time fields and their suffixes in drawing order: even indexes time, odd indexes suffix.
     */
    private List<String> parts() {
        long t = remainTime;
        List<String> parts = new ArrayList<>();
        // Example: 183845060 ms gives day 2 and, with days shown, hour 3. Without days, hour is
        // 51, so the hours absorb the days. Minute is 4, second 5, and hundredths 6, shown as
        // "06".
        long day = t / 86400000L;
        long hour = config.showDay ? t / 3600000L % 24 : t / 3600000L;
        long minute = t / 60000L % 60;
        long second = t / 1000L % 60;
        if (config.showDay) {
            parts.add(String.valueOf(day));
            parts.add(config.suffixDay);
        }
        if (config.showHour) {
            parts.add(String.format("%02d", hour));
            parts.add(config.suffixHour);
        }
        if (config.showMinute) {
            parts.add(String.format("%02d", minute));
            parts.add(config.suffixMinute);
        }
        // The separator after seconds is a dot only when hundredths follow.
        if (config.showSecond) {
            parts.add(String.format("%02d", second));
            parts.add(config.showMillisecond ? "." : "");
        }
        if (config.showMillisecond) {
            parts.add(String.format("%02d", t % 1000 / 10));
            parts.add("");
        }
        // Nothing follows the last field.
        if (!parts.isEmpty()) {
            parts.set(parts.size() - 1, "");
        }
        return parts;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        List<String> parts = parts();
        for (int i = 0; i < parts.size(); i++) {
            // Even indexes are time strings measured with timePaint and odd indexes are suffixes
            // measured with suffixPaint, the same split onDraw uses.
            width += (i % 2 == 0 ? timePaint : suffixPaint).measureText(parts.get(i));
        }
        Paint.FontMetrics fm = timePaint.getFontMetrics();
        // The height is the time text's span from ascent to descent; the suffix size does not
        // enter it.
        int height = (int) Math.ceil(fm.descent - fm.ascent);
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics time = timePaint.getFontMetrics();
        Paint.FontMetrics suffix = suffixPaint.getFontMetrics();
        // Centres the time text's line box inside the padded area. Ascent is negative, so top
        // minus ascent is the baseline.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - (time.descent - time.ascent)) / 2;
        float timeBaseline = top - time.ascent;
        float suffixBaseline;
        // A gravity of 0 lines the suffix's top up with the time text's top, and 2 shares the time
        // baseline. Any other value centres the suffix's glyph box on the middle of the time
        // text's box.
        if (config.suffixGravity == 0) {
            suffixBaseline = top - suffix.ascent;
        } else if (config.suffixGravity == 2) {
            suffixBaseline = timeBaseline;
        } else {
            suffixBaseline = top + (time.descent - time.ascent) / 2 - (suffix.ascent + suffix.descent) / 2;
        }
        float x = getPaddingLeft();
        List<String> parts = parts();
        for (int i = 0; i < parts.size(); i++) {
            boolean isTime = i % 2 == 0;
            Paint paint = isTime ? timePaint : suffixPaint;
            canvas.drawText(parts.get(i), x, isTime ? timeBaseline : suffixBaseline, paint);
            // Each part starts where the previous part's measured width ended.
            x += paint.measureText(parts.get(i));
        }
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
