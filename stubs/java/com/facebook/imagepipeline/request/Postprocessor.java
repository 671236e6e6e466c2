// Stand-in for Fresco's Postprocessor: changes a decoded image before it is shown.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

public interface Postprocessor {

    /** Changes the pixels of a mutable copy of the decoded image in place. */
    void process(Bitmap bitmap);
}
