package com.torrato.aomeijia.system;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /** True when the installed version code of packageName is lower than versionCode (or it is not installed). */
    public static boolean isApplicationUpdatable(Context context, String packageName, long versionCode) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode < versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
