/*
 * Centre-crops the source to the requested size, then draws that crop through a clamped
 * BitmapShader as a rounded rectangle onto a second bitmap. Only the rounded shape is painted from
 * the crop.
 */
package com.torrato.aomeijia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/** Glide transformation: the picture cropped to the target size, with rounded corners (4 dp unless given). */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;
    private final int radiusDp;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        this.radiusDp = radiusDp;
        // The radius is kept in pixels for drawing and in dp for the cache id; for example, 4 dp
        // at density 3 gives 12 px.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888),
                source, outWidth, outHeight);
        // A pool miss returns null here, so a fresh bitmap the size of the crop is created
        // instead.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id includes the dp radius, so Glide caches each radius separately.
        return getClass().getName() + radiusDp;
    }
}
