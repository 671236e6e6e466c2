/*
 * First step of changing or recovering a password by SMS code. The user enters a phone number and
 * requests a code through MemberModel.forgetidentifycode. The code button then stays disabled
 * while TimeCount counts down 60 seconds, and getCode and the timer share the num counter. onNext
 * validates the phone and code, checks the code with the server, and only on success opens
 * RevisePasswordConfirmActivity with both values. Leaving the screen stops the countdown: onPause
 * resets the button and onDestroy cancels the timer.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.PhoneUtils;
import foundation.util.StringUtil;

/**
 * 修改密码找回密码设置该界面
 */

public class RevisePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_photo)
    EditText et_photo;
    @BindView(R.id.et_code)
    EditText et_code;

    /**
     * Seconds left in the countdown shown on the button. getCode sets it to 60, and onTick
     * decrements it before displaying it.
     */
    private int num = 0;
    private TimeCount timeCount;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_revise_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A 60,000 ms timer with a 1,000 ms interval ticks about once a second, in step with num
        // starting at 60.
        timeCount = new TimeCount(60000, 1000);// 设置倒计时时间
    }

    private String getPhone() {
        return et_photo.getText().toString();
    }

    /**
     * 获取验证码 单击方法
     */

    @OnClick(R.id.tv_get_code)
    void onGetCode() {
        // An empty number and a malformed number are rejected separately, each with its own toast,
        // before any request is made.
        if (StringUtil.isEmpty(getPhone())) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (!PhoneUtils.isMobileNO(getPhone())) {
            ToastUtil.showToast("请输入正确手机号");
            return;
        }
        getCode();
    }

    /**
     * 下一步 单击方法
     */
    @OnClick(R.id.tv_next)
    void onNext() {
        if (StringUtil.isEmpty(getPhone())) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (!PhoneUtils.isMobileNO(getPhone())) {
            ToastUtil.showToast("请输入正确手机号");
            return;
        }
        DatasStore.getUserPhone();
        // The code is checked only after the phone passes validation, so an empty code with a bad
        // phone reports the phone first.
        if (TextUtils.isEmpty(et_code.getText().toString())) {
            ToastUtil.showToast("请输入手机验证码");
            return;
        }
        new MemberModel().checkIdentifyCode(getPhone(), et_code.getText().toString(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                Intent intent = new Intent(RevisePasswordActivity.this, RevisePasswordConfirmActivity.class);
                Bundle bundle = new Bundle();
                // The phone and code are re-read at success time, so the next screen receives
                // whatever the fields hold once the check returns.
                bundle.putString("phone", et_photo.getText().toString());
                bundle.putString("code", et_code.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void failed(ResultsModel errorModel) {
                // The server's error message is shown, and the user stays on this screen.
                hideLoading(errorModel.getErrorMsg());
            }
        });
    }

    /**
     * 点击退出 单击方法
     */
    @OnClick(R.id.iv_back)
    void onFinish() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and releases the timer so no further ticks write to the button after the
        // activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeCount != null) {
            // Calling onFinish directly restores the button text and makes it clickable, and
            // cancel stops further ticks. A countdown therefore does not survive leaving the
            // screen.
            timeCount.onFinish();
            timeCount.cancel();
        }
    }

    //发送验证码
    private void getCode() {
        // Disabled before the request so repeated taps cannot send several codes. The button is
        // re-enabled on failure, and on success the countdown keeps it disabled.
        tv_get_code.setClickable(false);

        new MemberModel().forgetidentifycode(getPhone(), "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                num = 60;
                timeCount.start();
            }

            @Override
            public void failed(ResultsModel errorModel) {
                // Uses the error model's toString rather than getErrorMsg, unlike the other
                // failure handlers here.
                hideLoading(errorModel.toString());
                tv_get_code.setClickable(true);
            }
        });
    }

    //倒计时，期间按钮不可点击
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_get_code.setText("获取验证码");
            tv_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Decrements before display, so with num at 60 the first tick shows "59s". Each tick
            // also re-disables the button.
            num--;
            tv_get_code.setText(num + "s");
            tv_get_code.setClickable(false);
        }
    }
}
