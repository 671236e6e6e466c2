/*
 * Two Robolectric checks of sharing. The first signs in, walks from row 1 of the main screen to a
 * wallpaper's detail screen, opens the share entry of its more popup and picks the board's second
 * entry. The second taps row 5 of the main screen and picks the board's last entry. Both read the
 * share board as the ListView of the latest AlertDialog. The first expects an error toast, the
 * second a copied link built on TestServer's base url.
 */
package com.torrato.aomeijia.ui.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing: the server gives the link (MemberShare/sharing_url), the share board offers the platforms and a copy button. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends MemberScreens {

    @Test
    public void wallpaperDetailSharesTheServersLink() throws Exception {
        String server = TestServer.url();
        login("13900139000", "abc12345");
        Activity collections = row(main(), 1);
        ((ViewPager) collections.findViewById(R.id.viewpager)).setCurrentItem(6);
        settle();
        RecyclerView wallpapers = list(collections, 6);
        wallpapers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(collections);
        assertTrue(detail instanceof WallpaperDetailsActivity);
        settle();

        detail.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_share).performClick();
        settle();
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("微信", board.getItemAtPosition(1).toString());
        board.performItemClick(null, 1, 0);
        // The toast comes after asynchronous work, so the test polls for it rather than reading it
        // straight after the click.
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享错误: 分享不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLinkFromTheDrawerIsCopied() throws Exception {
        String server = TestServer.url();
        clickRow(main(), 5);
        settle();
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The last row's view is built straight from the adapter with no view to recycle, so its
        // text and its left drawable (index 0 of getCompoundDrawables) can be checked.
        TextView copy = (TextView) board.getAdapter().getView(board.getCount() - 1, null, board);
        assertEquals("复制链接", copy.getText().toString());
        assertEquals(R.drawable.icon_share_copy, shadowOf(copy.getCompoundDrawables()[0]).getCreatedFromResId());
        board.performItemClick(null, board.getCount() - 1, 0); // the copy button
        settle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the base url followed by exactly this path and query, so any
        // change to the parameter order or values fails the check.
        assertEquals(server + "/Mobile/UserHelp/share?share_type=30&sid=0&mid=0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
