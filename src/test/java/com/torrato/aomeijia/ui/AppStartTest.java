/*
 * Starts the app the way its launcher entry does and checks its first screen. The launcher intent
 * is resolved through the manifest and must lead to MainActivity, with AppContext as the
 * application. The activity is set up, and its bottom bar, selected tab and first fragment are
 * checked. The test then runs the main looper for about 3 s so the home page's replies can show,
 * gathers the visible text, requires the four tab labels and saves target/screenshot.png. NATIVE
 * graphics mode lets drawing produce real pixels for the screenshot.
 */
package com.torrato.aomeijia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.system.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its manifest's launcher, as the README's start command does: saves target/screenshot.png and
 * prints the visible text of the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsMainActivityWithItsBottomBar() throws Exception {
        TestServer.url();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the launcher category and the app's package narrow the query, so the manifest
        // decides which activity is returned.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, PackageManager.MATCH_ALL);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);

        // Makes the intent explicit for the resolved component, so the activity receives the same
        // intent a launch would give it.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The controller is closed when the block ends, even when an assertion fails.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            MainActivity main = c.get();
            TrackToolView bar = (TrackToolView) main.findViewById(R.id.main_bar);
            // The field and the view found by id have to be the same object.
            assertSame(bar, main.mianBar);
            assertEquals(4, bar.getChildCount());
            assertEquals(0, bar.getCurrentindex());
            // The first tab's fragment is added under the tag "1".
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag("1"));

            // 30 rounds of 100 ms each: about 3 s for background replies to be posted and handled.
            for (int i = 0; i < 30; i++) { // lets the home page's replies arrive and show
                Thread.sleep(100);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            List<String> texts = new ArrayList<>();
            visibleText(main.getWindow().getDecorView(), texts);
            System.out.println("Visible text: " + texts);
            // Order does not matter, and other texts may appear as well.
            assertTrue(texts.containsAll(java.util.Arrays.asList("推荐", "微漫", "表情", "自定义")));
            screenshot(main, new File("target/screenshot.png"));
        }
    }

    static void visibleText(View v, List<String> out) {
        // isShown is false when this view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!v.isShown()) return;
        // Empty texts are left out. The texts are collected in depth-first order, with parents
        // before their children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleText(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be measured and laid out, because a zero width or height
        // makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // Creates the target directory if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
