// Stand-in for Fresco's ImageRequest: the source of an image with its decode size and postprocessor.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {

    private final Uri mSourceUri;
    private final ResizeOptions mResizeOptions;
    private final Postprocessor mPostprocessor;

    ImageRequest(Uri sourceUri, ResizeOptions resizeOptions, Postprocessor postprocessor) {
        mSourceUri = sourceUri;
        mResizeOptions = resizeOptions;
        mPostprocessor = postprocessor;
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return mResizeOptions;
    }

    public Postprocessor getPostprocessor() {
        return mPostprocessor;
    }
}
