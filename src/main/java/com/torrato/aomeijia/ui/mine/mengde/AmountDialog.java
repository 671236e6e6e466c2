/*
 * A dialog that wraps an AmountView with a confirm button, replacing the window's default content
 * with its own layout. Callers chain setMax and setOnConfirmClickListener, then show it. On
 * confirm the listener receives this dialog and the chosen amount. The dialog does not dismiss
 * itself on confirm.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.torrato.aomeijia.R;

public class AmountDialog extends Dialog implements View.OnClickListener{
    private final AmountView amountView;
    private final Button confirm;
    private OnConfirmClickListener onConfirmClickListener;
    public AmountDialog(Context context) {
        super(context);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_amount_dialog_bg);

        setCancelable(true);
        // Clears the decor view and puts the custom layout in its place. Inflating against
        // decorView without attaching gives the root its layout params before addView.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.removeAllViews();
        decorView.addView(LayoutInflater.from(context).inflate(R.layout.amount_dialog, decorView, false));

        // Dims whatever is behind the dialog to half strength.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);

        // These lookups only find the views because the layout was added to the decor view above.
        amountView= (AmountView) findViewById(R.id.amount);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
    }

    /**
     * Returns this so the setters can be chained.
     */
    public AmountDialog setMax(int max) {
        amountView.setMax(max);
        return this;
    }

    public AmountDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // A listener must be set before confirm is tapped. The value passed as which is
                // the current amount, not a button index.
                onConfirmClickListener.onConfirmClick(AmountDialog.this,amountView.getCurrent());
                break;
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(DialogInterface dialog, int which);
    }
}
