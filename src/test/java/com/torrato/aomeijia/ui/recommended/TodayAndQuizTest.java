/*
 * Robolectric checks of the today's-recommendation screen and the quiz screen, both reached from
 * the HomeFragment tagged "1" inside MainActivity. start() builds the main screen and waits for
 * the home feed; openToday() and openBanner() then trigger a start from it. Robolectric launches
 * no activity by itself, so each test builds the started activity from the intent it recorded.
 * Private state such as bookModel, isPraise and isCollection is read by reflection, and every wait
 * goes through TestServer.idleUntil until a condition holds.
 */
package com.torrato.aomeijia.ui.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.activity.InterlocutionActivity;
import com.torrato.aomeijia.ui.recommended.activity.TodayRecommendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Today's recommendation and the Q&A quiz, opened from the 推荐 tab. */
@RunWith(RobolectricTestRunner.class)
public class TodayAndQuizTest {
    /**
     * Set by start() and read afterwards by openToday(), openBanner() and the return to the main
     * screen, so start() must run first in any test that uses them.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void freshInstall() {
        TestServer.url();
        // commit() writes at once, so the stored values are in place before any screen reads them,
        // and each test starts from the same cleared preferences.
        DatasStore.infoSP.edit().clear().putBoolean("isFirstInHome", false).putBoolean("isShowComment", false).commit();
    }

    @Test
    public void todayLikesFavouritesSharesAndLeadsOn() throws Exception {
        AppShellTest.logIn("13800138000", "test123");
        TodayRecommendActivity today = openToday();
        // Waits for bookModel to be set, so the popup actions below run on a screen that has its
        // data.
        TestServer.idleUntil(() -> field(today, "bookModel") != null);
        // Both toggles are checked as a flip from the starting value, so the test passes whatever
        // state the server reports; for example, liked true passes once cb_zan turns unchecked.
        boolean liked = (Boolean) field(today, "isPraise");
        View popup = more(today);
        popup.findViewById(R.id.layout_praise).performClick();
        TestServer.idleUntil(() -> ((CheckBox) popup.findViewById(R.id.cb_zan)).isChecked() != liked);
        boolean favourite = (Boolean) field(today, "isCollection");
        popup.findViewById(R.id.layout_like).performClick();
        TestServer.idleUntil(() -> (Boolean) field(today, "isCollection") != favourite);

        popup.findViewById(R.id.layout_comment).performClick();
        assertEquals("CommentListActivity", next(today));
        // more() is called again to fetch the latest popup before sharing, and the share dialog is
        // awaited until it is actually showing, not just created.
        more(today).findViewById(R.id.layout_share).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        click(today, R.id.tv_look_album);
        assertEquals("BookIntroduceActivity", next(today));
        click(today, R.id.tv_look_more);
        // tv_look_more must finish the today screen rather than start another; the checks after
        // the resume then expect fragment "2" of the main screen to be visible.
        assertTrue(today.isFinishing());
        mainScreen.pause().resume(); // back on the main screen
        assertFalse(MainActivity.infotwo);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
    }

    @Test
    public void aGuestIsSentToLogInForLikeFavouriteAndReward() throws Exception {
        TodayRecommendActivity today = openToday();
        TestServer.idleUntil(() -> field(today, "bookModel") != null);
        // Signed out (freshInstall cleared the preferences and no logIn runs), each of the two
        // popup actions must start LoginActivity; more() runs once per action to get the popup
        // again.
        for (int id : new int[]{R.id.layout_praise, R.id.layout_like}) {
            more(today).findViewById(id).performClick();
            assertEquals("LoginActivity", next(today));
        }
        click(today, R.id.tv_reward);
        assertEquals("LoginActivity", next(today));
    }

    @Test
    public void todayWithAMissingBookShowsTheServersReason() throws Exception {
        // Book id 999 is expected to be unknown to the server, and the toast text must contain the
        // fragment checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayRecommendActivity.class)
                .putExtra("book_id", 999).putExtra("cartoon_id", 1);
        Robolectric.buildActivity(TodayRecommendActivity.class, intent).setup();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("不存在"));
    }

    @Test
    public void quizTellsAWrongAnswerThenARightOneAndLeadsToItsContent() throws Exception {
        AppShellTest.logIn("13900139000", "abc12345");
        start();
        openBanner(9); // the 一问一答 banner
        InterlocutionActivity quiz = Robolectric.buildActivity(InterlocutionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView answers = (RecyclerView) quiz.findViewById(R.id.answer_recyclerview);
        TestServer.idleUntil(() -> answers.getAdapter().getItemCount() > 0);
        HomeFeedTest.settle();
        TextView question = (TextView) quiz.findViewById(R.id.tv_interlocution_content);
        assertEquals("小熊早上醒来后第一件事做什么？", question.getText().toString());

        // Row 1 is expected to be the wrong answer and row 0 the right one, so their button labels
        // differ; the first result dialog is closed before the second answer is saved.
        TextView look = answer(quiz, answers, 1); // 睡回笼觉
        assertEquals("查看正确答案", look.getText().toString());
        AppShellTest.dialogWith(R.id.iv_cancle).findViewById(R.id.iv_cancle).performClick();
        look = answer(quiz, answers, 0); // 刷牙
        assertEquals("查看详情", look.getText().toString());
        look.performClick();
        assertEquals("BookIntroduceActivity", next(quiz));
    }

    /** Picks an answer, saves it and returns the result dialog's "查看" button once it shows. */
    private TextView answer(InterlocutionActivity quiz, RecyclerView answers, int row) throws Exception {
        // The result dialog may appear only after asynchronous work, so the method polls until
        // dialogWith finds a dialog holding tv_look.
        answers.findViewHolderForAdapterPosition(row).itemView.performClick();
        click(quiz, R.id.tv_save);
        TestServer.idleUntil(() -> AppShellTest.dialogWith(R.id.tv_look) != null);
        return (TextView) AppShellTest.dialogWith(R.id.tv_look).findViewById(R.id.tv_look);
    }

