/*
 * Reads the width and height in pixels from the system Resources' display metrics, so no Context
 * is needed.
 */
package com.torrato.aomeijia.foundation.common.utils;

import android.content.res.Resources;

/** The screen's size in pixels. */
public class ScreenUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
