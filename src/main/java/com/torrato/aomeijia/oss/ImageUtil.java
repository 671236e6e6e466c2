/*
 * Builds OSS style URLs for images, reads the network type, downloads an image through Glide on a
 * worker thread, and writes a downscaled JPEG copy of a local picture. getImageUrl picks between
 * the HD and NROMAL styles from the stored image preference, and it asks GetNetype when the
 * preference is Wi-Fi only. The other URL helpers each append one fixed style. Download failures
 * are posted to the main thread through a shared Handler.
 */
package com.torrato.aomeijia.oss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.torrato.aomeijia.system.AppContext;
import com.torrato.aomeijia.system.DatasStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * 用于判断是否为高清图片
 */

public class ImageUtil {

    /**
     * Preference 1 gives HD only when GetNetype returns 1, 2 always gives HD, 3 always gives
     * NROMAL, and any other value returns the URL unchanged. HD and NROMAL can be read here before
     * their declarations because they are compile-time constants.
     */
    public static String getImageUrl(String imageUrl) {
        switch (DatasStore.getImageReadState()) {
            case 1://wifi
                if (GetNetype() == 1) {
                    imageUrl = imageUrl +HD;
                } else {
                    imageUrl = imageUrl +NROMAL;
                }
                break;
            case 2://高清
                imageUrl = imageUrl + HD;
                break;
            case 3://普清
                imageUrl = imageUrl + NROMAL;
                break;
        }
        return imageUrl;
    }
    /**
     * 通用图片处理
     */
    //一般清晰度
    public final static String NROMAL = "?x-oss-process=style/IMG_P";
    //高清
    public final static String HD = "?x-oss-process=style/IMG_H";
    //原图
    public final static String ONROMAL = "?x-oss-process=style/IMG_O";

    /**
     * 获取通用图片的地址--正常清晰度
     *
     * @param imgUrl
     * @return
     */
    public static String getNormalImageUrl(String imgUrl) {
        return imgUrl + "?x-oss-process=style/IMG_PA";
    }

    /**
     * 获取通用图片的地址--高清
     *
     * @param imgUrl
     * @return
     */
    public static String getHDImageUrl(String imgUrl) {
        return imgUrl;
    }

    /**
     * 作为壁纸专用处理
     *
     * @param imgUrl
     * @return
     */
    public static String getNormalImageUrlA(String imgUrl) {
        return imgUrl + "?x-oss-process=style/IMG_P";
    }

    /**
     * 作为视频图片专用处理
     *
     * @param imgUrl
     * @return
     */
    public static String getNormalImageUrlO(String imgUrl) {
        return imgUrl + "?x-oss-process=style/IMG_OA";
    }

    //获取网络状态，wifi,手机网络，断网
    public static int GetNetype() {
        // Returns -1 when there is no active network and for types other than mobile and Wi-Fi. It
        // returns 1 for Wi-Fi, 3 for mobile whose extra info equals "cmnet" ignoring case, and 2
        // for any other mobile connection.
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
                netType = 3;
            } else {
                netType = 2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    /**
     * 下载图片的方法
     */

    public interface Callback {
        void onSuccess(ArrayList<String> localPaths);

        void onFail(String errorMsg);
    }

    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread. It is static
     * and shared by all instances.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Glide's downloadOnly returns a FutureTarget whose get blocks until the file is in Glide's
     * cache, which is why the work runs on a new thread instead of the caller's.
     */
    public void loadImage(final Context mContext, final String imgUrl, final int witch, final int height, final Callback callback) {
        //下面是子线程的内容，不涉及Ui 的
        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> future = Glide.with(mContext)
                        .load(imgUrl)
                        .downloadOnly(witch, height);
                try {
                    File cacheFile = future.get(); //这一步会阻塞
                    String path = cacheFile.getAbsolutePath();
                    //下载成功
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    //下载失败
                    postFail(callback, e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    postFail(callback, e);
                }
            }
        }).start();
    }

    /**
     * The callback is used without a null check, so it must be non-null. String.valueOf turns a
     * null exception message into the text "null".
     */
    private static void postFail(final Callback callback, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * A JPEG copy of the picture at path, scaled down (by powers of two) until it fits within
     * maxWidth x maxHeight, in the app's cache folder. The original file when it can't be read.
     */
    public static File compressImage(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = 1;
        // Doubles the sample size until both scaled sides fit. For example, a 4000x3000 picture
        // with limits 1080x1920 goes 1, 2, then 4, where 1000 and 750 both fit, so it is decoded
        // at about 1000x750.
        while (opts.outWidth / opts.inSampleSize > maxWidth || opts.outHeight / opts.inSampleSize > maxHeight) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return new File(path);
        }
        // The millisecond timestamp gives each copy its own name in the cache folder.
        File out = new File(AppContext.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream os = new FileOutputStream(out);
            // Quality is 80 out of 100. An IOException from opening or writing falls back to the
            // original file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            os.close();
            return out;
        } catch (IOException e) {
            return new File(path);
        }
    }
}
