// Stand-in for Fresco's SimpleDraweeView: an ImageView that shows the image of its controller or URI.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {

    private DraweeController mController;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DraweeController getController() {
        return mController;
    }

    /**
     * The load starts at once, whether or not the view is attached; Fresco's view starts it only
     * while attached to a window.
     */
    public void setController(DraweeController controller) {
        mController = controller;
        if (controller != null) {
            controller.load(this);
        } else {
            setImageDrawable(null);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(mController).build());
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null);
    }
}
