/*
 * Adds no behaviour; the constructor passes the context and the corner radius in dp straight to
 * the widget package's transform.
 */
package com.torrato.aomeijia.ui.aoman.utils;

import android.content.Context;

/** This package's name for {@link com.torrato.aomeijia.ui.widget.GlideRoundTransform}. */
public class GlideRoundTransform extends com.torrato.aomeijia.ui.widget.GlideRoundTransform {
    public GlideRoundTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
