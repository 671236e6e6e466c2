package com.torrato.aomeijia.ui.domyself;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the emoticon editor.
 */
public class ImageUtil {

    /**
     * A copy of the bitmap scaled, filtered, to exactly width by height pixels.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
