/*
 * A zoomable ImageView that hands zooming, panning and taps to a PhotoViewAttacher built in its
 * constructor. Each image setter first lets ImageView store the picture, then asks the attacher to
 * fit it into the view again, unzoomed. The scale type is pinned to MATRIX, because the attacher
 * positions the picture only through the image matrix. The listener setters, zoomTo and getScale
 * only pass through to the attacher.
 */
package foundation.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A zoomable ImageView; the zooming and its listeners are {@link PhotoViewAttacher}'s. */
public class PhotoView extends ImageView {
    /**
     * Null while the ImageView constructor runs, and set only at the end of the three-argument
     * constructor; update() checks for that.
     */
    private PhotoViewAttacher attacher;

    /**
     * Both shorter constructors chain into the three-argument one, so the attacher is created in
     * one place only.
     */
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attacher registers itself as this view's touch and layout-change listener, so a
        // later setOnTouchListener on this view would stop the gestures.
        attacher = new PhotoViewAttacher(this);
    }

    /** The picture is always placed by the zoom matrix. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The requested type is ignored, including one taken from XML attributes during
        // construction.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture always starts fitted and unzoomed, since the attacher's update() resets
        // both of its matrices.
        update();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        update();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        update();
    }

    private void update() {
        // the ImageView constructor may set a picture before the attacher exists
        if (attacher != null) {
            attacher.update();
        }
    }

    /**
     * The attacher keeps one listener of each kind: a later call replaces the earlier one, and
     * null turns that callback off.
     */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnPhotoDoubleTapListener(PhotoViewAttacher.OnPhotoDoubleTapListener listener) {
        attacher.setOnPhotoDoubleTapListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    /**
     * The scale is clamped to 1..3 over the fitted size, so zoomTo(5, x, y) ends at 3 and
     * getScale() then returns 3.
     */
    public void zoomTo(float scale, float focalX, float focalY) {
        attacher.zoomTo(scale, focalX, focalY);
    }

    public float getScale() {
        return attacher.getScale();
    }
}
