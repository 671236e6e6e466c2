// Stand-in for glide-transformations' BlurTransformation (Glide 3): scales the image down, then box-blurs it.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class BlurTransformation extends BitmapTransformation {

    private final int mRadius;
    private final int mSampling;

    /**
     * @param radius   blur radius in pixels of the scaled-down image
     * @param sampling the image is first scaled down by this factor
     */
    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        mRadius = radius;
        mSampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
        Bitmap bitmap = scaled.isMutable() && scaled != toTransform ? scaled : scaled.copy(Bitmap.Config.ARGB_8888, true);
        FastBlur.blur(bitmap, mRadius);
        return bitmap;
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
