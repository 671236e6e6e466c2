package com.torrato.aomeijia.system;

import app.BaseAppContext;

import com.torrato.aomeijia.db.DownLoadDBHelper;
import com.torrato.aomeijia.db.DownLoadDataManager;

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
    }

    /** The local download records (download.sqlite), opened on first use. */
    public synchronized DownLoadDataManager getDownLoadDataManager() {
        if (downLoadDataManager == null) {
            downLoadDataManager = new DownLoadDataManager(this, new DownLoadDBHelper(this).getWritableDatabase());
        }
        return downLoadDataManager;
    }
}
