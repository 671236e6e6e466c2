package com.torrato.aomeijia.foundation.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torrato.aomeijia.system.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Prepares pictures for upload. */
public class ImageUtil {

    /**
     * The picture at path scaled down by a power of two until it fits maxWidth x maxHeight, saved as JPEG
     * into the app's cache; the file is returned. A picture that cannot be read or written gives the
     * original file.
     */
    public static File compressImage(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        File out = new File(AppContext.getInstance().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return new File(path);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
