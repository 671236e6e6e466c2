// Stand-in for Fresco's BaseControllerListener: told when a controller's final image is shown.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> {

    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
    }
}
