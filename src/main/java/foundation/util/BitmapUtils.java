package foundation.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.torrato.aomeijia.oss.BitmapUtil;

/** Pictures of views, joined to {@link BitmapUtil}'s shared bitmap slot. */
public class BitmapUtils extends BitmapUtil {

    /** What view shows, on a white ground. The view must have been laid out. */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** What view shows, on a transparent ground (for a text layer). The view must have been laid out. */
    public static Bitmap getBitmapFromViewText(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
