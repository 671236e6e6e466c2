// Stand-in for Umeng's UMEmoji: an (animated) emoji image to share.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMEmoji extends UMImage {

    public UMEmoji(Context context, String urlOrPath) {
        super(context, urlOrPath);
    }

    public UMEmoji(Context context, File file) {
        super(context, file);
    }
}
