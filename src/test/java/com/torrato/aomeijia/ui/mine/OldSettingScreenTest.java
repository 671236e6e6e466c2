/*
 * Logs member 13800138000 in through MemberModel against TestServer and waits for DatasStore to
 * report the login. It then builds the settings screen and checks that a bound text view reads
 * 绑定手机号 and that a click on the account row starts AccountSafeActivity.
 */
package com.torrato.aomeijia.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A screen bound by a 7-style ButterKnife $$ViewBinder opens with its views and click handler bound. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingScreenTest {

    @Test
    public void viewBinderBindsFieldsAndClicks() throws Exception {
        // The return value is unused; the call is made only for what it sets up before the login
        // request.
        TestServer.url();
        // The callbacks are empty, so completion is detected by polling DatasStore.isLogin below.
        new MemberModel().Login("13800138000", "test123", new BaseModel.BaseModelIB() {
            public void StartOp() {
            }

            public void successful(Object data) {
            }

            public void failed(ResultsModel rm) {
            }
        });
        TestServer.idleUntil(DatasStore::isLogin);

        // try-with-resources closes the controller once the checks end.
        try (ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup()) {
            SettingActivity screen = c.get();
            assertEquals("绑定手机号", ((TextView) screen.findViewById(R.id.quite_tv)).getText().toString());
            screen.findViewById(R.id.account_rl).performClick();
            assertEquals(AccountSafeActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
