/*
 * Dialog that shows the loading layout with an optional message, centered over an undimmed, fully
 * opaque window. Both constructors inflate the layout, set the message and apply the same window
 * attributes. They differ only in whether an outside touch cancels the dialog and in how a null
 * message is handled.
 */
package com.torrato.aomeijia.foundation.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrato.aomeijia.R;

public class LoadingDialog extends Dialog {
    private Context mContext;

    private TextView loadingText;

    private LayoutInflater inflater;

    private WindowManager.LayoutParams lp;

    /**
     * Always cancelable by touching outside; a null message hides the text view with INVISIBLE,
     * which keeps its space in the layout.
     */
    public LoadingDialog(Context ctx, String loadingMessage) {
        super(ctx, R.style.Dialog);
        this.mContext = ctx;
        this.setCanceledOnTouchOutside(true);

        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then made the dialog's content view below.
        View progressView = inflater.inflate(R.layout.loading, null);
        loadingText = (TextView) progressView.findViewById(R.id.progress_msg);
        if (loadingMessage != null) {
            loadingText.setText(loadingMessage);
            loadingText.setVisibility(View.VISIBLE);
        } else {
            loadingText.setVisibility(View.INVISIBLE);
        }
        setContentView(progressView);

        lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        lp.dimAmount = 0f;
        lp.alpha = 1f;
        this.getWindow().setAttributes(lp);

    }

    /**
     * The flag decides outside-touch cancel; a null message leaves the text view's text and
     * visibility as the layout defines them.
     */
    public LoadingDialog(Context ctx, String loadingMessage, boolean iancleable) {
        super(ctx, R.style.Dialog);
        this.mContext = ctx;
        this.setCanceledOnTouchOutside(iancleable);

        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View progressView = inflater.inflate(R.layout.loading, null);
        loadingText = (TextView) progressView.findViewById(R.id.progress_msg);
        if (loadingMessage != null) {
            loadingText.setText(loadingMessage);
        }
        setContentView(progressView);

        lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0f;
        lp.alpha = 1f;
        this.getWindow().setAttributes(lp);

    }

    /**
     * Changes only the text, not visibility, so after the first constructor got a null message the
     * new text stays hidden.
     */
    public void setMessage(String message) {
        loadingText.setText(message);
    }

}
