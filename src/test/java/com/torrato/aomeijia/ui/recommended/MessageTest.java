/*
 * Checks the message centre that the drawer's row at position 3 opens, using the helpers inherited
 * from MemberScreens. Each test logs in through the model, starts MainActivity, clicks the row and
 * reads the lists on the three pages of the screen's pager. Wherever text appears only after a
 * reply arrives, the test polls with TestServer.idleUntil instead of asserting at once. The base
 * class starts every test as a guest and destroys all started activities afterwards.
 */
package com.torrato.aomeijia.ui.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.activity.SystemNoticeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The message centre, opened from the drawer's 消息中心 row, and the unread count on that row. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends MemberScreens {

    @Test
    public void unreadCountOnTheRowThenNoticesRepliesAndLikes() throws Exception {
        TestServer.url();
        login("13800138000", "test123");
        MainActivity main = main();
        final RecyclerView nav = (RecyclerView) main.findViewById(R.id.main_nav);
        // The row's label changes only after MainActivity's replies arrive, so the test waits for
        // the "消息中心(" form before comparing the exact count; text returns "" while the row has no
        // holder.
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(nav, 3, R.id.tv_classify_name).startsWith("消息中心(");
            }
        });
        assertEquals("消息中心(4)", text(nav, 3, R.id.tv_classify_name));

        // row settles after building the screen, so the lists on pages 0, 1 and 2 (notices,
        // replies, likes) are read already filled.
        Activity messages = row(main, 3);
        RecyclerView notices = list(messages, 0), replies = list(messages, 1), likes = list(messages, 2);
        assertEquals("绘本上新", text(notices, 0, R.id.tv_title));
        assertEquals(1, replies.getAdapter().getItemCount());
        assertEquals(1, likes.getAdapter().getItemCount());
        // Tapping the first notice starts a detail screen, which next builds from the intent the
        // message screen recorded.
        notices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(messages);
        assertTrue(detail instanceof SystemNoticeDetailsActivity);
        assertEquals("《小熊的一天》已上线，快去看看吧。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void noLikesShowTheEmptyText() throws Exception {
        TestServer.url();
        login("13900139000", "abc12345");
        RecyclerView likes = list(row(main(), 3), 2);
        // Two parents above the list is taken as the page's root, where tv_empty_data sits beside
        // the list that is now GONE.
        View page = (View) likes.getParent().getParent();
        assertEquals(View.GONE, likes.getVisibility());
        assertEquals("亲，这里目前没有任何赞哦！", ((TextView) page.findViewById(R.id.tv_empty_data)).getText().toString());
    }

    @Test
    public void refusedKeyIsToldToTheUser() throws Exception {
        TestServer.url();
        login("13800138000", "test123");
        MainActivity main = main();
        MemberModel member = DatasStore.getCurMember();
        // The stored member's key is replaced, so the message requests go out with a key the
        // server refuses.
        member.key = "expired";
        DatasStore.setCurMember(member);
        // rowNoWait skips settle, so the test polls for the toast itself instead of idling a fixed
        // second.
        Activity messages = rowNoWait(main, 3);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // When the key is refused, the notices list stays empty.
        assertEquals(0, list(messages, 0).getAdapter().getItemCount());
    }
}
