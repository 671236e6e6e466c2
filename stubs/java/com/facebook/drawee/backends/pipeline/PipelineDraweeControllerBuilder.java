// Stand-in for Fresco's PipelineDraweeControllerBuilder: collects what to show and builds the controller.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PipelineDraweeControllerBuilder {

    private ImageRequest mImageRequest;
    private BaseControllerListener<? super ImageInfo> mListener;
    private boolean mAutoPlayAnimations;

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        mImageRequest = uri != null ? ImageRequestBuilder.newBuilderWithSource(uri).build() : null;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(String uriString) {
        // A null or empty string here still becomes a parsed Uri and a request, whereas Fresco
        // gives no image request for an empty string.
        return setUri(uriString != null ? Uri.parse(uriString) : null);
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        mImageRequest = imageRequest;
        return this;
    }

    /** The old controller has no state to hand over: each load starts afresh. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<? super ImageInfo> listener) {
        mListener = listener;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        mAutoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public PipelineDraweeController build() {
        return new PipelineDraweeController(mImageRequest, mListener, mAutoPlayAnimations);
    }
}
