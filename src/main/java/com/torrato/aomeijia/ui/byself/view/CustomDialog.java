/*
 * A reusable top-anchored, dimmed dialog with a message and two text buttons whose labels and
 * click callbacks are set through chained setters. Each button forwards its click to the stored
 * OnDismissListener without dismissing the dialog itself, so callers close it from inside their
 * callback.
 */
package com.torrato.aomeijia.ui.byself.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrato.aomeijia.R;

public class CustomDialog extends Dialog {
    private Context mContext;
    /**
     * Either listener may stay null, and a click on its button then does nothing.
     */
    private DialogInterface.OnDismissListener cancelListener;
    private DialogInterface.OnDismissListener enterListener;

    private TextView messageTv;
    private TextView cancelTv;
    private TextView enterTv;

    public CustomDialog(Context context) {
        super(context);
        mContext = context;
        // Cancelable, so the back key closes the dialog without calling either button's listener.
        setCancelable(true);
        setContentView(R.layout.dialog_custom);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);
        getWindow().setGravity(Gravity.TOP);
        messageTv = (TextView) findViewById(R.id.messageTv);
        enterTv = (TextView) findViewById(R.id.enterTv);
        cancelTv = (TextView) findViewById(R.id.cancelTv);
        enterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enterListener != null)
                    enterListener.onDismiss(CustomDialog.this);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.onDismiss(CustomDialog.this);
            }
        });
    }

    public CustomDialog setMessage(String message) {
        messageTv.setText(message);
        return this;
    }

    /**
     * Calling this again replaces the previous label and listener; passing null makes the button
     * inert.
     */
    public CustomDialog setPositiveButton(String enterText, DialogInterface.OnDismissListener onDismissListener) {
        enterTv.setText(enterText);
        this.enterListener = onDismissListener;
        return this;
    }

    public CustomDialog setNegativeButton(String cancelText, DialogInterface.OnDismissListener onDismissListener) {
        cancelTv.setText(cancelText);
        this.cancelListener = onDismissListener;
        return this;
    }
}
