/*
 * Tests the login screen, reached as a guest by tapping row 0 of the drawer through the shared
 * account helpers. The tests cover a phone login that keeps the member and sends the push id to
 * the server, the server's refusal message, checks made before any request, leaving as a guest,
 * the WeChat path, and resetting a password with an SMS code. Results are checked both on the
 * device through `DatasStore` and on the server through `memberOnServer`.
 */
package com.torrato.aomeijia.ui.login;

import static com.torrato.aomeijia.ui.login.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.system.DatasStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Logging in: reached from the drawer's 个人信息 row as a guest. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity openLogin() {
        // `startAsGuest` removes any current member first, so each test begins logged out.
        return (LoginActivity) drawerRow(startAsGuest(), 0);
    }

    @Test
    public void phoneAndPasswordLogInKeepTheMemberAndSendThePushId() throws Exception {
        final LoginActivity login = openLogin();
        // The push id is set before the click, so the login request can carry it to the server.
        DatasStore.setCid("cid-login-test");
        type(login, R.id.username_et, "13800138000");
        type(login, R.id.password_et, "test123");
        click(login, R.id.login_tv);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return DatasStore.isLogin();
            }
        });
        // Lets main-looper work delayed by up to 200 ms run; the screen is expected to be
        // finishing after that.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertTrue(login.isFinishing());
        assertEquals("测试用户", DatasStore.getCurMember().member_nick);
        assertEquals("13800138000", DatasStore.getUserPhone());
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Each poll logs in on the server again and reads the member; `optString` gives ""
                // while the field is absent, so the poll keeps going.
                return "cid-login-test".equals(memberOnServer("13800138000", "test123").optString("member_cid_1"));
            }
        });
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.username_et, "13800138000");
        type(login, R.id.password_et, "nottheone");
        click(login, R.id.login_tv);
        awaitToast("密码错误");

        assertFalse(DatasStore.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.login_tv);
        awaitToast("用户名不能为空");
        type(login, R.id.username_et, "13800138000");
        click(login, R.id.login_tv);
        awaitToast("密码不能为空");

        // A null dialog shows the empty fields were refused before the loading dialog was ever
        // created.
        assertNull(login.loadingDialog);
    }

    @Test
    public void goPlayLetsAGuestLeaveWithoutLoggingIn() {
        LoginActivity login = openLogin();
        click(login, R.id.goplay_tv);
        assertTrue(login.isFinishing());
        assertFalse(DatasStore.isLogin());
    }

    @Test
    public void weChatLoginRunsToTheSignInStandInsAnswer() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.third_wechat);
        awaitToast("登录失败: 第三方登录不可用");

        // Here the dialog was created for the request and must be closed again after the failure.
        assertFalse(login.loadingDialog.isShowing());
        assertFalse(DatasStore.isLogin());
    }

    @Test
    public void forgotTextOpensTheForgotScreenToo() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.forgot_tv); // 忘记密码？ under the form
        assertTrue(next(login) instanceof ModefyPWActivity);
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCode() throws Exception {
        // The account is registered directly on the server, so the phone is known before the
        // screens are used.
        register("13600136001", "first123");
        LoginActivity login = openLogin();
        click(login, R.id.foundation_right_text);
        final ModefyPWActivity forgot = next(login);
        type(forgot, R.id.phone_et, "13600136001");
        click(forgot, R.id.get_verifycode_tv);
        awaitToast("验证码已发送");
        // The test server supplies the code it issued for this phone.
        type(forgot, R.id.verifycode_et, TestServer.smsCode("13600136001"));
        type(forgot, R.id.password_et, "second12");
        type(forgot, R.id.password_confirm_et, "second12");
        click(forgot, R.id.regist_tv);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Each check advances the main looper by 100 ms, so a finish the screen posts with
                // a delay gets a chance to run.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return forgot.isFinishing();
            }
        });

        // `post` throws when the server refuses, so a successful login with the new password
        // proves the change.
        assertEquals("13600136001", memberOnServer("13600136001", "second12").getString("member_mobile"));
    }
}
