package app;

import android.app.Application;

/**
 * The application as the foundation code knows it: {@link #getInstance()} gives the running one.
 * {@code com.torrato.aomeijia.system.AppContext} is the app's own subclass.
 */
public class BaseAppContext extends Application {
    private static BaseAppContext instance;

    public static BaseAppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
