package com.torrato.aomeijia.ui.recommended.base;

import android.content.Context;

/**
 * A short text toast shown for one screen: {@code Toast.create(activity).show("...")}.
 */
public class Toast {

    private final Context context;

    private Toast(Context context) {
        this.context = context;
    }

    public static Toast create(Context context) {
        return new Toast(context);
    }

    public void show(String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
