/*
 * Drives the registration screen with Robolectric against TestServer, using the statically
 * imported AccountScreens helpers to reach screens, type into fields and click. Each test opens
 * the screen from the login screen, which is the guest's first drawer row. The full path asks for
 * an SMS code, reads that code back from TestServer, registers, then completes the profile and
 * lands on MainActivity. The other tests check the agreement page, the code button's countdown, a
 * refused code, and the form checks that run before any request is sent.
 */
package com.torrato.aomeijia.ui.login;

import static com.torrato.aomeijia.ui.login.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.activity.EditNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Registering from the login screen's 注册, and the rules of its form. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    /**
     * The 注册 click on the login screen starts registration, and next hands that started screen
     * back as a RegistActivity.
     */
    private RegistActivity openRegist() {
        LoginActivity login = (LoginActivity) drawerRow(startAsGuest(), 0);
        click(login, R.id.regist_tv);
        return next(login);
    }

    /**
     * Fills all four fields for a test that clicks 注册 next; confirm differs from pwd only in the
     * test of the mismatch check.
     */
    private void fill(RegistActivity regist, String phone, String code, String pwd, String confirm) {
        type(regist, R.id.phone_et, phone);
        type(regist, R.id.verifycode_et, code);
        type(regist, R.id.password_et, pwd);
        type(regist, R.id.password_confirm_et, confirm);
    }

    /**
     * The 验证码已发送 toast is awaited so the server has issued the code before TestServer.smsCode is
     * read for this phone.
     */
    private void askCode(RegistActivity regist, String phone) throws Exception {
        type(regist, R.id.phone_et, phone);
        click(regist, R.id.get_verifycode_tv);
        awaitToast("验证码已发送");
    }

    @Test
    public void registerThenCompleteTheProfileAndLandOnTheMainScreen() throws Exception {
        final RegistActivity regist = openRegist();
        askCode(regist, "13700137001");
        fill(regist, "13700137001", TestServer.smsCode("13700137001"), "newpw123", "newpw123");
        click(regist, R.id.regist_tv);
        // A successful registration logs the member in, so waiting on DatasStore.isLogin lets the
        // server's reply arrive before the screen is checked.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return DatasStore.isLogin();
            }
        });
        // Gives posted main-thread work 150 ms of looper time to run before isFinishing is
        // asserted.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertTrue(regist.isFinishing());

        // The profile screen shows the phone number as the user name once it has loaded the new
        // member.
        final PerfectInformationActivity perfect = next(regist);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "13700137001".equals(text(perfect, R.id.tv_user_name));
            }
        });
        click(perfect, R.id.layout_nickname);
        EditNameActivity edit = next(perfect);
        type(edit, R.id.et_name, "新会员");
        click(edit, R.id.tv_save);
        // The name screen's result is delivered to the profile screen so the nickname is set
        // before 完成 is clicked.
        returnResult(perfect, edit);
        click(perfect, R.id.done_botton);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return perfect.isFinishing();
            }
        });

        // The stored nickname is read back from the server with the new phone and password, so
        // this also requires that the password was saved.
        assertEquals(MainActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
        assertEquals("新会员", memberOnServer("13700137001", "newpw123").getString("member_nick"));
    }

    @Test
    public void agreementPageComesFromTheServerSetting() throws Exception {
        RegistActivity regist = openRegist();
        click(regist, R.id.protocalLl);
        RegistProtocalActivity protocal = next(regist);

        WebView page = (WebView) protocal.findViewById(R.id.protocal_wv);
        // The agreement URL is the TestServer base URL plus the member_rule path.
        assertEquals(TestServer.url() + "/Mobile/UserHelp/member_rule", shadowOf(page).getLastLoadedUrl());
        click(protocal, R.id.agree_tv);
        assertTrue(protocal.isFinishing());
    }

    @Test
    public void codeButtonCountsDownSixtySecondsThenAllowsAnotherCode() throws Exception {
        RegistActivity regist = openRegist();
        askCode(regist, "13700137002");
        // Both 60 and 59 are accepted because the first tick may already have run when the text is
        // read.
        assertTrue(text(regist, R.id.get_verifycode_tv).matches("剩余(60|59)秒"));
        assertFalse(regist.findViewById(R.id.get_verifycode_tv).isClickable());

        // Idling 60 s of main-looper time runs every countdown tick, after which the text and
        // clickability are restored.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(regist, R.id.get_verifycode_tv));
        assertTrue(regist.findViewById(R.id.get_verifycode_tv).isClickable());
    }

    @Test
    public void wrongCodeIsRefusedByTheServer() throws Exception {
        RegistActivity regist = openRegist();
        askCode(regist, "13700137003");
        // Picks a code that cannot match: 000000, or 111111 when the issued code is itself 000000.
        String wrong = TestServer.smsCode("13700137003").equals("000000") ? "111111" : "000000";
        fill(regist, "13700137003", wrong, "newpw123", "newpw123");
        click(regist, R.id.regist_tv);
        awaitToast("验证码错误");

        assertFalse(DatasStore.isLogin());
        // A refused code starts no screen.
        assertNull(shadowOf(regist).getNextStartedActivity());
    }

    @Test
    public void fieldChecksStopBeforeTheServer() throws Exception {
        RegistActivity regist = openRegist();
        // With only five digits, 12345 fails the format check, so no code is requested and smsCode
        // has none for it.
        type(regist, R.id.phone_et, "12345");
        click(regist, R.id.get_verifycode_tv);
        awaitToast("手机号格式错误");
        assertNull(TestServer.smsCode("12345"));

        // Mismatched passwords are refused before the length rule is reached.
        fill(regist, "13700137004", "123456", "newpw123", "other123");
        click(regist, R.id.regist_tv);
        awaitToast("两次输入的密码不相同");
        // Both passwords match, but "short" has 5 characters, below the 6-to-14 range.
        fill(regist, "13700137004", "123456", "short", "short");
        click(regist, R.id.regist_tv);
        awaitToast("密码必须为6到14位数组与字母");
        // None of the three refusals logged anyone in.
        assertFalse(DatasStore.isLogin());
    }
}
