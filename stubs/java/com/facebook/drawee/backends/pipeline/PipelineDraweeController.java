// Stand-in for Fresco's PipelineDraweeController: loads its request through Glide 3 into the view.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Images load through Glide 3 rather than Fresco's image pipeline, and the listener hears only of
 * a final image set: no failure or intermediate-image callbacks are made.
 */
public class PipelineDraweeController implements DraweeController {

    private static final ImageInfo IMAGE_INFO = new ImageInfo() {
    };

    private final ImageRequest mRequest;
    private final BaseControllerListener<? super ImageInfo> mListener;
    private final boolean mAutoPlayAnimations;

    PipelineDraweeController(ImageRequest request, BaseControllerListener<? super ImageInfo> listener,
                             boolean autoPlayAnimations) {
        mRequest = request;
        mListener = listener;
        mAutoPlayAnimations = autoPlayAnimations;
    }

    @Override
    public void load(ImageView view) {
        if (mRequest == null || mRequest.getSourceUri() == null) {
            Glide.clear(view);
            view.setImageDrawable(null);
            return;
        }
        final Uri uri = mRequest.getSourceUri();
        final Context context = view.getContext();
        final Postprocessor postprocessor = mRequest.getPostprocessor();
        if (mAutoPlayAnimations && postprocessor == null) {
            // Glide plays an animated GIF by itself when it is loaded as a drawable.
            DrawableRequestBuilder<Uri> builder = Glide.with(context).load(uri);
            if (mRequest.getResizeOptions() != null) {
                builder = builder.override(mRequest.getResizeOptions().width, mRequest.getResizeOptions().height);
            }
            builder.into(new GlideDrawableImageViewTarget(view) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    finalImageSet(uri, resource);
                }
            });
        } else {
            // Stills, and the first frame of a GIF that is not to play.
            BitmapRequestBuilder<Uri, Bitmap> builder = Glide.with(context).load(uri).asBitmap();
            if (mRequest.getResizeOptions() != null) {
                builder = builder.override(mRequest.getResizeOptions().width, mRequest.getResizeOptions().height);
            }
            if (postprocessor != null) {
                builder = builder.transform(new BitmapTransformation(context) {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        Bitmap copy = toTransform.copy(Bitmap.Config.ARGB_8888, true);
                        postprocessor.process(copy);
                        return copy;
                    }

                    @Override
                    public String getId() {
                        return postprocessor.getClass().getName();
                    }
                });
            }
            builder.into(new BitmapImageViewTarget(view) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                    super.onResourceReady(resource, animation);
                    finalImageSet(uri, null);
                }
            });
        }
    }

    private void finalImageSet(Uri uri, Drawable drawable) {
        if (mListener != null) {
            // The id passed is the URI string, where Fresco passes the controller's own id. The
            // image info is one shared empty object, where Fresco describes the decoded image, for
            // instance its width and height.
            mListener.onFinalImageSet(uri.toString(), IMAGE_INFO,
                    drawable instanceof Animatable ? (Animatable) drawable : null);
        }
    }
}
