package com.torrato.aomeijia.ui.giftShop.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown to an end time, redrawn every second: the head text, then the time left as
 * hours:minutes:seconds (with days in front when asked). It stops at zero.
 */
public class TimeTextView extends TextView {
    private String headInfo = "";
    private long endTime;
    private boolean showDays;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endTime - System.currentTimeMillis()) / 1000;
            long hours = left / 3600;
            String time = String.format(Locale.US, "%02d:%02d:%02d", showDays ? hours % 24 : hours, left / 60 % 60, left % 60);
            setText(headInfo + " " + (showDays ? (hours / 24) + "天" : "") + time);
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** colorRes is a colour resource id. */
    public void setAllTimeTextColor(int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setHeadInfo(String headInfo) {
        this.headInfo = headInfo;
    }

    /** Counts down to endTime (milliseconds since 1970); showDays puts whole days in front. */
    public void setEndTime(long endTime, boolean showDays) {
        this.endTime = endTime;
        this.showDays = showDays;
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
