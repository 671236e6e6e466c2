package com.torrato.aomeijia.ui.aoman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.torrato.aomeijia.TestAppContext;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

/** Steps shared by the 微漫 tests: the tab as a person opens it, the screens it starts, the views shown. */
final class AoManTab {
    static ActivityController<MainActivity> main;
    /** The controller of the activity next() built last. */
    static ActivityController<? extends Activity> last;

    /** Starts the app (logged in as member 1 if asked) and clicks the bottom bar's 微漫 tab. */
    static MainActivity open(boolean member) throws Exception {
        TestServer.url();
        DatasStore.removeCurMember(); // the store keeps the member across tests
        if (member) {
            final Object[] done = new Object[1];
            new MemberModel().Login("13800138000", "test123", new BaseModel.BaseModelIB() {
                public void StartOp() { }
                public void successful(Object data) { done[0] = data; }
                public void failed(ResultsModel rm) { done[0] = rm; }
            });
            TestServer.idleUntil(new Callable<Boolean>() {
                public Boolean call() { return done[0] != null; }
            });
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // the bar places its highlight when first drawn, as on a screen, before it takes clicks
        activity.mianBar.draw(new Canvas(Bitmap.createBitmap(activity.mianBar.getWidth(), activity.mianBar.getHeight(), Bitmap.Config.ARGB_8888)));
        activity.mianBar.getChildAt(1).performClick();
        return activity;
    }

    /** Builds the activity that from started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        last = c;
        TestAppContext.awaitBackgroundWork(); // its first replies
        return c.get();
    }

    /** Waits until a shown TextView under root reads text, and returns it. */
    static View shown(final View root, final String text) throws Exception {
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() { return find(root, text) != null; }
        });
        return find(root, text);
    }

    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The nearest view holding v (or v) with the id. */
    static View up(View v, int id) {
        while (v.getId() != id) v = (View) v.getParent();
        return v;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A press as a finger makes it: pressed while clicked (the screens act on pressed checks only). */
    static void press(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    /** The window opened last (a popup menu). */
    static View topWindow() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }

    private AoManTab() {
    }
}
