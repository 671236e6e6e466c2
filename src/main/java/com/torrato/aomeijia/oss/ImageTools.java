/*
 * Appends an OSS image-processing style to an image URL. It chooses high or normal quality from
 * the stored image preference and, for the Wi-Fi setting, from the current network type.
 */
package com.torrato.aomeijia.oss;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torrato.aomeijia.system.AppContext;
import com.torrato.aomeijia.system.DatasStore;

/**
 * 取阿里云存储的图片地址
 *
 */
public class ImageTools {
    public static final String NROMAL = "?x-oss-process=style/IMG_P";
    public static final String HD = "?x-oss-process=style/IMG_H";

    /**
     * Preference 1 gives HD only when GetNetype returns 1 (Wi-Fi), so on mobile data the URL gets
     * NROMAL. Preference 2 always gives HD, 3 always gives NROMAL, and any other value returns the
     * URL unchanged. The suffix starts with '?', so the URL is expected to carry no query yet.
     */
    public String getImageUrl(String imageUrl) {
        switch (DatasStore.getImageReadState()) {
            case 1://wifi
                if (GetNetype() == 1) {
                    imageUrl += HD;
                } else {
                    imageUrl += NROMAL;
                }
                break;
            case 2://高清
                imageUrl += HD;
                break;
            case 3://普清
                imageUrl += NROMAL;
                break;
        }
        return imageUrl;
    }

    //获取网络状态，wifi,手机网络，断网
    public static int GetNetype() {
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
}
