package foundation.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

/** The app's picture loading through Glide. */
public class GlideUtil {
    private static final GlideUtil instance = new GlideUtil();

    /** The corner radius of {@link #loadCornerImage(Context, ImageView, String)}, in dp. */
    private static final int CORNER_DP = 5;

    public static GlideUtil getInstance() {
        return instance;
    }

    /**
     * Loads url into view. dontAnimate shows the picture at once instead of fading it in: a zoomable
     * PhotoView needs the plain picture, and list rows do not flicker when reused.
     */
    public void loadImage(Context context, ImageView view, String url, boolean dontAnimate) {
        if (dontAnimate) {
            Glide.with(context).load(url).dontAnimate().into(view);
        } else {
            Glide.with(context).load(url).crossFade().into(view);
        }
    }

    /** Loads url into view, cropped to the view, with corners of radiusDp. */
    public void loadRadiusImage(Context context, ImageView view, String url, int radiusDp) {
        Glide.with(context).load(url).transform(new GlideRoundTransform(context, radiusDp)).into(view);
    }

    /** Loads the drawable resId into view, cropped to the view, with corners of radiusDp. */
    public void loadRadiusImage2(Context context, ImageView view, int resId, int radiusDp) {
        Glide.with(context).load(resId).transform(new GlideRoundTransform(context, radiusDp)).into(view);
    }

    /** As {@link #loadRadiusImage(Context, ImageView, String, int)}. */
    public void loadRadiusImage3(Context context, ImageView view, String url, int radiusDp) {
        loadRadiusImage(context, view, url, radiusDp);
    }

    /** Loads url into view, cropped to the view, with slightly rounded corners. */
    public void loadCornerImage(Context context, ImageView view, String url) {
        loadRadiusImage(context, view, url, CORNER_DP);
    }

    /** Loads url as a bitmap and hands it to target. */
    public void loadBitmapSync(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context).load(url).asBitmap().into(target);
    }
}
