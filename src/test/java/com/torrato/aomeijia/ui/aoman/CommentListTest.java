/*
 * Logs member 1 in, opens a cartoon from home row 1, and reaches its comment list through the 更多
 * popup's 评论 entry. It then posts a comment and waits until the list's recyclerView holds that
 * text. It uses WallpaperTest's helpers and the shows() search from CommentDetailTest.
 */
package com.torrato.aomeijia.ui.aoman;

import static com.torrato.aomeijia.ui.aoman.CommentDetailTest.shows;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.click;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.homeRow;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.idle;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.main;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.aoman.activity.CommentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A cartoon's comments: opened from its detail screen's 更多 → 评论, a comment posted by member 1. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

    @Test
    public void cartoonCommentIsPosted() throws Exception {
        MainActivity main = main("13800138000", "test123");
        CartoonDetailActivity cartoon = click(main, homeRow(main, 1).findViewById(R.id.b_layout_click_two), CartoonDetailActivity.class);
        // Runs pending main-thread work before the 更多 tap.
        ShadowLooper.idleMainLooper();
        cartoon.findViewById(R.id.iv_more).performClick();
        // The 评论 entry belongs to the most recent popup window, which Robolectric's application
        // shadow returns.
        CommentListActivity list = click(cartoon, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.layout_comment), CommentListActivity.class);
        ShadowLooper.idleMainLooper();
        ((EditText) list.findViewById(R.id.et_comment)).setText("早起真的难");
        list.findViewById(R.id.tv_comment).performClick();
        // Waits for the posted text anywhere in the list, shown or not.
        idle(() -> shows(list.recyclerView, "早起真的难"));
    }
}
