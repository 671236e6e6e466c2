package com.torrato.aomeijia.ui.login;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Names the files that camera shots, crops and saved pictures are written to.
 */
public class CameraPhotoUtil {

    /**
     * A new file in the app's folder on external storage, named by the current time, e.g.
     * ".../aomeijia/IMG_1500000000000.jpg".
     */
    public static Uri getOutputMediaFileUri() {
        File dir = new File(Environment.getExternalStorageDirectory(), "aomeijia");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }
}
