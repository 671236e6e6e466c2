// Stand-in for Fresco's ImageInfo: the (here empty) description of a loaded image.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
}
