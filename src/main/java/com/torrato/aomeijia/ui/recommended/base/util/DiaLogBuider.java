package com.torrato.aomeijia.ui.recommended.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torrato.aomeijia.R;

/**
 * Builds a dialog around a caller's own view on a transparent window:
 * {@code new DiaLogBuider(activity).setContentView(view).setFullScreen().setGrvier(Gravity.CENTER)},
 * then setShow and setDismiss.
 */
public class DiaLogBuider {

    private final Dialog dialog;

    public DiaLogBuider(Context context) {
        dialog = new Dialog(context, R.style.uiw_dialog);
    }

    public DiaLogBuider setContentView(View view) {
        dialog.setContentView(view);
        return this;
    }

    /**
     * The window takes the full screen width; its height follows the content.
     */
    public DiaLogBuider setFullScreen() {
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * Where the window sits on the screen, a Gravity value.
     */
    public DiaLogBuider setGrvier(int gravity) {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        return this;
    }

    public void setShow() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setDismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
