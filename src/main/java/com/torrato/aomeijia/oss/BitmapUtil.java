/*
 * Holds one Bitmap in a static field that the whole process shares.
 */
package com.torrato.aomeijia.oss;

import android.graphics.Bitmap;

public class BitmapUtil {
    public static Bitmap bitmap;
}
