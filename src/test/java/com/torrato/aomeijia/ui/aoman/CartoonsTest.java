/*
 * Tests the 漫画 page of the 微漫 tab, which rb_2 switches to from the tab's first page. The tests
 * cover the page's classes, tags and lists, the order of a list after each sort button, the search
 * screen, and the favourite in a cartoon's popup. Lists are checked by the adapter position of the
 * row that shows a name, found by place(). A member's favourite is confirmed by polling the server
 * through cartoonOne, and a guest's is sent to LoginActivity. Results arrive asynchronously, so
 * each check waits with TestServer.idleUntil.
 */
package com.torrato.aomeijia.ui.aoman;

import static com.torrato.aomeijia.ui.aoman.AoManTab.find;
import static com.torrato.aomeijia.ui.aoman.AoManTab.next;
import static com.torrato.aomeijia.ui.aoman.AoManTab.open;
import static com.torrato.aomeijia.ui.aoman.AoManTab.press;
import static com.torrato.aomeijia.ui.aoman.AoManTab.shown;
import static com.torrato.aomeijia.ui.aoman.AoManTab.topWindow;
import static com.torrato.aomeijia.ui.aoman.AoManTab.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonListDetailNewActivity;
import com.torrato.aomeijia.ui.aoman.activity.SearchActivity;
import com.torrato.aomeijia.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The 漫画 page of the 微漫 tab: classes, tags and lists, search, paging through a list. */
@RunWith(RobolectricTestRunner.class)
public class CartoonsTest {

    private static MainActivity cartoonPage(boolean member) throws Exception {
        MainActivity main = open(member);
        // rb_2 switches the tab's pager to the cartoon page.
        main.findViewById(R.id.rb_2).performClick();
        return main;
    }

    private static SearchActivity openSearch() throws Exception {
        MainActivity main = cartoonPage(false);
        // The search icon is checked as visible on this page before it is tapped.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_search).getVisibility());
        main.findViewById(R.id.iv_search).performClick();
        return next(main);
    }

    private static void search(SearchActivity search, String words) {
        ((EditText) search.findViewById(R.id.et_search)).setText(words);
        // The text is set first and then the icon is tapped, so the empty-search test goes down
        // the same path with "".
        search.findViewById(R.id.iv_search).performClick();
    }

    /** Cartoon 1 as the server now tells member 1. */
    private static CartoonModel cartoonOne() throws Exception {
        // A one-element array carries the reply out of the callback. A failed reply also ends the
        // wait, and the cast then throws ClassCastException.
        final Object[] reply = new Object[1];
        new CartoonModel().cartoon_one(1, 1, new BaseModel.BaseModelIB() {
            public void StartOp() { }
            public void successful(Object data) { reply[0] = data; }
            public void failed(ResultsModel rm) { reply[0] = rm; }
        });
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() { return reply[0] != null; }
        });
        return (CartoonModel) reply[0];
    }

    @Test
    public void cartoonClassesTagsAndLists() throws Exception {
        View root = cartoonPage(false).getWindow().getDecorView();
        // A class, one of its tags and two list entries, each waited for in turn.
        assertNotNull(shown(root, "四格漫画"));
        assertNotNull(shown(root, "校园"));
        assertNotNull(shown(root, "早起困难户"));
        assertNotNull(shown(root, "猫的报恩"));
    }

    @Test
    public void sortButtonsReloadTheShownListInTheirOrder() throws Exception {
        View root = cartoonPage(false).getWindow().getDecorView();
        ((View) shown(root, "单幅漫画").getParent()).performClick();
        View tag = shown(root, "萌宠");
        ((View) tag.getParent()).performClick();
        // The parent of the first_select container holds both the list and the sort buttons, so
        // later finds are kept inside this page.
        final View page = (View) up(tag, R.id.first_select).getParent();
        shown(page, "暴风雨");
        // In the default order, 猫的报恩 is at position 0.
        assertEquals(0, place(page, "猫的报恩"));
        find(page, "按时间顺序").performClick(); // newest first
        TestServer.idleUntil(new Callable<Boolean>() {
            // place returns -1 while the list reloads, so the wait goes on until the new order is
            // laid out.
            public Boolean call() { return place(page, "暴风雨") == 0; }
        });
        find(page, "按字母顺序").performClick(); // Z to A
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() { return place(page, "猫的报恩") == 0; }
        });
    }

    /** The place in its list of the shown cartoon named name, or -1. */
    private static int place(View page, String name) {
        // find skips views that are not shown, so an entry scrolled out or not yet bound gives -1.
        View item = find(page, name);
        if (item == null) return -1;
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        return ((RecyclerView) item.getParent()).getChildAdapterPosition(item);
    }

    @Test
    public void searchShowsHotWordsFindsCartoonsAndKeepsTheWord() throws Exception {
        SearchActivity search = openSearch();
        View root = search.getWindow().getDecorView();
        assertNotNull(shown(root, "萌宠"));
        search(search, "猫");
        assertNotNull(shown(root, "猫的报恩"));
        // The searched word is kept in DatasStore's history.
        assertTrue(DatasStore.getStoreSearchHistory().contains("猫"));
    }

    @Test
    public void emptySearchIsRefused() throws Exception {
        SearchActivity search = openSearch();
        search(search, "");
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() { return "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()); }
        });
        // The result list stays hidden, so no search was run.
        assertEquals(View.GONE, search.findViewById(R.id.ll_list).getVisibility());
    }

    @Test
    public void memberFavoursACartoonWhilePagingTheList() throws Exception {
        MainActivity main = cartoonPage(true);
        // Opens the list detail for 早起困难户 from its row's root_view.
        up(shown(main.getWindow().getDecorView(), "早起困难户"), R.id.root_view).performClick();
        CartoonListDetailNewActivity detail = next(main);
        shown(detail.getWindow().getDecorView(), "早起困难户");
        detail.findViewById(R.id.iv_more).performClick();
        // The popup opened by iv_more is the last window added, and topWindow reads it from
        // WindowManagerGlobal.
        CheckBox like = (CheckBox) topWindow().findViewById(R.id.cb_like);
        // Works from the box's current state: checked means the press should leave is_favorites at
        // 0, and unchecked at 1.
        final int wanted = like.isChecked() ? 0 : 1;
        press(like);
        TestServer.idleUntil(new Callable<Boolean>() {
            // Every poll asks the server for cartoon 1 again, and each request is awaited inside
            // the outer wait.
            public Boolean call() throws Exception { return cartoonOne().is_favorites == wanted; }
        });
    }

    @Test
    public void guestFavourAsksToLogIn() throws Exception {
        MainActivity main = cartoonPage(false);
        up(shown(main.getWindow().getDecorView(), "早起困难户"), R.id.root_view).performClick();
        CartoonListDetailNewActivity detail = next(main);
        detail.findViewById(R.id.iv_more).performClick();
        CheckBox like = (CheckBox) topWindow().findViewById(R.id.cb_like);
        press(like);
        // A guest's press starts LoginActivity and leaves the box unchecked.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, like.isChecked());
    }
}
