/*
 * Second step of a password reset: it reads a phone and a code from the launching Intent, checks
 * the new password and its confirmation on the device, then sends all four values to
 * MemberModel.forget_pwd. The request's callbacks show and hide a loading indicator. On success,
 * the earlier RevisePasswordActivity is closed through AppManager and this screen also finishes,
 * so both steps leave the back stack together. The back and cancel controls just finish this
 * screen.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.AppManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;

import foundation.base.activity.BaseActivity;
import foundation.helper.RegularHelper;
import foundation.toast.ToastUtil;

public class RevisePasswordConfirmActivity extends BaseActivity {

    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;

    private String phone;
    private String code;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_revise_password_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra is null if the caller did not supply it, and both are forwarded unchanged
        // to forget_pwd.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    private String getPassword() {
        return et_password.getText().toString();
    }

    private String getConfirmPassword() {
        return et_confirm_password.getText().toString();
    }

    @OnClick(R.id.tv_confirm)
    void onConfirm() {

        // The checks run in order and stop at the first failure, each with its own toast. An empty
        // password is reported before its format is checked, and the two entries are compared only
        // after both are non-empty. For example, a valid password with an empty confirmation stops
        // at the third check.
        if (TextUtils.isEmpty(getPassword())) {
            ToastUtil.showToast("请输入密码");
            return;
        } else if (!RegularHelper.isValidPassword(getPassword())) {
            ToastUtil.showToast("密码必须为6到14位数组与字母");
            return;
        } else if (TextUtils.isEmpty(getConfirmPassword())) {
            ToastUtil.showToast("确认密码不能为空");
            return;
        } else if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
            ToastUtil.showToast("两次密码不一致");
            return;
        }


        MemberModel memberModel = new MemberModel();
        memberModel.forget_pwd(phone, code, getPassword(), getConfirmPassword(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // The earlier step is closed by its class, so leaving this screen does not return
                // to it.
                AppManager.getAppManager().finishActivity(RevisePasswordActivity.class);
                finish();
            }

            @Override
            public void failed(ResultsModel errResult) {
                // On failure, the error message goes to hideLoading and the typed fields stay as
                // they are for another try.
                hideLoading(errResult.getErrorMsg());
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_cancle})
    void onFinish() {
        finish();
    }
}
