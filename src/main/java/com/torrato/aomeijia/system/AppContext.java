package com.torrato.aomeijia.system;

import app.BaseAppContext;

import com.bumptech.glide.Glide;

import com.torrato.aomeijia.db.DownLoadDBHelper;
import com.torrato.aomeijia.db.DownLoadDataManager;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The application: DatasStore and the screens reach the context through {@link #getInstance()}.
 */
public class AppContext extends BaseAppContext {
    private static AppContext instance;
    private DownLoadDataManager downLoadDataManager;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.liulishuo.filedownloader.FileDownloader.setup(this);
    }

    /** The local download records (download.sqlite), opened on first use. */
    public synchronized DownLoadDataManager getDownLoadDataManager() {
        if (downLoadDataManager == null) {
            downLoadDataManager = new DownLoadDataManager(this, new DownLoadDBHelper(this).getWritableDatabase());
        }
        return downLoadDataManager;
    }

    /** Bytes kept in the app's internal and external cache folders (images, downloads in progress), as text. */
    public String calculateCacheSize() {
        long bytes = folderSize(getCacheDir()) + folderSize(getExternalCacheDir());
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes < 1024 * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        }
        return df.format(bytes / (1024.0 * 1024.0)) + "MB";
    }

    /** Empties the cache folders; with clearMemory also the images Glide holds in memory (main thread only). */
    public void clearAppCache(boolean clearMemory) {
        deleteContents(getCacheDir());
        deleteContents(getExternalCacheDir());
        if (clearMemory) {
            Glide.get(this).clearMemory();
        }
    }

    private static long folderSize(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long size = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                size += folderSize(c);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteContents(c);
                c.delete();
            }
        }
    }
}
