// Stand-in for utilcode's ToastUtils: shows toasts through the application context.
package com.blankj.utilcode.utils;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        Context context = currentApplication();
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }

    /**
     * This stub finds the context by itself, while the library takes it from Utils.init.
     */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
