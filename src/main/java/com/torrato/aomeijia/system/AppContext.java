package com.torrato.aomeijia.system;

import android.app.Application;

/**
 * The application: DatasStore and the screens reach the context through {@link #getInstance()}.
 */
public class AppContext extends Application {
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