    private TodayRecommendActivity openToday() throws Exception {
        start();
        // Position 1 of the home feed must hold the row with b_layout_click_one; its tap records a
        // start intent on main, which is then built with setup().
        home.recyclerview.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.b_layout_click_one).performClick();
        return Robolectric.buildActivity(TodayRecommendActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void openBanner(int type) throws Exception {
        // toActivity is private, so it is fetched and called by reflection for each AdvModel whose
        // adv_originaltype equals type; with no match nothing is started, and the caller's
        // getNextStartedActivity then gives null.
        java.lang.reflect.Method toActivity = HomeFragment.class.getDeclaredMethod("toActivity", com.torrato.aomeijia.model.aimeijianew.AdvModel.class);
        toActivity.setAccessible(true);
        for (com.torrato.aomeijia.model.aimeijianew.AdvModel adv : home.advModelList) {
            if (adv.adv_originaltype == type) {
                toActivity.invoke(home, adv);
            }
        }
    }

    /** Taps "more" and returns the popup's content. */
    private static View more(TodayRecommendActivity today) {
        click(today, R.id.iv_more);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup.getContentView();
    }

    /** A tap on a ButterKnife-bound view (one tap a looper turn). */
    private static void click(Activity a, int id) {
        // Idling before runs work still pending from earlier steps, and idling after runs what the
        // click posted, so the caller sees its effects at once.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String next(Activity a) {
        // Consumes the next start intent recorded on a and keeps the text after the last dot, so
        // "a.b.LoginActivity" gives "LoginActivity".
        String name = shadowOf(a).getNextStartedActivity().getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class of o, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private void start() throws Exception {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        // Waits until the home adapter has items, then runs HomeFeedTest.settle() before any row
        // is looked up.
        TestServer.idleUntil(() -> home.homeAdapter.getItemCount() > 0);
        HomeFeedTest.settle();
    }
}
