/*
 * Reaches a wallpaper's comment list from the home feed as member 13800138000 through
 * WallpaperTest's static helpers. The tests then post a comment, try an empty one and report
 * another member's comment. comments() and reported are public static so other tests can reuse the
 * path to a loaded list and the report form. A row whose tv_report reads 删除 is the member's own
 * comment; 举报 marks another member's.
 */
package com.torrato.aomeijia.ui.recommended;

import static com.torrato.aomeijia.ui.recommended.WallpaperTest.click;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.homeRow;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.idle;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.main;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.activity.CommentListActivity;
import com.torrato.aomeijia.ui.recommended.activity.FeedBackActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A wallpaper's comments (signed in as member 1): posting, the empty comment, reporting another's comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** Home → the wallpaper row's first slot (雪山) → 更多 → 评论, with the list loaded. */
    public static CommentListActivity comments() throws Exception {
        // Logs in and returns the started main screen.
        MainActivity main = main("13800138000", "test123");
        // Home row 4 holds wallpapers; its first slot opens the details screen.
        WallpaperDetailsActivity detail = click(main, homeRow(main, 4).findViewById(R.id.e_layout_click_one), WallpaperDetailsActivity.class);
        TextView title = (TextView) detail.findViewById(R.id.tv_title);
        // Waits for the details to load before the menu is opened.
        idle(() -> title.getText().toString().equals("雪山"));
        detail.findViewById(R.id.iv_more).performClick();
        // The 更多 menu is a popup window, so it is found as the application's latest popup rather
        // than among the activity's views.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        CommentListActivity list = click(detail, pop.findViewById(R.id.layout_comment), CommentListActivity.class);
        // Waits for a laid-out row, not just adapter items, because the tests read the list's
        // children.
        idle(() -> rows(list).getChildCount() > 0);
        return list;
    }

    public static RecyclerView rows(CommentListActivity list) {
        return (RecyclerView) list.findViewById(R.id.mRecyclerView);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void commentIsPostedAndShownFirst() throws Exception {
        CommentListActivity list = comments();
        // The count before posting is kept so the new comment can be detected as one more item.
        int before = rows(list).getAdapter().getItemCount();
        ((EditText) list.findViewById(R.id.et_comment)).setText("雪山真美");
        list.findViewById(R.id.tv_comment).performClick();
        idle(() -> rows(list).getAdapter().getItemCount() == before + 1);
        // A new comment appears as the first row.
        idle(() -> text(rows(list).getChildAt(0), R.id.tv_comment_content).equals("雪山真美"));
        // The member's own comment offers 删除 instead of 举报.
        assertEquals("删除", text(rows(list).getChildAt(0), R.id.tv_report));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        CommentListActivity list = comments();
        int before = rows(list).getAdapter().getItemCount();
        list.findViewById(R.id.tv_comment).performClick();
        idle(() -> "说点啥啊~".equals(ShadowToast.getTextOfLatestToast()));
        // The refused comment added no row.
        assertEquals(before, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void anothersCommentIsReported() throws Exception {
        CommentListActivity list = comments();
        View row = null;
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            // Keeps the last visible row offering 举报, which is a comment by another member.
            if (text(rows(list).getChildAt(i), R.id.tv_report).equals("举报")) row = rows(list).getChildAt(i);
        }
        reported(list, row.findViewById(R.id.tv_report));
    }

    /** Fills in the report form that button opens on from, sends it and waits for the server to take it. */
    public static void reported(Activity from, View button) throws Exception {
        // click returns the started report screen.
        FeedBackActivity report = click(from, button, FeedBackActivity.class);
        RecyclerView reasons = (RecyclerView) report.findViewById(R.id.recyclerview);
        // Waits for the reason list to be filled before writing the report.
        idle(() -> reasons.getChildCount() > 0);
        ((EditText) report.findViewById(R.id.et_content)).setText("广告");
        report.findViewById(R.id.tv_next).performClick();
        // The test ends only once the server has accepted the report.
        idle(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
