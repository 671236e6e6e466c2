/*
 * Drives MainActivity under Robolectric against the test server. Before each test a fresh activity
 * is built, after the info preferences are cleared and two flags are set false. The tests tap the
 * bottom bar and set the static MainActivity.infotwo flag. They hand a started intent back through
 * newIntent and click the drawer's rows. Each bar tap comes after drawBar, because the bar takes a
 * tap only once its highlight has arrived. assertShown checks all four fragment tags together, so
 * exactly one of "1" to "4" must be visible.
 */
package com.torrato.aomeijia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.AoManFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The main screen: its four tabs, the returns to a tab from other screens, and the drawer's rows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // Runs before the activity is built, so whatever the activity loads goes to the test
        // server.
        TestServer.url();
        // The clear comes before setup, so the activity reads only these two flags, both false,
        // and nothing left by an earlier test.
        DatasStore.infoSP.edit().clear().putBoolean("isFirstInHome", false).putBoolean("isShowComment", false).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void bottomBarSwitchesTabsAndOtherScreensReturnToTheirTab() {
        drawBar();
        // Child 2 is the third tab: its fragment is tagged "3", and the toolbar is hidden for it.
        main.mianBar.getChildAt(2).performClick();
        assertShown("3");
        assertEquals(View.GONE, main.toolbar.getVisibility());
        drawBar();
        main.mianBar.getChildAt(0).performClick();
        assertShown("1");
        assertEquals(View.VISIBLE, main.toolbar.getVisibility());

        // The flag is read when the activity resumes. The activity then shows tag "2" with bar
        // index 1 and the tab's pager on item 1.
        MainActivity.infotwo = true; // "查看更多" on a detail screen, then back here
        controller.pause().resume();
        assertShown("2");
        assertEquals(1, main.mianBar.getCurrentindex());
        assertEquals(1, ((AoManFragment) main.getSupportFragmentManager().findFragmentByTag("2")).binding.aomanPager.getCurrentItem());

        // The int here is the tag number, not the bar index: 1 shows tag "1" with currentindex 0.
        MainActivity.goBack(main, 1); // as the logout does
        // The intent goBack started is delivered back to the same activity, as the system does for
        // a screen already running.
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        assertShown("1");
        assertEquals(0, main.mianBar.getCurrentindex());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndSendAGuestToLogIn() throws Exception {
        // Rows 0, 1 and 3 need a login, so a guest is sent to LoginActivity; rows 2 and 4 open
        // without one.
        String[] guest = {"login.LoginActivity", "login.LoginActivity", "MyDownloadActivity", "login.LoginActivity", "SettingActivity"};
        for (int row = 0; row < guest.length; row++) {
            assertTrue(openRow(row).endsWith(guest[row]));
        }
        // Logs in with another test's helper, so the same rows now open the member's own screens.
        com.torrato.aomeijia.ui.recommended.AppShellTest.logIn("13800138000", "test123");
        String[] loggedIn = {"PersonalInformationActivity", "MyCollectionActivity", null, "MessageActivity"};
        // The step jumps from row 1 to row 3, so rows 0, 1 and 3 are visited and the null entry
        // for row 2 is never read. The loop ends at row 4, because the array has four entries.
        for (int row = 0; row < loggedIn.length; row += row == 1 ? 2 : 1) {
            assertTrue(openRow(row).endsWith(loggedIn[row]));
        }
    }

    /** Opens the drawer with the toolbar's menu button and taps the row; returns the started screen's class name. */
    private String openRow(int row) {
        ViewGroup bar = (ViewGroup) main.toolbar;
        // Every ImageButton child of the toolbar is clicked; the drawer opens from the toolbar's
        // navigation button.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        // Lets the drawer's posted work run, so the row's view holder exists before the lookup
        // below.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView nav = (RecyclerView) main.findViewById(R.id.main_nav);
        nav.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // getNextStartedActivity removes the intent it returns, so each call sees the start caused
        // by its own row.
        Intent started = shadowOf(main).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    /** The bar slides its highlight as it is drawn; a tap is taken once it has arrived. */
    private void drawBar() {
        // A 1×1 bitmap is enough, because the draws only need to move the highlight.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            main.mianBar.draw(canvas);
        }
    }

    private void assertShown(String tag) {
        for (String t : new String[]{"1", "2", "3", "4"}) {
            android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(t);
            // Tag t is the failure message. A tag with no fragment counts as not shown.
            assertEquals(t, t.equals(tag), f != null && f.isVisible());
        }
    }
}
