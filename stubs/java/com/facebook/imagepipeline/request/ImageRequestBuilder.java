// Stand-in for Fresco's ImageRequestBuilder.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {

    private final Uri mSourceUri;
    private ResizeOptions mResizeOptions;
    private Postprocessor mPostprocessor;

    private ImageRequestBuilder(Uri sourceUri) {
        mSourceUri = sourceUri;
    }

    /**
     * A null URI is accepted and yields a sourceless request; Fresco's builder throws on null.
     */
    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        mResizeOptions = resizeOptions;
        return this;
    }

    public ImageRequestBuilder setPostprocessor(Postprocessor postprocessor) {
        mPostprocessor = postprocessor;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(mSourceUri, mResizeOptions, mPostprocessor);
    }
}
