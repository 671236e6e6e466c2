/*
 * Robolectric checks of the wallpaper lists and a wallpaper's detail screen, plus helpers that
 * VideoTest also uses. main() signs in through MemberModel when asked, wires FileDownloader's
 * service into the shadow application and waits for the home feed. click() then opens an activity
 * from a view, and reply(), wallpaper() and idle() turn the models' callbacks into values to poll
 * for. Counts such as downloads are checked by reading the wallpaper from the server before and
 * after an action.
 */
package com.torrato.aomeijia.ui.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestAppContext;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.WallpaperModel;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;
import com.torrato.aomeijia.ui.recommended.fragment.WallpaperClassChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Wallpaper lists and a wallpaper's detail screen, reached from the 推荐 tab. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /** Starts the app (server stand-in first), optionally signed in, and waits for the home rows. */
    public static MainActivity main(String phone, String pwd) throws Exception {
        TestServer.url();
        if (phone != null) {
            Object[] done = new Object[1];
            new MemberModel().Login(phone, pwd, reply(done));
            idle(() -> done[0] != null);
        }
        // Robolectric binds no service by itself: hand FileDownloader's download service to it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // homeRow gives null until position 5 has a laid-out view holder, so this waits for the
        // feed to load and lay out at least that far.
        TestServer.idleUntil(() -> homeRow(main, 5) != null);
        return main;
    }

    /** The home list's row at position (the server's feed: 3 the video row D, 4 the wallpaper row E). */
    public static View homeRow(MainActivity main, int position) {
        RecyclerView list = ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("1")).recyclerview;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returning null rather than throwing lets callers poll with idle until the row exists.
        return holder == null ? null : holder.itemView;
    }

    /** Clicks the view and builds the activity it started, which must be of the class given. */
    public static <T extends Activity> T click(Activity from, View view, Class<T> cls) {
        // performClick returns false when no click listener is attached, so a view that does
        // nothing fails here instead of later.
        assertTrue(view.performClick());
        // Idling runs the work the click posted, after which the start intent is recorded on from.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Robolectric starts no activity by itself, so the recorded intent is built into one and
        // taken through setup().
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestAppContext.awaitBackgroundWork(); // its first replies
        return a;
    }

    /** A callback that puts the reply (data or failure) into out[0]. */
    static BaseModel.BaseModelIB reply(final Object[] out) {
        // StartOp is ignored. Success and failure share out[0], so a caller polling for non-null
        // also stops on failure, and a caller casting to a model then throws.
        return new BaseModel.BaseModelIB() {
            public void StartOp() {
            }

            public void successful(Object o) {
                out[0] = o;
            }

            public void failed(ResultsModel r) {
                out[0] = r;
            }
        };
    }

    /** Wallpaper id as the server now holds it for member 1. */
    static WallpaperModel wallpaper(int id) throws Exception {
        Object[] one = new Object[1];
        // Member "1" is passed as text. The callback fills one[0], and a failure reply makes the
        // cast below throw.
        new WallpaperModel().wallpaper_one(id, "1", reply(one));
        idle(() -> one[0] != null);
        return (WallpaperModel) one[0];
    }

    /** Idles until the condition holds, letting the clock run (FileDownloader posts its callbacks delayed). */
    public static void idle(Callable<Boolean> until) throws Exception {
        TestServer.idleUntil(() -> {
            // Each poll advances the main looper's clock by 10 ms and runs what has become due, so
            // a callback posted 50 ms ahead runs by about the fifth poll.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return until.call();
        });
    }

    @Test
    public void wallpaperRowOpensTheClassListsAndAWallpaper() throws Exception {
        MainActivity main = main(null, null);
        WallpaperActivity list = click(main, homeRow(main, 4).findViewById(R.id.layout_video_more), WallpaperActivity.class);
        // Both the child fragment and a laid-out tile must exist before the grid is read.
        idle(() -> child(list, WallpaperClassChildFragment.class) != null
                && child(list, WallpaperClassChildFragment.class).getRecyclerView().getChildCount() > 0);
        RecyclerView grid = child(list, WallpaperClassChildFragment.class).getRecyclerView();
        assertEquals(2, grid.getAdapter().getItemCount()); // class 1, tag 1: 雪山, 峡谷

        // getChildAt(1) is the second laid-out tile, which is adapter position 1 while the grid is
        // at its top.
        WallpaperDetailsActivity detail = click(list, grid.getChildAt(1), WallpaperDetailsActivity.class);
        assertEquals("峡谷", ((android.widget.TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The first list page of the class tabs (a fragment inside a tab's fragment). */
    static <T extends Fragment> T child(FragmentActivity list, Class<T> cls) {
        // Only fragments nested one level inside the activity's own fragments are searched. The
        // first one of class cls wins, and the null returned before one is attached lets idle keep
        // polling.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) return cls.cast(c);
            }
        }
        return null;
    }

    @Test
    public void wallpaperIsLikedFavouritedAndDownloaded() throws Exception {
        MainActivity main = main("13800138000", "test123");
        WallpaperDetailsActivity detail = click(main, homeRow(main, 4).findViewById(R.id.e_layout_click_one), WallpaperDetailsActivity.class);
        TextView title = (TextView) detail.findViewById(R.id.tv_title);
        idle(() -> title.getText().toString().equals("雪山"));

        detail.findViewById(R.id.iv_more).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        CheckBox zan = (CheckBox) pop.findViewById(R.id.cb_zan);
        pop.findViewById(R.id.layout_praise).performClick();
        // The like is awaited on the popup's checkbox. The favourite is awaited on the server,
        // fetching wallpaper 1 again on every poll until is_favorites reads 1.
        idle(zan::isChecked);
        pop.findViewById(R.id.layout_like).performClick();
        idle(() -> wallpaper(1).is_favorites == 1);
        // held is read after the like and the favourite but before the download, so its
        // wallpaper_download is the count the download must raise.
        WallpaperModel held = wallpaper(1);
        assertEquals(1, held.is_snslike);

        detail.findViewById(R.id.tv_download).performClick();
        // The latest dialog's ll_three entry starts the download that the checks below wait for.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_three).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "aomeijia");
        // First a file must appear in the aomeijia folder of external storage, then the server's
        // count must rise; the file's length is checked only after both.
        idle(() -> dir.list() != null && dir.list().length > 0);
        idle(() -> wallpaper(1).wallpaper_download > held.wallpaper_download);
        assertTrue(dir.listFiles()[0].length() > 0);
    }
}
