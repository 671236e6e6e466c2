/*
 * Tests the account screens under 设置 with the static helpers from AccountScreens. Each test starts
 * the app as a member, opens the drawer's row at position 4, and moves between screens with click,
 * next and returnResult. SMS codes are read from TestServer once it has recorded one for the
 * number. Results are checked on the server, with memberOnServer or post, as well as on screen.
 * The password test registers its own number; the other tests use 13800138000 or a WeChat-started
 * member.
 */
package com.torrato.aomeijia.ui.recommended;

import static com.torrato.aomeijia.ui.login.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.activity.AccountActivity;
import com.torrato.aomeijia.ui.recommended.activity.BindPhoneActivity;
import com.torrato.aomeijia.ui.recommended.activity.OutLoginDialog;
import com.torrato.aomeijia.ui.recommended.activity.RevisePasswordActivity;
import com.torrato.aomeijia.ui.recommended.activity.RevisePasswordConfirmActivity;
import com.torrato.aomeijia.ui.recommended.activity.SelectCountryActivity;
import com.torrato.aomeijia.ui.recommended.activity.SettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The account part of 设置: reached from the drawer's 设置 row while logged in. */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountTest {

    private SettingActivity openSetting(String phone, String pwd) throws Exception {
        // Position 4 of the drawer is expected to open SettingActivity; the cast fails the test if
        // another screen opens.
        return (SettingActivity) drawerRow(startAs(phone, pwd), 4);
    }

    private AccountActivity openAccount(String phone, String pwd) throws Exception {
        SettingActivity setting = openSetting(phone, pwd);
        click(setting, R.id.layout_account);
        return next(setting);
    }

    @Test
    public void changePasswordWithTheSmsCode() throws Exception {
        register("13500135001", "first123");
        AccountActivity account = openAccount("13500135001", "first123");
        click(account, R.id.layout_revise_password);
        final RevisePasswordActivity revise = next(account);
        type(revise, R.id.et_photo, "13500135001");
        click(revise, R.id.tv_get_code);
        // The code is known only after the server has recorded one for this number, so the test
        // polls before typing it.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.smsCode("13500135001") != null;
            }
        });
        type(revise, R.id.et_code, TestServer.smsCode("13500135001"));
        click(revise, R.id.tv_next);
        // The next screen starts only after the code has been handled, so the test waits for a
        // started activity instead of reading one at once.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(revise).peekNextStartedActivity() != null;
            }
        });
        final RevisePasswordConfirmActivity confirm = next(revise);
        type(confirm, R.id.et_password, "second12");
        type(confirm, R.id.et_confirm_password, "second12");
        click(confirm, R.id.tv_confirm);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return confirm.isFinishing();
            }
        });

        // Finishing the confirm screen also finishes the revise screen before it.
        assertTrue(revise.isFinishing());
        // Reading the member back with the new password, second12, shows that the change reached
        // the server.
        assertEquals("13500135001", memberOnServer("13500135001", "second12").getString("member_mobile"));
    }

    @Test
    public void weChatBindRunsToTheSignInStandInsAnswer() throws Exception {
        AccountActivity account = openAccount("13800138000", "test123");
        assertEquals("未绑定", text(account, R.id.txt_wechat_bind));
        click(account, R.id.weixin_RL);
        // The WeChat row ends in a failure toast, and the state below still reads 未绑定.
        awaitToast("绑定失败: 第三方登录不可用");

        assertEquals("未绑定", text(account, R.id.txt_wechat_bind));
    }

    @Test
    public void bindAPhoneWithAPickedDialingCode() throws Exception {
        // A member started through a WeChat login has no phone, which the account page shows as
        // 未绑定 in txt_state.
        SettingActivity setting = (SettingActivity) drawerRow(startAsWeChat("wx-openid-bind-test"), 4);
        click(setting, R.id.layout_account);
        AccountActivity account = next(setting);
        assertEquals("未绑定", text(account, R.id.txt_state));
        click(account, R.id.layout_bind_phone);
        final BindPhoneActivity bind = next(account);
        click(bind, R.id.txt_country);
        SelectCountryActivity select = next(bind);
        final RecyclerView list = (RecyclerView) select.findViewById(R.id.recycler_view);
        // The second row's holder exists only after the list lays out, so the test polls for it,
        // then checks with isShown that the list is on screen.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(1) != null;
            }
        });
        assertTrue(list.isShown());
        // Row 1 is expected to be 中国香港, which the label checked after returnResult confirms
        // together with +852.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        returnResult(bind, select);
        assertEquals("中国香港(+852)", text(bind, R.id.txt_country));

        type(bind, R.id.et_phone, "13500135002");
        click(bind, R.id.tv_get_code);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.smsCode("13500135002") != null;
            }
        });
        type(bind, R.id.et_code, TestServer.smsCode("13500135002"));
        click(bind, R.id.btn_next);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return bind.isFinishing();
            }
        });

        // The member is read by the current key, because this member came in through WeChat and
        // has no password to pass to memberOnServer.
        JSONObject member = (JSONObject) post("MemberIndex/member_info", "key", DatasStore.getCurMember().key);
        assertEquals("13500135002", member.getString("member_mobile"));

        // Back on the account page, which shows the bound phone and refuses a second bind.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(account);
        // After the resume, the page shows the newly bound phone in txt_state.
        assertEquals("13500135002", text(account, R.id.txt_state));
        click(account, R.id.layout_bind_phone);
        awaitToast("你已绑定手机号");
        // A second tap only shows the toast; no screen is started.
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void logOutRemovesTheMemberAndRestartsTheMainScreenOnPageOne() throws Exception {
        SettingActivity setting = openSetting("13800138000", "test123");
        assertEquals("退出账户", text(setting, R.id.tv_out_login));
        click(setting, R.id.tv_out_login);
        OutLoginDialog dialog = next(setting);
        // Confirming logs out: the member is removed, both the setting screen and the dialog
        // finish, and the dialog starts MainActivity with EXTRA_PAGE 1. The default 0 in
        // getIntExtra makes a missing extra fail the assertion.
        click(dialog, R.id.tv_confirm);

        assertFalse(DatasStore.isLogin());
        assertTrue(setting.isFinishing());
        assertTrue(dialog.isFinishing());
        Intent main = shadowOf(dialog).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra(MainActivity.EXTRA_PAGE, 0));
    }
}
