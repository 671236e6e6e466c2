/*
 * Covers the downloads screen opened from the drawer's third row. Its page 0 lists videos in the
 * local download store, and its page 1 lists the signed-in member's download records from the
 * server. Local entries are added directly through AppContext's download data manager, while
 * server records are added, listed and deleted through DownloadModel calls passed to reply. If a
 * record was already deleted on the server, the screen's delete shows 下载记录不存在 and the row stays.
 */
package com.torrato.aomeijia.ui.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.aimeijianew.DownloadModel;
import com.torrato.aomeijia.system.AppContext;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.activity.LocalVideoShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My downloads, from the drawer's 我的下载 row: 离线观看 (the local store) and 下载记录 (the server's records). */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends MemberScreens {

    @Test
    public void downloadedVideoOpensInThePlayer() throws Exception {
        TestServer.url();
        // The entry is added before the screen opens, so the offline page lists it on its first
        // load.
        AppContext.getInstance().getDownLoadDataManager().addDown("小熊跳舞", "2", TestServer.url() + "/img/v1.png", "/sdcard/video/v1.mp4", "1");
        Activity downloads = row(main(), 2);
        RecyclerView offline = list(downloads, 0);
        assertEquals("小熊跳舞", text(offline, 0, R.id.tv_name));

        offline.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the row starts the local player screen.
        Activity player = next(downloads);
        assertTrue(player instanceof LocalVideoShowActivity);
        com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer video =
                (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) player.findViewById(R.id.land_video);
        // The player's title comes from the stored entry's name.
        assertEquals("小熊跳舞", video.getTitleTextView().getText().toString());
    }

    @Test
    public void nothingDownloadedShowsTheEmptyText() throws Exception {
        TestServer.url();
        // Nothing is added to the local store in this test, so the offline list is hidden and the
        // empty text shows.
        RecyclerView offline = list(row(main(), 2), 0);
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals("快去下载呀", ((TextView) ((View) offline.getParent().getParent()).findViewById(R.id.tv_empty_data)).getText().toString());
    }

    @Test
    public void downloadRecordIsDeleted() throws Exception {
        RecyclerView records = recordsWithABook();
        deleteFirst(records);
        // Waits for the delete round trip, then confirms that the server lists no records.
        TestServer.idleUntil(() -> records.getAdapter().getItemCount() == 0);
        assertEquals(0, records().size());
    }

    @Test
    public void failedDeleteIsTold() throws Exception {
        RecyclerView records = recordsWithABook();
        String id = String.valueOf(records().get(0).download_id);
        // Deleting the record on the server first makes the screen's delete refer to a missing
        // record.
        reply(b -> new DownloadModel().download_del(DatasStore.getCurMember().key, id, b)); // gone elsewhere

        deleteFirst(records);
        TestServer.idleUntil(() -> "下载记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, records.getAdapter().getItemCount());
    }

    @Test
    public void backKeyClosesTheScreen() throws Exception {
        TestServer.url();
        Activity downloads = row(main(), 2);
        // A full key press is sent as a down and an up, and the screen must then be finishing.
        downloads.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        downloads.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(downloads.isFinishing());
    }

    /** Member 1 has downloaded book 1; the 下载记录 page shows it. */
    private static RecyclerView recordsWithABook() throws Exception {
        TestServer.url();
        login("13800138000", "test123");
        // The record is added before the screen opens so the records page loads it.
        reply(b -> new DownloadModel().download_add(DatasStore.getCurMember().key, 1, 3, b));
        Activity downloads = row(main(), 2);
        ((ViewPager) downloads.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        RecyclerView records = list(downloads, 1);
        assertEquals(1, records.getAdapter().getItemCount());
        return records;
    }

    @SuppressWarnings("unchecked")
    private static List<DownloadModel> records() throws Exception {
        // Reads the member's records back from the server, cast from reply's result.
        return (List<DownloadModel>) reply(b -> new DownloadModel().download_list(DatasStore.getCurMember().key, 1, b));
    }

    /** The row's delete icon, then 确定 in the dialog it asks with. */
    private static void deleteFirst(RecyclerView records) throws Exception {
        // The delete icon asks first; the positive button is 确定, and settle lets the delete
        // request go out.
        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
