/*
 * Tests the 书刊 page of the 微漫 tab through AoManTab's helpers against the test server. Each test
 * opens the app as a guest or as member 1 and waits for texts the server returns. It follows each
 * screen that is started by building it with next. openBook is the shared path from the list to a
 * book's introduction. It waits for the book's description, so later steps act on a loaded book. A
 * member's like changes the count. A guest's like starts LoginActivity and leaves the box as it
 * was.
 */
package com.torrato.aomeijia.ui.aoman;

import static com.torrato.aomeijia.ui.aoman.AoManTab.find;
import static com.torrato.aomeijia.ui.aoman.AoManTab.next;
import static com.torrato.aomeijia.ui.aoman.AoManTab.open;
import static com.torrato.aomeijia.ui.aoman.AoManTab.press;
import static com.torrato.aomeijia.ui.aoman.AoManTab.shown;
import static com.torrato.aomeijia.ui.aoman.AoManTab.text;
import static com.torrato.aomeijia.ui.aoman.AoManTab.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.PictureBookReadActivity;
import com.torrato.aomeijia.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The 书刊 page of the 微漫 tab: classes, tags and lists, a book's introduction, reading it. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    private static BookIntroduceActivity openBook(MainActivity main) throws Exception {
        // up climbs from the title's TextView to the row with root_view, and that row is what
        // opens the book.
        up(shown(main.getWindow().getDecorView(), "小熊的一天"), R.id.root_view).performClick();
        BookIntroduceActivity intro = next(main);
        shown(intro.getWindow().getDecorView(), "小熊从早到晚的一天。");
        return intro;
    }

    @Test
    public void recommendationThenClassTagsAndTheirBooks() throws Exception {
        View root = open(false).getWindow().getDecorView();
        assertNotNull(shown(root, "绘本")); // the recommendation page's group, then the class tab
        assertNotNull(shown(root, "办公室的猫"));
        // The label is already shown at this point, so a plain find is enough. Clicking it
        // switches to that class's page.
        find(root, "漫画书").performClick();
        assertNotNull(shown(root, "搞笑"));
        assertNotNull(shown(root, "雨天的伞"));
    }

    @Test
    public void memberLikesAndCommentsOnABook() throws Exception {
        final BookIntroduceActivity intro = openBook(open(true));
        CheckBox zan = (CheckBox) intro.findViewById(R.id.cb_zan);
        final int likes = Integer.parseInt(text(intro, R.id.tv_zan_num));
        // The expected count comes from the box's current state, so the test holds whether member
        // 1 already liked the book. For example, 5 with the box checked expects 4, and 5 unchecked
        // expects 6.
        final int expected = zan.isChecked() ? likes - 1 : likes + 1;
        press(zan);
        // The count changes only after the server replies, so the test polls rather than asserting
        // at once.
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() { return text(intro, R.id.tv_zan_num).equals(String.valueOf(expected)); }
        });

        // iv_comment opens the input; tv_comment below sends the text that was typed.
        intro.findViewById(R.id.iv_comment).performClick();
        ((EditText) intro.findViewById(R.id.et_comment)).setText("读完了，很温暖");
        intro.findViewById(R.id.tv_comment).performClick();
        assertNotNull(shown(intro.getWindow().getDecorView(), "读完了，很温暖"));
    }

    @Test
    public void readingAPageKeepsItAsTheLastBookAndTheListOffersToContinue() throws Exception {
        MainActivity main = open(false);
        BookIntroduceActivity intro = openBook(main);
        final RecyclerView catalogue = (RecyclerView) intro.findViewById(R.id.recycler);
        TestServer.idleUntil(new Callable<Boolean>() { // the catalogue comes in a reply of its own
            public Boolean call() { return catalogue.getChildCount() > 1; }
        });
        // Child 1 is the second catalogue entry. It opens page index 1, which the reader shows as
        // "2/3", one-based out of three pages.
        catalogue.getChildAt(1).findViewById(R.id.civ_book_catalog).performClick();
        PictureBookReadActivity reader = next(intro);
        assertNotNull(shown(reader.getWindow().getDecorView(), "2/3"));
        // The checks come after the reader is destroyed, so they see what was stored once it is
        // gone: book 1 and page index 1 for it.
        AoManTab.last.pause().stop().destroy();
        assertEquals(1, DatasStore.getLastBook());
        assertEquals(1, DatasStore.getPictureBookHistoryPage(1));

        // Resuming the main activity makes the list read the stored book again and offer 继续阅读.
        AoManTab.main.pause().resume(); // back on the list
        assertNotNull(shown(main.getWindow().getDecorView(), "继续阅读"));
    }

    @Test
    public void guestLikeAsksToLogInAndEmptyCommentIsRefused() throws Exception {
        BookIntroduceActivity intro = openBook(open(false));
        CheckBox zan = (CheckBox) intro.findViewById(R.id.cb_zan);
        boolean before = zan.isChecked();
        press(zan);
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // A guest's press must not flip the box.
        assertEquals(before, zan.isChecked());

        intro.findViewById(R.id.iv_comment).performClick();
        // Sends with the comment field left empty.
        intro.findViewById(R.id.tv_comment).performClick();
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() { return "说点啥啊~".equals(ShadowToast.getTextOfLatestToast()); }
        });
        // LoginActivity was already taken from the queue above, so null here means the empty send
        // started no screen.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
