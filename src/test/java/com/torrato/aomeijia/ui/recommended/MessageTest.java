package com.torrato.aomeijia.ui.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.activity.SystemNoticeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The message centre, opened from the drawer's 消息中心 row, and the unread count on that row. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void unreadCountOnTheRowThenNoticesRepliesAndLikes() throws Exception {
        TestServer.url();
        login("13800138000", "test123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView nav = (RecyclerView) main.findViewById(R.id.main_nav);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(nav, 3, R.id.tv_classify_name).startsWith("消息中心(");
            }
        });
        assertEquals("消息中心(4)", text(nav, 3, R.id.tv_classify_name));

        Activity messages = row(main, 3);
        RecyclerView notices = list(messages, 0), replies = list(messages, 1), likes = list(messages, 2);
        assertEquals("绘本上新", text(notices, 0, R.id.tv_title));
        assertEquals(1, replies.getAdapter().getItemCount());
        assertEquals(1, likes.getAdapter().getItemCount());
        notices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(messages);
        assertTrue(detail instanceof SystemNoticeDetailsActivity);
        assertEquals("《小熊的一天》已上线，快去看看吧。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void noLikesShowTheEmptyText() throws Exception {
        TestServer.url();
        login("13900139000", "abc12345");
        RecyclerView likes = list(row(Robolectric.buildActivity(MainActivity.class).setup().get(), 3), 2);
        View page = (View) likes.getParent().getParent();
        assertEquals(View.GONE, likes.getVisibility());
        assertEquals("亲，这里目前没有任何赞哦！", ((TextView) page.findViewById(R.id.tv_empty_data)).getText().toString());
    }

    @Test
    public void refusedKeyIsToldToTheUser() throws Exception {
        TestServer.url();
        login("13800138000", "test123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MemberModel member = DatasStore.getCurMember();
        member.key = "expired";
        DatasStore.setCurMember(member);
        Activity messages = rowNoWait(main, 3);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(messages, 0).getAdapter().getItemCount());
    }

    // ---- helpers shared by the tests of this folder ----

    static void login(String phone, String password) throws Exception {
        final Object[] done = new Object[1];
        new MemberModel().Login(phone, password, new BaseModel.BaseModelIB() {
            public void StartOp() {
            }

            public void successful(Object data) {
                done[0] = data;
            }

            public void failed(ResultsModel rm) {
                done[0] = rm;
            }
        });
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return done[0] != null;
            }
        });
    }

    /** Clicks the drawer's row and builds the screen it starts, then lets its first replies arrive. */
    static Activity row(MainActivity main, int position) throws Exception {
        Activity a = rowNoWait(main, position);
        settle();
        return a;
    }

    static Activity rowNoWait(MainActivity main, int position) {
        RecyclerView nav = (RecyclerView) main.findViewById(R.id.main_nav);
        nav.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(main);
    }

    /** Builds the activity that from started last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper for a second, long enough for the stand-in's replies. */
    static void settle() throws Exception {
        final long end = System.currentTimeMillis() + 1000;
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** The list on page index of a screen's pager. */
    static RecyclerView list(Activity a, int index) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager);
        android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        return (RecyclerView) adapter.getItem(index).getView().findViewById(R.id.mRecyclerView);
    }

    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
