/*
 * Account security screen that shows the current member's name and bound mobile number, with
 * entries for changing the password and for leaving the account. Members whose istourist is 0 or 2
 * are handled as having no bound phone: the screen says so, and both entries lead toward
 * BindingAccountActivity instead. The member is read again from DatasStore in every onResume, so
 * changes made on other screens show up when the user returns, and onClick relies on that value.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.AppManager;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;

import org.droidparts.annotation.inject.InjectView;

/**
 * 账户安全界面
 */

public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.username_rl)
    RelativeLayout usernameRl;
    @InjectView(id = R.id.username_tv)
    TextView usernameTv;
    /**
     * The click flag marks the two views, this one and quiteTv, whose taps onClick handles.
     */
    @InjectView(click = true, id = R.id.password_rl)
    RelativeLayout passwordRl;
    @InjectView(id = R.id.bind_phone_tv)
    TextView bindPhoneTv;
    @InjectView(click = true, id = R.id.quite_tv)
    TextView quiteTv;
    private MemberModel curMember;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_account_safe);
    }

    /**
     * 跳转当前的act
     *
     * @param context
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        registerBack();
        setTitle("账户安全");
    }


    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // This runs on every resume, so curMember is set before any click can reach onClick.
        curMember = DatasStore.getCurMember();
        usernameTv.setText(curMember.member_name);
        // When istourist is 0 or 2 there is no bound phone, so the bottom button offers binding
        // instead of logout.
        if (curMember.istourist == 0 || 2 == curMember.istourist) {
            bindPhoneTv.setText("未绑定");
            quiteTv.setText("绑定手机号");
        } else {
            bindPhoneTv.setText(curMember.member_mobile);
            quiteTv.setText("退出当前帐号");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_rl:
                // Without a bound phone the password cannot be changed here, so a dialog offers
                // binding, and its positive button opens BindingAccountActivity. Otherwise
                // ModifyPasswordActivity opens with argument 2.
                if (curMember.istourist == 0 || 2 == curMember.istourist) {
                    new CustomDialog(AccountSafeActivity.this).setMessage("您还未绑定手机号").setPositiveButton("绑定", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            BindingAccountActivity.jumpActivity(mContext);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else
                    ModifyPasswordActivity.jumpActivity(AccountSafeActivity.this, 2);
                break;
            case R.id.quite_tv:
                if (curMember.istourist == 0 || 2 == curMember.istourist) {
                    BindingAccountActivity.jumpActivity(mContext);
                } else {
                    // The stored member is cleared before LoginActivity opens, so the login screen
                    // starts with no current member.
                    DatasStore.removeCurMember();
                    LoginActivity.jumpActivity(AccountSafeActivity.this);
                }
                // This runs in both branches, after the next screen has been started, and closes
                // the activities that AppManager holds.
                AppManager.getAppManager().finishAllActivity();
                break;
        }
    }
}
