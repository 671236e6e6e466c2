package com.torrato.aomeijia.ui.domyself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomFinishActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

/** The 自定义 tab: DIY templates by country, their search, and making, saving and keeping a DIY emoticon. */
@RunWith(RobolectricTestRunner.class)
public class DoMyselfTest {

    /** Starts the app and opens tab 4 the way a person does; waits for the first country's templates. */
    static MainActivity openTab4() throws Exception {
        TestServer.url();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mianBar.draw(new Canvas(Bitmap.createBitmap(main.mianBar.getWidth(), main.mianBar.getHeight(), Bitmap.Config.ARGB_8888)));
        main.mianBar.getChildAt(3).performClick();
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler);
                return grid != null && grid.getChildCount() > 0;
            }
        });
        return main;
    }

    static void login() throws Exception {
        TestServer.url();
        new MemberModel().Login("13800138000", "test123", null);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return DatasStore.isLogin();
            }
        });
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void composeAndSaveADiyEmoticon() throws Exception {
        login();
        MainActivity main = openTab4();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler);
        grid.getChildAt(0).findViewById(R.id.civ_empression).performClick();
        final CustomEmojisActivity edit = next(main, CustomEmojisActivity.class);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return edit.thumbBitmap != null;
            }
        });
        edit.findViewById(R.id.enterIv).performClick();
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
                return edit.isFinishing();
            }
        });
        Intent toSave = shadowOf(edit).peekNextStartedActivity();
        File result = new File(toSave.getStringExtra("extra_paht"));
        assertTrue(result.getParent().endsWith("/aomeijia") && result.getName().endsWith(".gif"));
        byte[] head = new byte[4];
        new java.io.FileInputStream(result).read(head);
        assertEquals("GIF8", new String(head, "ISO-8859-1")); // the composed GIF the server returned

        CustomSaveActivity save = next(edit, CustomSaveActivity.class);
        final CustomFinishActivity finish = next(save, CustomFinishActivity.class);
        final TextView fav = (TextView) finish.findViewById(R.id.backEditBtn);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "点击收藏".contentEquals(fav.getText());
            }
        });
        fav.performClick();
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "取消收藏".contentEquals(fav.getText());
            }
        });
        finish.findViewById(R.id.weichatLl).performClick();
    }
}
