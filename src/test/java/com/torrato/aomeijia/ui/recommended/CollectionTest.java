/*
 * Drives the collections screen, opened from the drawer's second row, for member 13800138000
 * through the MemberScreens helpers and TestServer. Favourites are added and read back through
 * FavoritesModel calls passed to reply, so the server's state is checked alongside the list.
 * Deleting clicks 编辑, 全选 and 删除 in that order. If the favourite was already removed on the server,
 * the screen reports 收藏记录不存在 and keeps the row.
 */
package com.torrato.aomeijia.ui.recommended;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.system.DatasStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My collections, from the drawer's 我的收藏 row: the 书刊 page lists the member's favourite books; edit, select all, delete. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends MemberScreens {
    @Test
    public void favouriteBookIsListedThenDeleted() throws Exception {
        Activity collections = openWithFavouriteBook();
        // Page 0 is the 书刊 page.
        RecyclerView books = list(collections, 0);
        assertEquals(1, books.getAdapter().getItemCount());

        deleteAll(collections);
        // Waits for the delete round trip before checking that the list is hidden and that the
        // server has no favourites left.
        TestServer.idleUntil(() -> books.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, books.getVisibility());
        assertEquals(0, favouriteBooks().size());
    }

    @Test
    public void noFavouritesShowTheEmptyView() throws Exception {
        TestServer.url();
        login("13800138000", "test123");
        // Page 1 has nothing for this member, so its list is hidden and its container's emptyView
        // shows.
        RecyclerView cartoons = list(row(main(), 1), 1);
        assertEquals(0, cartoons.getAdapter().getItemCount());
        assertEquals(View.GONE, cartoons.getVisibility());
        assertEquals(View.VISIBLE, ((View) cartoons.getParent().getParent()).findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void failedDeleteIsToldAndKeepsTheRow() throws Exception {
        Activity collections = openWithFavouriteBook();
        String id = String.valueOf(favouriteBooks().get(0).favorites_id);
        // Removing the favourite on the server first makes the screen's delete refer to a record
        // that no longer exists.
        reply(b -> new FavoritesModel().favorites_del(DatasStore.getCurMember().key, id, 0, 3, b)); // gone elsewhere

        deleteAll(collections);
        TestServer.idleUntil(() -> "收藏记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list(collections, 0).getAdapter().getItemCount());
    }

    private static Activity openWithFavouriteBook() throws Exception {
        TestServer.url();
        login("13800138000", "test123");
        // The favourite is added before the screen opens, so its first load lists it.
        reply(b -> new FavoritesModel().favorites_add(DatasStore.getCurMember().key, 1, 3, b));
        return row(main(), 1);
    }

    @SuppressWarnings("unchecked")
    private static List<FavoritesModel> favouriteBooks() throws Exception {
        // reply returns the call's result, which is cast here to the favourites list.
        return (List<FavoritesModel>) reply(b -> new FavoritesModel().favorites_list(DatasStore.getCurMember().key, 3, 1, b));
    }

    /** 编辑, 全选, 删除 in the title and bottom bars, one click a looper turn. */
    private static void deleteAll(Activity collections) throws Exception {
        // The order matters: 编辑 shows the selection controls that 全选 and 删除 use, and settle after
        // each click lets the next view appear.
        for (int id : new int[]{R.id.layout_edit, R.id.layout_selected_all, R.id.layout_delete}) {
            collections.findViewById(id).performClick();
            settle();
        }
    }
}
