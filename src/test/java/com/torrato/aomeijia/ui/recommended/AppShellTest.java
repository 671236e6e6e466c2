/*
 * Starts MainActivity against TestServer and checks what appears at start: the update dialog when
 * the server's version is newer, the rating prompt on a first start, and the home guide. It also
 * checks the type-20 web banner and the drawer's share board. The @Before clears DatasStore.infoSP
 * so each test begins as a fresh install, and tests that don't want the rating prompt turn it off
 * with setShowComment(false) before start. start rebuilds main and home on each call, so a second
 * call acts as a relaunch that keeps the stored flags. Dialogs and views are found by their
 * content, and taps are synthetic down and up events at a point, so they reach whichever view
 * takes touches there.
 */
package com.torrato.aomeijia.ui.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.aimeijianew.AdvModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;

import foundation.base.activity.BaseWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** What the main screen does at its start (update check, rating prompt, first-use guide), the web banner and share-the-app. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * Both fields are replaced on each start call.
     */
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void freshInstall() {
        TestServer.url();
        // commit writes synchronously, so the cleared flags are in place before the activity reads
        // them.
        DatasStore.infoSP.edit().clear().commit();
    }

    @Test
    public void newerVersionOffersTheUpdateAndTheSameSaysNothing() throws Exception {
        // Version 14 is newer than the app's; the finally restores 13 so the second start below,
        // and later tests, see no update.
        TestServer.server().setVersion(14);
        try {
            start();
            TestServer.idleUntil(() -> dialogWith(R.id.iv_update) != null);
            // The tap goes to the button text's position, so it reaches whichever view handles
            // touches there.
            tap(dialogWith(R.id.iv_update).getWindow().getDecorView(), "立即更新");
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertNull(dialogWith(R.id.iv_update));
        } finally {
            TestServer.server().setVersion(13);
        }
        start();
        // No dialog is awaited here, so a fixed second of looper time lets the version check
        // answer before asserting that no dialog showed.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(dialogWith(R.id.iv_update));
    }

    @Test
    public void ratingPromptIsAskedOnceAndOpensTheRatingPage() throws Exception {
        start(); // a first start is a guest's
        TestServer.idleUntil(() -> dialogWith(R.id.tv_to_comment) != null);
        dialogWith(R.id.tv_to_comment).findViewById(R.id.tv_to_comment).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertTrue(page.getStringExtra("mUrl").contains("/Mobile/UserHelp/evaluate"));
        // Opening the rating page clears the show-comment flag, which is why the relaunch below
        // shows no prompt.
        assertFalse(DatasStore.isShowComment());
        // Clears Robolectric's record of shown dialogs so dialogWith sees only what the next start
        // shows.
        ShadowDialog.reset();
        start();
        assertNull(dialogWith(R.id.tv_to_comment));
    }

    @Test
    public void webBannerShowsItsPage() throws Exception {
        DatasStore.setShowComment(false);
        start();
        // toActivity is private, so reflection is used to reach it.
        Method toActivity = HomeFragment.class.getDeclaredMethod("toActivity", AdvModel.class);
        toActivity.setAccessible(true);
        for (AdvModel adv : home.advModelList) {
            if (adv.adv_originaltype == 20) {
                toActivity.invoke(home, adv); // as a tap on that banner page
            }
        }
        // The started intent is used to build a real web screen; its webView field is private, so
        // reflection is used to read its last loaded URL.
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        java.lang.reflect.Field view = BaseWebViewActivity.class.getDeclaredField("webView");
        view.setAccessible(true);
        assertTrue(shadowOf((android.webkit.WebView) view.get(web)).getLastLoadedUrl().endsWith("/Mobile/UserHelp/member_aboutus"));
    }

    @Test
    public void homeGuideIsShownUntilItsButtonIsUsed() throws Exception {
        DatasStore.setShowComment(false);
        start();
        // The hint text's parent is the hand layout whose y the guide positions.
        View hand = (View) find(main.getWindow().getDecorView(), "点击详情按钮\n查看更多内容").getParent();
        int[] at = new int[2];
        home.mIvGuide.getLocationInWindow(at);
        // The guide's target is shown, and the hand sits a quarter screen below its top (padded by 10).
        assertTrue(home.mIvGuide.isShown());
        // With the target's top at 300 and a screen 1920 high, the hand's y is 300 - 10 + 480 =
        // 770.
        assertEquals(at[1] - 10 + MainActivity.mSrceenHeight / 4, (int) hand.getY());
        // A tap anywhere (here on the bottom bar) closes the guide.
        tap(main.getWindow().getDecorView(), MainActivity.mSrceenWidth / 2, MainActivity.mSrceenHeight - 5);
        assertFalse(screenShows("点击详情按钮\n查看更多内容"));
        assertFalse(home.mIvGuide.isShown());
        // Row 3's 更多 is the guide's detail button; using it clears isFirstInHome, so the relaunch
        // below shows no guide.
        home.recyclerview.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.layout_video_more).performClick();
        assertFalse(DatasStore.isisFirstInHome());
        start();
        assertFalse(screenShows("点击详情按钮\n查看更多内容"));
    }

    @Test
    public void shareTheAppFromTheDrawerReachesTheShareBoard() throws Exception {
        DatasStore.setShowComment(false);
        start();
        RecyclerView nav = (RecyclerView) main.findViewById(R.id.main_nav);
        nav.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Idles until the latest dialog is a showing AlertDialog, which is the share board.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        int items = board.getListView().getAdapter().getCount();
        shadowOf(board).clickOnItem(items - 1); // the copy button
        // ToastUtil posts its toast from a thread of its own.
        TestServer.idleUntil(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text carries the server's share path.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("/Mobile/UserHelp/share"));
    }

    /** Logs in through the model as the login screen does (the member is stored). */
    public static void logIn(String phone, String password) throws Exception {
        // A one-slot array lets the anonymous callback record either reply. The first reply ends
        // the wait, and the assert then requires that it was a success that stored the member.
        final Object[] reply = new Object[1];
        new com.torrato.aomeijia.model.MemberModel().Login(phone, password, new com.torrato.aomeijia.model.BaseModel.BaseModelIB() {
            public void StartOp() {
            }

            public void successful(Object o) {
                reply[0] = o;
            }

            public void failed(com.torrato.aomeijia.model.ResultsModel r) {
                reply[0] = r;
            }
        });
        TestServer.idleUntil(() -> reply[0] != null);
        assertTrue(DatasStore.isLogin());
    }

    private void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tag "1" is the home fragment's tag in the main screen's fragment manager.
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        // Waits for the feed to load, then gives the rows time to lay out.
        TestServer.idleUntil(() -> home.homeAdapter.getItemCount() > 0);
        HomeFeedTest.settle();
    }

    /**
     * Returns the first shown dialog that is still showing and contains the id, or null; dismissed
     * dialogs are skipped.
     */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private boolean screenShows(String text) {
        return find(main.getWindow().getDecorView(), text) != null;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, or null if there is
     * none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the words text in the window of root: it lands on whatever takes touches there. */
    private static void tap(View root, String text) {
        View words = find(root, text);
        int[] at = new int[2];
        words.getLocationInWindow(at);
        // Taps the centre of the text's bounds, in window coordinates.
        tap(root, at[0] + words.getWidth() / 2f, at[1] + words.getHeight() / 2f);
    }

    /** A finger's tap at x, y in the window of root. */
    private static void tap(View root, float x, float y) {
        // A down and an up at one point, both at time 0, form a tap; idling afterwards runs any
        // click the view posted.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
