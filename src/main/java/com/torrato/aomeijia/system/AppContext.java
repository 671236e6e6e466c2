package com.torrato.aomeijia.system;

import app.BaseAppContext;

/**
 * The application: DatasStore and the screens reach the context through {@link #getInstance()}.
 */
public class AppContext extends BaseAppContext {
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
