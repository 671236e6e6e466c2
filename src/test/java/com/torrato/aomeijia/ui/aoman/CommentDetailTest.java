/*
 * Opens a comment's thread from a wallpaper's comment list, using CommentTest's helpers. Member 1
 * then posts a reply and waits until it appears. The same thread's report button for another
 * member's comment then goes through CommentTest.reported. shows() searches views whether or not
 * they are shown, unlike AoManTab.find.
 */
package com.torrato.aomeijia.ui.aoman;

import static com.torrato.aomeijia.ui.recommended.CommentTest.comments;
import static com.torrato.aomeijia.ui.recommended.CommentTest.reported;
import static com.torrato.aomeijia.ui.recommended.CommentTest.rows;
import static com.torrato.aomeijia.ui.recommended.CommentTest.text;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.click;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.idle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.aoman.activity.CommentDetailActivity;
import com.torrato.aomeijia.ui.recommended.activity.CommentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A comment's thread: opened from a wallpaper's comment list, answered and reported by member 1. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest {

    @Test
    public void replyIsPostedIntoTheThread() throws Exception {
        CommentListActivity list = comments();
        View row = null;
        // The last row that reads "设成锁屏了。" is kept; if no row does, row stays null and the click
        // below fails.
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            if (text(rows(list).getChildAt(i), R.id.tv_comment_content).equals("设成锁屏了。")) row = rows(list).getChildAt(i);
        }
        CommentDetailActivity thread = click(list, row.findViewById(R.id.root_view), CommentDetailActivity.class);
        RecyclerView replies = thread.recyclerView;
        // The replies' adapter is set only after the thread's first reply, so the test waits for
        // it before typing.
        idle(() -> replies.getAdapter() != null);
        // Runs pending main-thread work before the reply is typed.
        ShadowLooper.idleMainLooper();
        ((EditText) thread.findViewById(R.id.et_comment)).setText("我也设成锁屏了");
        thread.findViewById(R.id.tv_comment).performClick();
        idle(() -> shows(replies, "我也设成锁屏了"));
        reported(thread, thread.findViewById(R.id.tv_jubao1)); // another member's comment: 举报
    }

    static boolean shows(View v, String text) {
        // Matches any TextView at any depth, including hidden ones, so a reply counts as soon as
        // it is bound.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
