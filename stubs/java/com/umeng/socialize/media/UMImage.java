// Stand-in for Umeng's UMImage: an image to share, from a URL or path, a file or a drawable
// (nothing is shared, so only the compress style is kept).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;

    public UMImage(Context context, String urlOrPath) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, int drawableRes) {
    }

    public void setThumb(UMImage thumb) {
    }
}
