/*
 * Robolectric checks of the video lists and a video's detail screen, built on WallpaperTest's
 * helpers. main() starts the app, click() opens and builds the next activity, and idle() polls
 * while moving the main looper's clock forward. video() reads a video through VideoModel, so the
 * counts before and after each action are compared with the server's own. The last test switches
 * the shadowed network between mobile and wifi to check the wifi-only setting.
 */
package com.torrato.aomeijia.ui.recommended;

import static com.torrato.aomeijia.ui.recommended.WallpaperTest.child;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.click;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.homeRow;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.idle;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.main;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.VideoModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.activity.VideoActivity;
import com.torrato.aomeijia.ui.recommended.activity.VideoDetailsActivity;
import com.torrato.aomeijia.ui.recommended.fragment.BaseVideoChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Video lists and a video's detail screen, reached from the 推荐 tab's video row. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    static VideoModel video(int id) throws Exception {
        // The reply lands in one[0]; a failure puts a ResultsModel there, so the cast below throws
        // ClassCastException instead of returning.
        Object[] one = new Object[1];
        new VideoModel().video_one(id, 1, reply(one));
        idle(() -> one[0] != null);
        return (VideoModel) one[0];
    }

    static RecyclerView videoList(MainActivity main) throws Exception {
        // Home row 3's layout_video_more opens the VideoActivity. The wait needs both the child
        // fragment and at least one laid-out row, because callers read rows with getChildAt.
        VideoActivity list = click(main, homeRow(main, 3).findViewById(R.id.layout_video_more), VideoActivity.class);
        idle(() -> child(list, BaseVideoChildFragment.class) != null
                && child(list, BaseVideoChildFragment.class).getRecyclerView().getChildCount() > 0);
        return child(list, BaseVideoChildFragment.class).getRecyclerView();
    }

    @Test
    public void videoRowOpensTheClassListsAndAVideo() throws Exception {
        MainActivity main = main(null, null);
        RecyclerView rows = videoList(main);
        assertEquals(2, rows.getAdapter().getItemCount()); // class 1, tag 1: 猫咪打架, 狗狗接飞盘

        // getChildAt(1) is the second laid-out row, which is adapter position 1 while the list
        // sits at its top. The row's context is the list activity, whose start intent click()
        // reads.
        VideoDetailsActivity detail = click((android.app.Activity) rows.getContext(), rows.getChildAt(1), VideoDetailsActivity.class);
        TextView name = (TextView) detail.findViewById(R.id.tv_video_name);
        idle(() -> name.getText().toString().equals("狗狗接飞盘"));
    }

    @Test
    public void videoIsLikedCommentedAndDownloaded() throws Exception {
        MainActivity main = main("13800138000", "test123");
        // The counts are read before the screen opens, so each expected value is the server's
        // starting value plus one; for example, video_likes 5 must show "6" after the praise tap.
        VideoModel before = video(1);
        VideoDetailsActivity detail = click(main, homeRow(main, 3).findViewById(R.id.tv_name), VideoDetailsActivity.class);
        TextView likes = (TextView) detail.findViewById(R.id.tv_praise);
        idle(() -> likes.getText().toString().equals("" + before.video_likes));

        detail.findViewById(R.id.layout_praise).performClick();
        idle(() -> likes.getText().toString().equals("" + (before.video_likes + 1)));
        ShadowLooper.idleMainLooper();
        ((EditText) detail.findViewById(R.id.et_comment_content)).setText("看了三遍");
        detail.findViewById(R.id.tv_save_comment).performClick();
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.comment_recyclerview);
        // The comment list is expected to start with video_evaluations entries and to have one
        // more once the new comment is saved.
        idle(() -> comments.getAdapter().getItemCount() == before.video_evaluations + 1);

        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_download).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "video");
        // The download counts as done once the video folder in external storage holds a first file
        // of non-zero length.
        idle(() -> dir.list() != null && dir.list().length > 0 && dir.listFiles()[0].length() > 0);
        VideoModel after = video(1);
        assertEquals(1, after.is_snslike);
        assertEquals(before.video_download + 1, after.video_download);
    }

    @Test
    public void wifiOnlySettingKeepsTheListPlayerFromStartingOffWifi() throws Exception {
        MainActivity main = main(null, null);
        DatasStore.setSaveVideoStatues(2); // 设置 → 仅WIFI
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to a connected mobile one, so the start tap must be refused
        // with the toast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        RecyclerView rows = videoList(main);
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) rows.getChildAt(0).findViewById(R.id.video_item_player);
        player.getStartButton().performClick();
        assertEquals("当前不是WIFI网络，已设置仅WIFI播放", ShadowToast.getTextOfLatestToast());

        // Resetting the recorded toasts makes the null check below speak of the wifi tap only.
        ShadowToast.reset();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        player.getStartButton().performClick();
        assertNull(ShadowToast.getLatestToast());
    }
}
