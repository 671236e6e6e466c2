/*
 * Starts MainActivity against TestServer with isFirstInHome set to false so the home guide stays
 * away, then waits for the 推荐 feed to load. One test reads the feed's six sections, switches to
 * 表情推荐 through the fan menu, and refreshes by calling the refresh listener, checking that the
 * chosen type survives. The other test opens every banner type through the private toActivity and
 * every clickable feed slot, reading each started screen's simple class name. settle is also used
 * by AppShellTest for the same frame idling.
 */
package com.torrato.aomeijia.ui.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.aimeijianew.AdvModel;
import com.torrato.aomeijia.model.aimeijianew.HomeModel;
import com.torrato.aomeijia.model.aimeijianew.RecommendModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

/** The 推荐 tab: its sections, the fan menu, pull to refresh, and the screens its banners and rows open. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void startHome() throws Exception {
        TestServer.url();
        // Other flags are cleared, but isFirstInHome is written as false so the guide overlay
        // never covers the feed.
        DatasStore.infoSP.edit().clear().putBoolean("isFirstInHome", false).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        TestServer.idleUntil(() -> home.homeAdapter.getItemCount() > 0);
        settle();
    }

    /** Lets the next frames draw (lists lay out their new rows). */
    static void settle() {
        // 100 ms of main-looper time lets pending frames and posted layout work run.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void feedShowsSectionsFanMenuSwitchesTypeAndPullRefreshes() throws Exception {
        assertEquals(6, home.homeAdapter.getItemCount());
        assertEquals("小熊的一天", text(home.recyclerview, 0, R.id.a_tv_name_one));

        home.layout_select_type.performClick();
        assertEquals(View.VISIBLE, home.layout_bg.getVisibility());
        home.floatingViewList.get(1).performClick(); // 表情推荐
        settle();
        assertEquals("表情推荐", home.tv_select_title.getText().toString());
        // Choosing a type hides the main list and shows the other list in its place.
        assertEquals(View.GONE, home.recyclerview.getVisibility());
        assertEquals(View.VISIBLE, home.other_recyclerview.getVisibility());
        assertEquals("开心转圈", text(home.other_recyclerview, 0, R.id.tv_name));

        // A refresh replaces homeModel with a new object, so comparing identity detects the
        // reload.
        HomeModel before = home.homeModel;
        pull();
        TestServer.idleUntil(() -> home.homeModel != before);
        // After the refresh the chosen type is kept, and its list holds 4 items.
        assertEquals("表情推荐", home.tv_select_title.getText().toString());
        assertEquals(4, home.homeOtherAdapter.getItemCount());
    }

    @Test
    public void eachBannerAndFeedTypeOpensItsScreen() throws Exception {
        Method toActivity = HomeFragment.class.getDeclaredMethod("toActivity", AdvModel.class);
        toActivity.setAccessible(true);
        // types and screens are parallel: types[i] must start screens[i]; for example type 3
        // starts BookIntroduceActivity.
        int[] types = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 20};
        String[] screens = {"WallpaperDetailsActivity", "VideoActivity", "BookIntroduceActivity", "PictureBookReadActivity",
                "CartoonDetailActivity", "ExpressionsIntroduceActivity", "ExpressionDetailAcitivity", "CustomEmojisActivity",
                "InterlocutionActivity", "TodayRecommendActivity", "BaseWebViewActivity"};
        for (int i = 0; i < types.length; i++) {
            // Each banner carries id 1 and a detail with book_id 1, so whichever field a type
            // reads has a value.
            AdvModel adv = new AdvModel();
            adv.adv_originaltype = types[i];
            adv.adv_originalid = 1;
            adv.sns_trace_detail = new RecommendModel();
            adv.sns_trace_detail.book_id = 1;
            toActivity.invoke(home, adv);
            // nextScreen removes the started intent, so the next pass reads only its own start.
            assertEquals(screens[i], nextScreen());
        }

        // Each pair is a feed row and the slot's view id within it, parallel to rowScreens.
        int[][] clicks = {{0, R.id.a_layout_click_one}, {0, R.id.a_layout_click_two}, {1, R.id.b_layout_click_one},
                {1, R.id.b_layout_click_two}, {2, R.id.layout_type_c}, {3, R.id.layout_video_more}, {3, R.id.tv_name},
                {4, R.id.e_layout_click_one}, {5, R.id.f_layout_click_one}, {5, R.id.f_layout_click_four}};
        String[] rowScreens = {"BookIntroduceActivity", "ExpressionDetailAcitivity", "TodayRecommendActivity",
                "CartoonDetailActivity", "ExpressionsIntroduceActivity", "VideoActivity", "VideoDetailsActivity",
                "WallpaperDetailsActivity", "CustomEmojisActivity", "PictureBookReadActivity"};
        for (int i = 0; i < clicks.length; i++) {
            home.recyclerview.findViewHolderForAdapterPosition(clicks[i][0]).itemView.findViewById(clicks[i][1]).performClick();
            assertEquals(rowScreens[i], nextScreen());
        }

        String[] gridScreens = {"BookIntroduceActivity", "ExpressionDetailAcitivity", "CustomEmojisActivity"};
        int[] menuViews = {2, 1, 0}; // 微漫, then 表情 (menu now 自定义/微漫/蒙德兰), then 自定义
        for (int i = 0; i < 3; i++) {
            home.floatingViewList.get(menuViews[i]).performClick();
            settle();
            // Taps the first cell of the type's grid.
            home.other_recyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(gridScreens[i], nextScreen());
        }
    }

    private String nextScreen() throws Exception {
        // peek waits without removing the intent; get then removes it so the queue holds only
        // later starts.
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        String name = started.getComponent().getClassName();
        // For example ...ui.MainActivity gives MainActivity.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static String text(android.support.v7.widget.RecyclerView list, int row, int id) {
        // The row must be laid out, or findViewHolderForAdapterPosition returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** What the refresh layout does when a finger pulls the list down (its spinner's end is not drawn here). */
    private void pull() throws Exception {
        // mListener is SwipeRefreshLayout's private listener field, read by reflection so
        // onRefresh can be called directly.
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(home.super_swipe)).onRefresh();
    }
}
