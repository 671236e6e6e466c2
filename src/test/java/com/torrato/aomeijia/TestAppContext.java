package com.torrato.aomeijia;

import android.content.Context;

import com.torrato.aomeijia.system.AppContext;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app under test (robolectric.properties): each test starts as a new process would, without the screens, event
 * subscribers and stored settings that earlier tests left in the app's static state.
 */
public class TestAppContext extends AppContext {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            set(app.AppManager.class, "instance", null);
            set(EventBus.class, "defaultInstance", null);
            set(DatasStore.class, "myApp", this);
            set(DatasStore.class, "infoSP", getSharedPreferences("aomeijia_info", Context.MODE_PRIVATE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MainActivity.infotwo = false;
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
