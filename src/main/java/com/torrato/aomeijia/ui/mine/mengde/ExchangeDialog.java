/*
 * A dialog with its own layout and a single confirm button. Tapping confirm calls the listener
 * given to setOnConfirmClickListener with this dialog. It does not close the dialog itself, so
 * closing is left to that listener or to the user cancelling.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.torrato.aomeijia.R;

public class ExchangeDialog extends Dialog {
    /**
     * Held separately from Dialog's own dismiss listener, so it is called only by the confirm
     * button and not when the dialog is actually dismissed.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    public ExchangeDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_amount_dialog_bg);

        setCancelable(true);
        // Same replacement of the window content as AmountDialog, so the default dialog frame is
        // not shown.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.removeAllViews();
        decorView.addView(LayoutInflater.from(context).inflate(R.layout.exchange_dialog, decorView, false));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);

        Button confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping confirm does nothing.
                if (onDismissListener!=null){
                    onDismissListener.onDismiss(ExchangeDialog.this);
                }
            }
        });
    }
    /**
     * Returns this so it can be chained with show().
     */
    public ExchangeDialog setOnConfirmClickListener(DialogInterface.OnDismissListener onDismissListener){
        this.onDismissListener=onDismissListener;
        return this;
    }

}
