/*
 * Tests the 自定义 tab, the fourth in the bottom bar. It covers making a DIY emoticon in the editor
 * (text, colour and a downloaded font), composing and saving it through the save and finish
 * screens, and the country pages of templates with their long-press preview. It also covers the
 * keyword search and a save that reaches no server. openTab4, openEditor and next are shared
 * steps. next asserts the class of the started screen, builds it and waits for its background
 * work. The font test points the test server at a font on this machine through a system property,
 * and the failed-save test points the app at an address where no server listens.
 */
package com.torrato.aomeijia.ui.domyself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestAppContext;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomFinishActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomSaveActivity;
import com.torrato.aomeijia.ui.domyself.activity.SearchActivityInDiy;
import com.torrato.aomeijia.ui.domyself.fragment.FontFragmentNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The 自定义 tab: DIY templates by country, their search, and making, saving and keeping a DIY emoticon. */
@RunWith(RobolectricTestRunner.class)
public class DoMyselfTest {

    /** Starts the app and opens tab 4 the way a person does; waits for the first country's templates. */
    static MainActivity openTab4() throws Exception {
        // Runs before the activity is built, so its first requests go to the test server.
        TestServer.url();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bar is drawn once at full size, so its highlight is placed before child 3, the
        // fourth tab, is clicked.
        main.mianBar.draw(new Canvas(Bitmap.createBitmap(main.mianBar.getWidth(), main.mianBar.getHeight(), Bitmap.Config.ARGB_8888)));
        main.mianBar.getChildAt(3).performClick();
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The grid is null until the tab's fragment has its view, so both checks are
                // needed.
                RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler);
                return grid != null && grid.getChildCount() > 0;
            }
        });
        return main;
    }

    static void login() throws Exception {
        TestServer.url();
        // No callback is passed; the wait below watches the stored login state instead.
        new MemberModel().Login("13800138000", "test123", null);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return DatasStore.isLogin();
            }
        });
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is checked before building, so a wrong screen fails here with both names in
        // the message.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestAppContext.awaitBackgroundWork(); // its first replies
        return a;
    }

    /** Taps the first template of tab 4 and waits until its editor has the GIF and the text layer. */
    static CustomEmojisActivity openEditor() throws Exception {
        MainActivity main = openTab4();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler);
        // The first template in the grid opens the editor.
        grid.getChildAt(0).findViewById(R.id.civ_empression).performClick();
        final CustomEmojisActivity edit = next(main, CustomEmojisActivity.class);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The editor is taken as ready once thumbBitmap is set.
                return edit.thumbBitmap != null;
            }
        });
        return edit;
    }

    @Test
    public void makeADiyEmoticonWithTextColourAndADownloadedFont() throws Exception {
        // Takes the first .ttf found under /usr/share/fonts; if there is none, get() throws
        // NoSuchElementException.
        File ttf = java.nio.file.Files.walk(java.nio.file.Paths.get("/usr/share/fonts"))
                .filter(f -> f.toString().endsWith(".ttf")).findFirst().get().toFile();
        System.setProperty("stubserver.font", ttf.getPath()); // the font the server hands out is one this machine has
        final CustomEmojisActivity edit = openEditor();
        final TextView text = (TextView) edit.findViewById(R.id.textview);
        // The text layer starts with the first tag's text.
        assertEquals("我太难了", text.getText().toString());

        View wheel = edit.findViewById(R.id.wheelview); // drag the wheel up one entry: the next tag
        // The finger goes down at y 100 and moves up 40 pixels to y 60 within 20 ms. That moves
        // the wheel by one entry, from 我太难了 to 收到.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 60, 0));
        assertEquals("收到", text.getText().toString());

        ViewGroup tabs = (ViewGroup) edit.findViewById(R.id.indicatorVpi);
        // Tab 1 holds the colours. Pending work is run so the colour list is laid out before it is
        // clicked.
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        AdapterView<?> colours = (AdapterView<?>) edit.findViewById(R.id.horizontal_lv);
        // Position 3 in the colour list gives the text colour #feb517.
        colours.performItemClick(colours.getChildAt(3), 3, 3);
        assertEquals(Color.parseColor("#feb517"), text.getCurrentTextColor());

        // Tab 2 holds the fonts; its adapter is set only after the font list arrives from the
        // server.
        tabs.getChildAt(2).performClick();
        final RecyclerView fonts = (RecyclerView) edit.findViewById(R.id.recycler);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return fonts.getAdapter() != null;
            }
        });
        fonts.scrollToPosition(5); // the first server font, after the five built-in ones
        ShadowLooper.idleMainLooper();
        // scrollToPosition and the idle above make the row at position 5 laid out, so its view
        // holder exists.
        final View serverFont = fonts.findViewHolderForAdapterPosition(5).itemView;
        Application app = RuntimeEnvironment.getApplication(); // Robolectric binds no service by itself
        // The download library's separate-process service is created here, and its binder is
        // registered for that component name, so the library's bindService connects in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        // Tapping the row's progress bar starts the font download.
        serverFont.findViewById(R.id.progress_bar).performClick();
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the downloader posts its reports delayed
                // The progress bar is gone once the download has finished.
                return serverFont.findViewById(R.id.progress_bar).getVisibility() == View.GONE;
            }
        });
        // The downloaded file's path is the first entry of FontFragmentNew.fontList. An equal
        // length to the source font shows the whole file arrived.
        File font = new File(FontFragmentNew.fontList.get(0));
        assertEquals(ttf.length(), font.length());
        serverFont.findViewById(R.id.font_iv).performClick();
        assertEquals(font.getName(), shadowOf(text.getTypeface()).getFontDescription().getFamilyName()); // createFromFile(the download)
    }

    @Test
    public void composeAndSaveADiyEmoticon() throws Exception {
        // Logs in first, so the favourite step at the end runs as member 1.
        login();
        final CustomEmojisActivity edit = openEditor();
        // enterIv sends the composition, and the editor finishes once the result is back.
        edit.findViewById(R.id.enterIv).performClick();
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
                return edit.isFinishing();
            }
        });
        // peek leaves the intent in the queue, so next() below can still take it.
        Intent toSave = shadowOf(edit).peekNextStartedActivity();
        // The path comes from the extra named extra_paht, as the two screens use it.
        File result = new File(toSave.getStringExtra("extra_paht"));
        assertTrue(result.getParent().endsWith("/aomeijia") && result.getName().endsWith(".gif"));
        byte[] head = new byte[4];
        // The first four bytes are read as ISO-8859-1 and must be the GIF signature.
        new java.io.FileInputStream(result).read(head);
        assertEquals("GIF8", new String(head, "ISO-8859-1")); // the composed GIF the server returned

        CustomSaveActivity save = next(edit, CustomSaveActivity.class);
        // The save screen starts the finish screen without a tap, so next finds it already queued.
        final CustomFinishActivity finish = next(save, CustomFinishActivity.class);
        final TextView fav = (TextView) finish.findViewById(R.id.backEditBtn);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The label starts as 点击收藏 once the favourite state has loaded, and reads 取消收藏
                // after the tap is confirmed.
                return "点击收藏".contentEquals(fav.getText());
            }
        });
        fav.performClick();
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "取消收藏".contentEquals(fav.getText());
            }
        });
        // Only checks that the share tap runs without throwing.
        finish.findViewById(R.id.weichatLl).performClick();
    }

    @Test
    public void diyTemplatesByCountryWithThePreviewHiddenOnTouchUp() throws Exception {
        MainActivity main = openTab4();
        final DoMyselfFragment tab = (DoMyselfFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler);
        assertEquals(3, grid.getAdapter().getItemCount()); // 中国: 熊猫举牌, 猫咪敲键盘, 狗头保命
        // A long press on the first template shows the fragment's mGifPop preview.
        grid.getChildAt(0).findViewById(R.id.civ_empression).performLongClick();
        assertTrue(tab.mGifPop.isShowing());
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0)); // the finger lifts anywhere
        assertFalse(tab.mGifPop.isShowing());

        ((ViewGroup) tab.countryIndictor.getChildAt(0)).getChildAt(1).performClick(); // 日本
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The grid reloads for the new country, which has one template.
                return grid.getAdapter().getItemCount() == 1;
            }
        });
    }

    @Test
    public void searchDiyTemplatesByKeyword() throws Exception {
        MainActivity main = openTab4();
        // The search screen opens from the fragment's foundation_right_image.
        main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.foundation_right_image).performClick();
        final SearchActivityInDiy s = next(main, SearchActivityInDiy.class);
        final RecyclerView hot = (RecyclerView) s.findViewById(R.id.rc_hot);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return hot.getChildCount() > 0;
            }
        });
        for (int i = 0; i < hot.getChildCount(); i++) {
            TextView word = (TextView) hot.getChildAt(i).findViewById(R.id.tv_hot);
            // Every hot-word row is checked, and only the one reading 熊猫 is clicked.
            if ("熊猫".contentEquals(word.getText())) word.performClick();
        }
        final RecyclerView found = (RecyclerView) s.findViewById(R.id.recycler);
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is set only after the results arrive; a single template matches the
                // word.
                return found.getAdapter() != null && found.getAdapter().getItemCount() == 1;
            }
        });
        // The list's string form must be exactly [熊猫], so the history holds this one word and
        // nothing else.
        assertEquals("[熊猫]", DatasStore.getStoreSearchHistory().toString());
        found.getChildAt(0).findViewById(R.id.civ_empression).performClick();
        // getIntExtra falls back to 0, so a missing extra also fails against the template id 1.
        assertEquals(1, shadowOf(s).getNextStartedActivity().getIntExtra("extra_ed_id", 0));
    }

    @Test
    public void aFailedSaveKeepsTheEditorOpen() throws Exception {
        final CustomEmojisActivity edit = openEditor();
        // Port 0 lets the system pick a free port. Closing the socket at once leaves an address
        // where nothing listens.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        // The property is set after the editor has loaded, so only the save request goes to the
        // dead address.
        System.setProperty("aomeijia.server", "http://127.0.0.1:" + closed.getLocalPort()); // the save request finds no server
        edit.findViewById(R.id.enterIv).performClick();
        TestServer.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
                return "合成失败: ".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the failure the editor stays open and starts no other screen.
        assertFalse(edit.isFinishing());
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
    }
}
