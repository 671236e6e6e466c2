// Stand-in for Fresco's DraweeController: what a SimpleDraweeView shows and how it is loaded.
package com.facebook.drawee.interfaces;

import android.widget.ImageView;

public interface DraweeController {

    /** Starts loading this controller's image into the view. */
    void load(ImageView view);
}
