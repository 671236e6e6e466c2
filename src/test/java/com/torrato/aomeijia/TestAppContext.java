package com.torrato.aomeijia;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.torrato.aomeijia.system.AppContext;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app under test (robolectric.properties): each test starts as a new process would, without the screens, event
 * subscribers and stored settings that earlier tests left in the app's static state, and ends only once what it
 * started in the background has come back.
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

    /**
     * Robolectric calls this as each test ends, before it clears the main looper: the replies to the test's requests and
     * the posts of the app's own threads (plain {@code new Thread()}, as ToastUtil's) land in this test, not the next.
     */
    @Override
    public void onTerminate() {
        awaitBackgroundWork();
        super.onTerminate();
    }

    /** Runs the main looper until the requests and app threads started so far have come back (15 s at most). */
    public static void awaitBackgroundWork() {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (busy()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("background work still running after 15 s");
                }
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    private static boolean busy() throws ReflectiveOperationException {
        Field pending = HttpUtils.class.getDeclaredField("PENDING");
        pending.setAccessible(true);
        if (((AtomicInteger) pending.get(null)).get() > 0) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().matches("Thread-\\d+")) {
                return true;
            }
        }
        return false;
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
