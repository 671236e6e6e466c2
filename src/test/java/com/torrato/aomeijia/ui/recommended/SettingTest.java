/*
 * Tests 设置 with the MemberScreens helpers: each test starts MainActivity, opens the drawer's row
 * at position 4 with row and follows clicks through next. It settles after each new screen so that
 * replies arrive while that screen is shown. Pickers are answered by hand: the test keeps the
 * intent the setting screen started, builds the picker, taps a choice and passes the picker's
 * result code and intent back with receiveResult. Logged-in tests log in through the model before
 * starting MainActivity; the guest case relies on the base class's @Before having removed any
 * member.
 */
package com.torrato.aomeijia.ui.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.activity.AccountActivity;
import com.torrato.aomeijia.ui.recommended.activity.FeedBackActivity;
import com.torrato.aomeijia.ui.recommended.activity.OutLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings, from the drawer's 设置 row: cache, image quality, video network, pages, account, log-out, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends MemberScreens {

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        TestServer.url();
        // A 2048-byte file in the app's cache directory is expected to show as 2.00KB (2048 / 1024
        // = 2). After the clear dialog's positive button is pressed and the work settles, it
        // should read 0.00KB.
        FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache"));
        out.write(new byte[2048]);
        out.close();
        Activity setting = row(main(), 4);
        assertEquals("2.00KB", text(setting, R.id.txt_cache));

        setting.findViewById(R.id.layout_clear_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("0.00KB", text(setting, R.id.txt_cache));
    }

    @Test
    public void imageQualityAndVideoNetworkChoicesAreKept() throws Exception {
        TestServer.url();
        Activity setting = row(main(), 4);
        // layout_two and layout_wifi are expected to show 高清 and 仅WIFI on screen and to be stored
        // as state 2 in DatasStore.
        pick(setting, R.id.layout_select_photo, R.id.layout_two);
        pick(setting, R.id.layout_select_video, R.id.layout_wifi);
        assertEquals("高清", text(setting, R.id.tv_photo_type));
        assertEquals("仅WIFI", text(setting, R.id.tv_net_type));
        assertEquals(2, DatasStore.getImageReadState());
        assertEquals(2, DatasStore.getVideoReadState());
    }

    @Test
    public void contactUsAndAgreementShowTheServersPages() throws Exception {
        // The expected addresses are built on the value TestServer.url() returns, with the two
        // help paths added.
        String server = TestServer.url();
        Activity setting = row(main(), 4);
        assertEquals(server + "/Mobile/UserHelp/member_aboutus", page(setting, R.id.layout_contact_us, "联系我们"));
        assertEquals(server + "/Mobile/UserHelp/member_rule", page(setting, R.id.layout_user_agreement, "用户协议"));
    }

    @Test
    public void accountAndLogOutOpenTheirScreens() throws Exception {
        TestServer.url();
        // As a guest, the log-out row reads 立即登陆 and opens LoginActivity; after login, the same
        // row opens OutLoginDialog.
        Activity guest = row(main(), 4);
        assertEquals("立即登陆", text(guest, R.id.tv_out_login));
        assertEquals(LoginActivity.class.getName(), clicked(guest, R.id.tv_out_login).getComponent().getClassName());

        login("13800138000", "test123");
        Activity setting = row(main(), 4);
        assertEquals("退出账户", text(setting, R.id.tv_out_login));
        assertEquals(AccountActivity.class.getName(), clicked(setting, R.id.layout_account).getComponent().getClassName());
        // Lets the work started by the account click finish before the log-out row is tapped and
        // its intent is read.
        settle();
        assertEquals(OutLoginDialog.class.getName(), clicked(setting, R.id.tv_out_login).getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentWithTheBoundPhone() throws Exception {
        TestServer.url();
        login("13800138000", "test123");
        Activity feedback = feedback();
        assertEquals("意见反馈", text(feedback, R.id.tv_title));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望多一些绘本");
        feedback.findViewById(R.id.tv_next).performClick();
        // The success toast is read first, then the test polls until the screen finishes.
        assertEquals("反馈成功，感谢您的意见", toast());
        TestServer.idleUntil(feedback::isFinishing);
    }

    @Test
    public void feedbackAsksTheCodeWithThePickedDialingCode() throws Exception {
        TestServer.url();
        // Logging in through third_party_login with only an openid and a nickname makes the
        // feedback screen show txt_country for the dialing code.
        reply(b -> new MemberModel().third_party_login("wx-openid-amon", 2, "", "阿蒙", b)); // no phone bound
        Activity feedback = feedback();
        assertTrue(feedback.findViewById(R.id.txt_country).isShown());
        feedback.findViewById(R.id.txt_country).performClick();
        // peek leaves the intent in the queue, so next can still build the picker from it, while
        // asked is kept for receiveResult.
        Intent asked = shadowOf(feedback).peekNextStartedActivity();
        Activity picker = next(feedback);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null); // only a shown list lays out its rows
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // 中国香港 (+852)
        shadowOf(feedback).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) feedback.findViewById(R.id.et_photo)).setText("13500135007");
        feedback.findViewById(R.id.tv_get_code).performClick();
        TestServer.idleUntil(() -> TestServer.smsCode("13500135007") != null);
        // lastAcode gives the dialing code that was sent with the code request: 852 from the
        // picked row, without the plus sign.
        assertEquals("852", TestServer.server().lastAcode("13500135007"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        TestServer.url();
        login("13800138000", "test123");
        Activity feedback = feedback();
        // With no content typed, the screen shows 请输入内容 and stays open.
        feedback.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入内容", toast());
        assertTrue(!feedback.isFinishing());
    }

    /**
     * Opens feedback through the setting screen's layout_feedback row and fails unless a
     * FeedBackActivity starts, then settles so its first replies arrive.
     */
    private static Activity feedback() throws Exception {
        Activity setting = row(main(), 4);
        setting.findViewById(R.id.layout_feedback).performClick();
        Activity feedback = next(setting);
        assertTrue(feedback instanceof FeedBackActivity);
        settle();
        return feedback;
    }

    /** The toast the app shows next (its toasts are posted from another thread). */
    private static String toast() throws Exception {
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * An overload beside the inherited list version: it reads a TextView of an activity by id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view and returns the intent it started, which takes it off the queue; the result is
     * null if nothing started.
     */
    private static Intent clicked(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the picker from row, taps choice in it and hands its result back to the setting screen. */
    private static void pick(Activity setting, int row, int choice) throws Exception {
        setting.findViewById(row).performClick();
        Intent started = shadowOf(setting).peekNextStartedActivity();
        Activity picker = next(setting);
        picker.findViewById(choice).performClick();
        // The picker finishes itself once a choice is tapped, and its result is then passed on by
        // hand.
        assertTrue(picker.isFinishing());
        shadowOf(setting).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** The address the page opened from row loads, after checking its title. */
    private static String page(Activity setting, int row, String title) throws Exception {
        setting.findViewById(row).performClick();
        Activity web = next(setting);
        assertEquals(title, web.getTitle().toString());
        String url = null;
        // Every WebView under the decor view is visited and the last one's last loaded URL is
        // kept; the result is null if there is none.
        for (WebView v : views(web.getWindow().getDecorView(), new java.util.ArrayList<WebView>())) {
            url = shadowOf(v).getLastLoadedUrl();
        }
        settle();
        return url;
    }

    /**
     * Collects depth-first in child order; a WebView's own children are not searched.
     */
    private static java.util.List<WebView> views(android.view.View v, java.util.List<WebView> out) {
        if (v instanceof WebView) {
            out.add((WebView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
