/*
 * Runs an SMS check for a password change: the user enters a phone number, requests a code, types
 * the code, and on success the screen moves to InputPasswordActivity. The int type from the
 * launching intent selects the MemberModel calls. Type 1 uses forgetidentifycode and
 * forget_captcha; type 2, the default, uses updatepasswordidentifycode and check_captcha; any
 * other value uses updatepasswordidentifycode and forget_captcha. A shared 60-second TimeCount
 * locks the send button after a code is sent. It is cancelled on successful verification and in
 * onDestroy.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.get_verifycode_tv)
    TextView getVerifycodeTv;
    @Bind(R.id.verifycode_et)
    EditText verifycodeEt;
    @Bind(R.id.next_tv)
    TextView nextTv;
    /**
     * Created lazily by whichever of getCode or next runs first, then reused for every later
     * request.
     */
    private MemberModel memberModel;
    /**
     * Read once in initView; getCode branches on 1 versus the rest and next branches on 2 versus
     * the rest.
     */
    private int type;
    private String phone;
    private TimeCount timeCount;
    private String verfyCode;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_modify_password);
    }

    /**
     * The type given here is stored as the "type" extra that initView reads back, so it decides
     * both the code-sending and the code-checking requests.
     */
    public static void jumpActivity(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields must be bound before any click can reach onClick, which reads phoneEt,
        // verifycodeEt and the send button directly.
        ButterKnife.bind(this);

        setTitle("更改密码");
        registerBack();
        setRightText("取消");
        initView();
    }

    @Override
    protected void goNext() {
        finish();
    }

    private void initView() {
        // A missing extra falls back to 2, which routes verification through check_captcha.
        type = getIntent().getIntExtra("type", 2);
        // A 60000 ms countdown with 1000 ms ticks; each tick shows whole seconds left, so 59400 ms
        // remaining is shown as "59s".
        timeCount = new TimeCount(60000, 1000);
        setRightText("取消");
    }

    @OnClick({R.id.get_verifycode_tv, R.id.verifycode_et, R.id.next_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_verifycode_tv:
                // A null Editable leaves tempPhone null, and TextUtils.isEmpty treats that the
                // same as "", so either case shows the empty-phone toast instead of sending a
                // request.
                String tempPhone = null;
                if (phoneEt.getText() != null) {
                    tempPhone = phoneEt.getText().toString();
                }
                if (!TextUtils.isEmpty(tempPhone)) {
                    getCode(tempPhone);
                } else {
                    ToastUtil.showToast("手机号不能为空");
                }
                break;
            case R.id.next_tv:
                next();
                break;
        }
    }

    /**
     * Both inputs are read into fields, not locals, so the success callbacks can still pass phone
     * to InputPasswordActivity after the request returns.
     */
    private void next() {
        phone = null;
        if (phoneEt.getText() != null) {
            phone = phoneEt.getText().toString();
        }

        verfyCode = null;

        if (verifycodeEt.getText() != null) {
            verfyCode = verifycodeEt.getText().toString();
        }

        // Both values must be non-empty. Only empty input is caught here; format checks are left
        // to the server's reply, which failed shows as a toast.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verfyCode)) {
            if (memberModel == null) {
                memberModel = new MemberModel();
            }

            if (type == 2) {
                // Logged-in path.
                memberModel.check_captcha(phone, verfyCode, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("验证中...");
                    }

                    @Override
                    public void successful(Object msg) {
                        hideLoading();
                        ToastUtil.showToast("验证成功");
                        // The countdown is stopped before the screen finishes so no further ticks
                        // update a screen that is closing. The phone and the same type are handed
                        // to the next step.
                        timeCount.cancel();
                        InputPasswordActivity.jumpActivity(ModifyPasswordActivity.this, phone, type);
                        ModifyPasswordActivity.this.finish();
                    }

                    @Override
                    public void failed(ResultsModel err) {
                        hideLoading();
                        ToastUtil.showToast(err.getErrorMsg());
                    }
                });
            } else {
                memberModel.forget_captcha(phone, verfyCode, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("验证中...");
                    }

                    @Override
                    public void successful(Object msg) {
                        hideLoading();
                        ToastUtil.showToast("验证成功");
                        timeCount.cancel();
                        InputPasswordActivity.jumpActivity(ModifyPasswordActivity.this, phone, type);
                        ModifyPasswordActivity.this.finish();
                    }

                    @Override
                    public void failed(ResultsModel err) {
                        hideLoading();
                        ToastUtil.showToast(err.getErrorMsg());
                    }
                });
            }

        } else {
            ToastUtil.showToast("手机号与验证码不能为空");
        }
    }

    /**
     * The timer starts only inside successful, so a failed request leaves the send button enabled
     * for an immediate retry.
     */
    public void getCode(String phone) {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }

        if (type == 1) {
            // Only type 1 sends the empty second argument to forgetidentifycode.
            memberModel.forgetidentifycode(phone, "", new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading("正在获取验证码...");
                }

                @Override
                public void successful(Object msg) {
                    hideLoading();
                    timeCount.start();
                    ToastUtil.showToast("验证码已发送");
                }

                @Override
                public void failed(ResultsModel err) {
                    hideLoading();
                    ToastUtil.showToast(err.getErrorMsg());
                }
            });
        } else {
            // Every type other than 1 comes here.
            memberModel.updatepasswordidentifycode(phone, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading("正在获取验证码...");
                }

                @Override
                public void successful(Object msg) {
                    hideLoading();
                    timeCount.start();
                    ToastUtil.showToast("获取成功");
                }

                @Override
                public void failed(ResultsModel err) {
                    hideLoading();
                    ToastUtil.showToast(err.getErrorMsg());
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before ButterKnife.unbind nulls the view fields, so no tick runs
        // against a destroyed screen.
        timeCount.cancel();
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * An inner class, so it reaches the activity's getVerifycodeTv field and resources directly;
     * one instance is reused, and start restarts the full 60 seconds.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The check guards against this field being cleared by unbind in onDestroy.
            if (getVerifycodeTv != null) {
                // Disabling and making the button unclickable together blocks a second code
                // request until onFinish restores both.
                getVerifycodeTv.setEnabled(false);
                getVerifycodeTv.setClickable(false);
                getVerifycodeTv.setTextColor(getResources().getColor(R.color.primary_color));
                getVerifycodeTv.setText((millisUntilFinished / 1000) + "s");
            }
        }

        @Override
        public void onFinish() {
            // Restores the label, colour and clickability so the user can request a new code once
            // 60 seconds have passed.
            if (getVerifycodeTv != null) {
                getVerifycodeTv.setEnabled(true);
                getVerifycodeTv.setText("获取验证码");
                getVerifycodeTv.setTextColor(getResources().getColor(R.color.second_text));
                getVerifycodeTv.setClickable(true);
            }
        }
    }

}
