package com.torrato.aomeijia.ui.widget;

import android.content.Context;

/** This package's name for {@link foundation.glide.GlideCircleTransform}. */
public class GlideCircleTransform extends foundation.glide.GlideCircleTransform {
    public GlideCircleTransform(Context context) {
        super(context);
    }
}
