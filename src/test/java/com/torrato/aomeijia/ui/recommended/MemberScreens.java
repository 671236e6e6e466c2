package com.torrato.aomeijia.ui.recommended;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestAppContext;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the tests of the member's screens share: log in, start MainActivity, follow a drawer row or a click to the next screen. */
abstract class MemberScreens {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Sets up an activity, to be destroyed after the test (its pages leave EventBus then). */
    static <T extends Activity> T started(ActivityController<T> controller) {
        STARTED.add(0, controller);
        controller.setup();
        TestAppContext.awaitBackgroundWork(); // its first replies
        return controller.get();
    }

    static MainActivity main() {
        return started(Robolectric.buildActivity(MainActivity.class));
    }

    /** Every test starts as a guest (the store's preferences outlive a test). */
    @Before
    public void asGuest() {
        if (DatasStore.isLogin()) {
            DatasStore.removeCurMember();
        }
    }

    @After
    public void destroyStarted() {
        TestAppContext.awaitBackgroundWork(); // replies land while their screens are there
        for (ActivityController<?> c : STARTED) {
            c.pause().stop().destroy();
        }
        STARTED.clear();
    }

    interface Call {
        void send(BaseModel.BaseModelIB bib);
    }

    /** Sends a request through a model and waits for its reply: the data, or the ResultsModel of a failure. */
    static Object reply(Call call) throws Exception {
        final Object[] done = new Object[1];
        call.send(new BaseModel.BaseModelIB() {
            public void StartOp() {
            }

            public void successful(Object data) {
                done[0] = data == null ? "" : data;
            }

            public void failed(ResultsModel rm) {
                done[0] = rm;
            }
        });
        TestServer.idleUntil(() -> done[0] != null);
        return done[0];
    }

    static void login(String phone, String password) throws Exception {
        reply(b -> new MemberModel().Login(phone, password, b));
    }

    /** Clicks the drawer's row and builds the screen it starts, then lets its first replies arrive. */
    static Activity row(MainActivity main, int position) throws Exception {
        Activity a = rowNoWait(main, position);
        settle();
        return a;
    }

    static Activity rowNoWait(MainActivity main, int position) {
        clickRow(main, position);
        return next(main);
    }

    static void clickRow(MainActivity main, int position) {
        RecyclerView nav = (RecyclerView) main.findViewById(R.id.main_nav);
        nav.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Builds the activity that from started last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return started(Robolectric.buildActivity(cls, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper for a second, then until the stand-in's replies have come. */
    static void settle() throws Exception {
        final long end = System.currentTimeMillis() + 1000;
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        TestAppContext.awaitBackgroundWork();
    }

    /** The list on page index of a screen's pager. */
    static RecyclerView list(Activity a, int index) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        return (RecyclerView) adapter.getItem(index).getView().findViewById(R.id.mRecyclerView);
    }

    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
