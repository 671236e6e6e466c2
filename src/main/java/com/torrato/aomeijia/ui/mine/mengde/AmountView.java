/*
 * A plus/minus stepper that shows an integer held between min and max. Clicks move the value by
 * one and clamp it, then refresh which buttons are enabled. A left-click listener can veto a
 * decrease. The change listener is notified after every click. Defaults are min 0, max 10,
 * starting at 0.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torrato.aomeijia.R;

public class AmountView extends FrameLayout implements View.OnClickListener {
    private OnAmountChangeListener onAmountChangeListener;
    private OnLeftClickListener onLeftClickListener;

    public interface OnAmountChangeListener {
        void onAmountChange(int amount);
    }

    public interface OnLeftClickListener {
        boolean onLeftClick(int amount);
    }

    private final TextView num;
    private final ImageButton left;
    private final ImageButton right;

    private int max = 10;
    private int min = 0;
    /**
     * Initialised from min's field value, 0, when the view is built.
     */
    private int current = min;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount_amj, this, true);

        left = (ImageButton) findViewById(R.id.left);
        right = (ImageButton) findViewById(R.id.right);
        num = (TextView) findViewById(R.id.num);

        left.setOnClickListener(this);
        right.setOnClickListener(this);

        num.setText(current + "");
        // The value starts at min, so decreasing is disabled from the start.
        left.setEnabled(false);
    }

    public void setMin(int min) {
        if (max < 0) throw new IllegalArgumentException("max must not smaller than 0");
        this.min = min;
    }

    /**
     * Rejects negative values but does not clamp to max; the button states are then refreshed to
     * match.
     */
    public void setCurrent(int current) {
        if (current < 0) throw new IllegalArgumentException("current must not smaller than 0");

        this.current = current;
        num.setText(current + "");

        refreshLeftRight();
    }

    /**
     * Button states are not refreshed here; they update on the next setCurrent or click.
     */
    public void setMax(int max) {
        if (max < 0) throw new IllegalArgumentException("max must larger than or equal 0");

        this.max = max;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Example: with min 0, max 10 and current 10, left is enabled and right disabled.
     */
    private void refreshLeftRight() {
        left.setEnabled(current > min);
        right.setEnabled(current < max);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                boolean pass = true;
                // Without a listener the decrease always goes ahead; a listener returning false
                // leaves the value unchanged.
                if (onLeftClickListener != null) pass = onLeftClickListener.onLeftClick(current);
                if (pass) {
                    // Example: current 1, min 0 gives 0, and left becomes disabled; Math.max keeps
                    // the value from going below min.
                    current = Math.max(min, --current);
                    num.setText(current+"");
                    refreshLeftRight();
                }
                break;

            case R.id.right:
                // Example: current 9, max 10 gives 10, and right becomes disabled.
                current = Math.min(max, ++current);
                num.setText(current+"");
                refreshLeftRight();
                break;
        }

        // Fires after both buttons, including a vetoed decrease, when it reports the unchanged
        // value.
        if (onAmountChangeListener != null) onAmountChangeListener.onAmountChange(current);
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }
}
