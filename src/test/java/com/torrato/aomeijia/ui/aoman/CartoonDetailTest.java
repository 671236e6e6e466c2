/*
 * Follows member 1 through a single cartoon opened from the 推荐 feed, using WallpaperTest's
 * helpers. The image-quality setting is stored first, and the picture request must then carry
 * ImageUtil.HD. The like and favourite in the 更多 popup are checked against the server's copy
 * through held(), not against the UI. The download must leave a non-empty file under external
 * storage and raise the cartoon's download count. Finally, tv_more must close the screen and leave
 * the main activity on tag "2" with the pager on item 1.
 */
package com.torrato.aomeijia.ui.aoman;

import static com.torrato.aomeijia.ui.aoman.AoManTab.press;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.click;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.homeRow;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.idle;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestAppContext;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;

/** One cartoon, opened from the 推荐 feed: liked, favourited, downloaded, then "查看更多" back to the 微漫 tab. */
@RunWith(RobolectricTestRunner.class)
public class CartoonDetailTest {

    @Test
    public void cartoonIsLikedFavouritedDownloadedThenMoreOpensTheCartoonTab() throws Exception {
        MainActivity main = main("13800138000", "test123");
        // The setting is set before the screen opens, so the picture URL is built with the HD
        // suffix checked below.
        DatasStore.setSaveImageStatues(2); // 高清, as the image-quality setting stores it
        CartoonDetailActivity cartoon = click(main, homeRow(main, 1).findViewById(R.id.b_layout_click_two), CartoonDetailActivity.class);
        // The cartoon's id comes from the intent's CartoonModel extra, and every server check uses
        // it.
        int id = ((CartoonModel) cartoon.getIntent().getSerializableExtra("CartoonModel")).cartoon_id;
        TextView title = (TextView) cartoon.findViewById(R.id.tv_title);
        idle(() -> title.getText().toString().equals(held(id).cartoon_name));
        // The Glide request sits in the view's tag. Its private field model holds what was asked
        // to load, which is why setAccessible is needed.
        Object image = cartoon.findViewById(R.id.civ_cartoon).getTag(); // Glide's request for the picture
        Field model = image.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(held(id).cartoon_image + ImageUtil.HD, model.get(image));

        cartoon.findViewById(R.id.iv_more).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        press(pop.findViewById(R.id.cb_zan));
        // Waits on the server's state, because the popup's box alone would not show that the like
        // was saved.
        idle(() -> held(id).is_snslike == 1);
        TestAppContext.awaitBackgroundWork(); // the app's reload of the cartoon
        cartoon.findViewById(R.id.iv_more).performClick(); // the popup is built anew from the refreshed cartoon
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(((CheckBox) pop.findViewById(R.id.cb_zan)).isChecked());
        press(pop.findViewById(R.id.cb_like));
        idle(() -> held(id).is_favorites == 1);

        // The count is read before the download, so the check at the end needs only an increase.
        int downloads = held(id).cartoon_download;
        pop.findViewById(R.id.layout_download).performClick();
        // Takes the first option of the dialog that the download opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_one).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "aomeijia");
        // list() is null while the directory does not yet exist, so both conditions are needed.
        idle(() -> dir.list() != null && dir.list().length > 0);
        idle(() -> held(id).cartoon_download > downloads);
        assertTrue(dir.listFiles()[0].length() > 0);

        // Runs pending main-thread work before tv_more is tapped.
        ShadowLooper.idleMainLooper();
        cartoon.findViewById(R.id.tv_more).performClick();
        assertTrue(cartoon.isFinishing());
        // Lets the main activity handle the finished screen before its fragments are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((AoManFragment) main.getSupportFragmentManager().findFragmentByTag("2")).binding.aomanPager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
    }

    /** The cartoon as the server now holds it for member 1. */
    private static CartoonModel held(int id) throws Exception {
        // A one-element array carries the reply out of the callback. A failure also ends the wait,
        // and the cast then throws ClassCastException, so the test fails there.
        Object[] one = new Object[1];
        new CartoonModel().cartoon_one(id, 1, new BaseModel.BaseModelIB() {
            public void StartOp() { }
            public void successful(Object data) { one[0] = data; }
            public void failed(ResultsModel rm) { one[0] = rm; }
        });
        idle(() -> one[0] != null);
        return (CartoonModel) one[0];
    }
}
