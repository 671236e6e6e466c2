// Stand-in for fresco-processors' BlurPostprocessor: box-blurs the decoded image.
package jp.wasabeef.fresco.processors;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.Postprocessor;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class BlurPostprocessor implements Postprocessor {

    private final int mRadius;

    /**
     * The context is unused, so only the box blur runs.
     */
    public BlurPostprocessor(Context context, int radius) {
        mRadius = radius;
    }

    @Override
    public void process(Bitmap bitmap) {
        FastBlur.blur(bitmap, mRadius);
    }
}
