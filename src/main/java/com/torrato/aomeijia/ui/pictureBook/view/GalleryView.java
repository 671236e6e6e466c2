package com.torrato.aomeijia.ui.pictureBook.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older reader's name of {@link com.torrato.aomeijia.ui.aoman.GalleryView}.
 */
public class GalleryView extends com.torrato.aomeijia.ui.aoman.GalleryView {

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
