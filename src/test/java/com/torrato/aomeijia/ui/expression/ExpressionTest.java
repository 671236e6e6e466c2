/*
 * Drives the expression tab end to end under Robolectric, with requests answered by the test
 * server. Each test opens the tab through MainActivity and then follows intents from screen to
 * screen, building each next activity with `next`. Replies arrive in the background, so every
 * check that depends on one polls with `until` instead of asserting at once. Login state lives in
 * `DatasStore`, so tests that like, favour or comment call `login` before opening the tab. `text`
 * and `favoured` both join names with a trailing "|" so that `contains` matches a whole entry.
 */
package com.torrato.aomeijia.ui.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestAppContext;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.torrato.aomeijia.ui.expression.activity.MoreExpressionActivity;
import com.torrato.aomeijia.ui.expression.activity.SearchInExpressionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** The 表情 tab: singles and albums by country, search, a single expression, an album and swiping through it. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionTest {

    /** Starts the app and opens tab 3 the way a person does; waits for both grids of the first country. */
    static ExpressionFragment openTab3() throws Exception {
        TestServer.url();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bar is drawn once into a bitmap of its own measured size before its child is
        // clicked; `createBitmap` rejects a zero width or height, so this relies on `setup()`
        // having laid the bar out.
        main.mianBar.draw(new Canvas(Bitmap.createBitmap(main.mianBar.getWidth(), main.mianBar.getHeight(), Bitmap.Config.ARGB_8888)));
        // The click goes to child index 2, while the fragment is then looked up by tag "3"; the
        // two numbers differ, so both must change together if the bar's order or the tags change.
        main.mianBar.getChildAt(2).performClick();
        final ExpressionFragment tab = (ExpressionFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The binding checks come first so that `&&` stops before the grids are touched
                // while a fragment has no view yet; polling ends only when both grids show at
                // least one item.
                return tab.expressionFragment.binding != null && tab.expressionsFragment.binding != null
                        && tab.expressionFragment.binding.gridview.getChildCount() > 0
                        && tab.expressionsFragment.binding.gridview.getChildCount() > 0;
            }
        });
        return tab;
    }

    /**
     * `getChildAt` counts views that are laid out, not adapter positions, so `i` must be one the
     * grid currently shows, or the lookup fails with a null view.
     */
    static String name(GridView grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.name_tv)).getText().toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Robolectric removes this intent from the queue, so a second call sees the next one; if
        // nothing was started, the `getComponent` call fails with a NullPointerException rather
        // than an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent that was started, so its extras reach the new
        // screen.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestAppContext.awaitBackgroundWork(); // its first replies
        return a;
    }

    static void until(Callable<Boolean> done) throws Exception {
        TestServer.idleUntil(done);
    }

    /** Waits for the toast (ToastUtil shows it from another thread). */
    static void toast(final String text) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                // `text.equals` tolerates a null latest toast, so polling simply goes on until the
                // toast appears.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void login() throws Exception {
        TestServer.url();
        // No callback is passed, so the only sign that login finished is `DatasStore.isLogin()`,
        // which the poll below watches.
        new MemberModel().Login("13800138000", "test123", null);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return DatasStore.isLogin();
            }
        });
    }

    @Test
    public void browseSinglesAndAlbumsByCountryWithThePreview() throws Exception {
        final ExpressionFragment tab = openTab3();
        final GridView singles = tab.expressionFragment.binding.gridview;
        final GridView albums = tab.expressionsFragment.binding.gridview;
        assertEquals("开心转圈", name(singles, 0));
        assertEquals("萌宠日常", name(albums, 0));

        // Position 1 and id 1 are passed for the second visible item; the preview comes from that
        // item, not from item 0.
        singles.getOnItemLongClickListener().onItemLongClick(singles, singles.getChildAt(1), 1, 1); // a long press pops the preview up
        // The pop is a private field of the preview helper, read by reflection because the test
        // has no other handle on it.
        GifPop pop = (GifPop) getField(tab.expressionFragment.emotionPreview, "gifPop");
        assertTrue(pop.isShowing());
        // The event is built with down and event times of 0, ACTION_UP, x and y of 5, and meta
        // state 0; releasing the finger over the grid must close the preview.
        singles.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(pop.isShowing());

        ((ViewGroup) tab.binding.indicatorVi.getChildAt(0)).getChildAt(1).performClick(); // 日本
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Exact counts are checked (2 singles and 1 album), so the poll waits until the
                // old country's items have been replaced, not merely until new ones appear.
                return singles.getChildCount() == 2 && "团子鞠躬".equals(name(singles, 0))
                        && albums.getChildCount() == 1 && "和风小丸子".equals(name(albums, 0));
            }
        });
        singles.performItemClick(singles.getChildAt(0), 0, 0);
        // Only the class of the started intent is checked here; the detail screen itself is not
        // built.
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ExpressionDetailAcitivity.class.getName(), detail.getComponent().getClassName());
    }

    static Object getField(Object o, String name) throws Exception {
        // `getDeclaredField` looks only at the runtime class itself, not its superclasses, so the
        // field must be declared there or `NoSuchFieldException` is thrown.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Types into the search box and presses Enter. */
    static void search(Activity a, String words) {
        ((EditText) a.findViewById(R.id.et_search)).setText(words);
        a.findViewById(R.id.iv_search).performClick();
        // The main looper is idled so that work the click posts runs before the caller checks
        // anything.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchExpressionsKeepsAndClearsHistory() throws Exception {
        ExpressionFragment tab = openTab3();
        // The header's right image is the entry to search.
        tab.getView().findViewById(R.id.foundation_right_image).performClick();
        final SearchInExpressionActivity s = next(tab.getActivity(), SearchInExpressionActivity.class);
        final RecyclerView hot = (RecyclerView) s.findViewById(R.id.rc_hot);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return hot.getChildCount() > 0;
            }
        });
        // An empty query must be refused with a toast and leave no history entry; the later
        // history check expects the one real term only.
        search(s, "");
        toast("请输入搜索内容");

        search(s, "萌宠");
        final RecyclerView found = (RecyclerView) s.findViewById(R.id.rv_expression);
        final RecyclerView foundAlbums = (RecyclerView) s.findViewById(R.id.rv_expressions);
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The query must yield 3 singles and 1 album.
                return found.getChildCount() == 3 && foundAlbums.getChildCount() == 1;
            }
        });
        // This is the list's `toString` form, so exactly one stored term is expected.
        assertEquals("[萌宠]", DatasStore.getStoreSearchHistory().toString());
        s.findViewById(R.id.tv_more_expression).performClick();
        assertEquals(MoreExpressionActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        ((EditText) s.findViewById(R.id.et_search)).setText(""); // back to hot words and history
        ViewGroup history = (ViewGroup) s.findViewById(R.id.ll_history);
        assertEquals(1, history.getChildCount());
        history.getChildAt(0).findViewById(0).performClick(); // the delete icon's id is its history index

        // Deleting the only entry must empty the store and hide the whole history block, not just
        // remove the row.
        assertTrue(DatasStore.getStoreSearchHistory().isEmpty());
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void aSingleExpressionIsLikedFavouredAndCommented() throws Exception {
        // Login comes before opening the tab, so the screens it leads to see a member.
        login();
        ExpressionFragment tab = openTab3();
        GridView singles = tab.expressionFragment.binding.gridview;
        singles.performItemClick(singles.getChildAt(0), 0, 0);
        final ExpressionDetailAcitivity d = next(tab.getActivity(), ExpressionDetailAcitivity.class);
        final TextView likes = (TextView) d.findViewById(R.id.tv_zan_num);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "开心转圈".contentEquals(((TextView) d.findViewById(R.id.tv_name)).getText());
            }
        });
        // The count is read only after the name has loaded, so `before` comes from the same record
        // the like goes to.
        final int before = Integer.parseInt(likes.getText().toString());
        press(d.findViewById(R.id.cb_zan));
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Exactly one more like is expected; for example, "12" must become "13".
                return likes.getText().toString().equals(String.valueOf(before + 1));
            }
        });
        press(d.findViewById(R.id.cb_like));
        until(new Callable<Boolean>() {
            public Boolean call() { // the favourite's own toast, a layout
                // `getLatestToast` is null until any toast has shown, so that is checked before
                // reading its custom view.
                return ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null;
            }
        });

        d.findViewById(R.id.tv_comment).performClick(); // nothing typed
        toast("说点啥啊~");
        final RecyclerView comments = (RecyclerView) d.findViewById(R.id.recycler);
        // The adapter count is taken before posting; `comment` returns only after the new text is
        // on screen, so the count must have grown by exactly one.
        final int count = comments.getAdapter().getItemCount();
        comment(d, "好可爱");
        assertEquals(count + 1, comments.getAdapter().getItemCount());

        final RecyclerView related = (RecyclerView) d.findViewById(R.id.recycler_view);
        related.getChildAt(0).findViewById(R.id.civ_empression).performClick(); // another expression
        // Opening a related expression reloads the same screen's comment list in place.
        until(() -> comments.getAdapter().getItemCount() == 0); // its own comments: none yet
    }

    /** Posts text as a comment and waits for the list and the count to show it. */
    static void comment(Activity a, String text) throws Exception {
        TestAppContext.awaitBackgroundWork(); // the screen's record, which the comment goes to
        final TextView num = (TextView) a.findViewById(R.id.tv_comment_num);
        // The expected label is the current number plus one, for example "4" to "5"; `parseInt`
        // throws if the label is not a bare number.
        final String count = String.valueOf(Integer.parseInt(num.getText().toString()) + 1);
        final View comments = a.findViewById(R.id.recycler);
        ((EditText) a.findViewById(R.id.et_comment)).setText(text);
        // Idling lets anything the screen posted on the text change run before the send button is
        // clicked.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tv_comment).performClick();
        toast("评论成功");
        // Three conditions must all hold: the count label is updated, the list has been laid out
        // with a height, and some TextView's text ends with the comment, matched through the "|"
        // that `text` appends.
        until(() -> count.contentEquals(num.getText()) && comments.getHeight() > 0 && text(comments).contains(text + "|"));
    }

    /** All text shown under v. */
    static String text(View v) {
        // Any TextView subclass counts as a leaf and returns its text plus "|"; a view that is
        // neither a TextView nor a group adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Children are visited depth first in index order, so the result follows on-screen
            // order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** A tap as a finger gives it: the box is pressed while it toggles. */
    static void press(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    @Test
    public void anAlbumIntroductionAndSwipingThroughIt() throws Exception {
        login();
        ExpressionFragment tab = openTab3();
        GridView albums = tab.expressionsFragment.binding.gridview;
        // The first album is opened; its first item is expected to be the same expression the
        // singles grid shows first.
        albums.performItemClick(albums.getChildAt(0), 0, 0);
        final ExpressionsIntroduceActivity intro = next(tab.getActivity(), ExpressionsIntroduceActivity.class);
        final RecyclerView grid = (RecyclerView) intro.findViewById(R.id.recycler_view_expression);
        until(new Callable<Boolean>() {
            public Boolean call() {
                // `text` appends "|", so an empty introduction gives length 1; length over 1 means
                // the introduction has at least one character.
                return grid.getChildCount() == 3 && text(intro.findViewById(R.id.tv_introduce)).length() > 1;
            }
        });
        comment(intro, "整套都好看");
        grid.getChildAt(0).findViewById(R.id.civ_empression).performClick();
        // Tapping an item in the introduction's grid opens the swipe screen, starting at that
        // item.
        final ExpressionsDetailAcitivity swipe = next(intro, ExpressionsDetailAcitivity.class);
        final TextView name = (TextView) swipe.findViewById(R.id.tv_name);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "开心转圈".contentEquals(name.getText());
            }
        });
        swipe.findViewById(R.id.iv_go_right).performClick();
        // Going right changes the name at once, with no server wait, so it is asserted directly.
        assertEquals("猫猫震惊", name.getText().toString());
        press(swipe.findViewById(R.id.cb_like));
        // Each poll calls `favoured`, which sends a fresh list request, until the server's
        // favourites include the new one.
        until(() -> favoured().contains("猫猫震惊|"));
    }

    /** The names of the expressions the member's favourites hold on the server. */
    @SuppressWarnings("unchecked")
    static String favoured() throws Exception {
        // The one-slot array lets the anonymous callback publish its reply to the poll below.
        final Object[] got = new Object[1];
        // The current member's key is read here, so a member must be logged in or this throws a
        // NullPointerException.
        new FavoritesModel().favorites_list(DatasStore.getCurMember().key, 7, 1, new BaseModel.BaseModelIB() {
            public void StartOp() { }
            public void successful(Object o) { got[0] = o; }
            public void failed(ResultsModel rm) { got[0] = rm; }
        });
        // Either callback fills the slot, so waiting ends on failure as well as success.
        until(() -> got[0] != null);
        String names = "";
        // After a failure the slot holds a ResultsModel, so this cast throws and the failure
        // surfaces as an exception.
        for (FavoritesModel f : (List<FavoritesModel>) got[0]) names += f.homeItemModel.item_name + "|";
        return names;
    }
}
