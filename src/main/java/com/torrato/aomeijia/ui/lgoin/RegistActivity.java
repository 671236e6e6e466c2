/*
 * Registration screen that checks the phone, verification code and password input, requests a
 * code, and submits the registration through MemberModel. initView wires the click listeners and
 * prepares a 60-second TimeCount. getCode starts that countdown only after the code request
 * succeeds, and the countdown locks and relabels the code button until it runs out. A third-party
 * info map can arrive in the launching Intent and is sent with the registration. When a member is
 * already logged in with istourist 0 or 2, the same flow sends that member's userid, and the
 * button reads "绑定" (bind) instead.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.AppManager;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.HashMap;

/**
 * @描述 注册
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key shared by the second jumpActivity overload, which writes the map, and onCreate,
     * which reads it.
     */
    private static final String EXTRA_THIRD_MAP = "extra_third_map";
    private TimeCount timeCount;

    @Bind(R.id.zone_iv)
    ImageView zoneIv;
    @Bind(R.id.zone_rl)
    RelativeLayout zoneRl;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.get_verifycode_tv)
    TextView getVerifycodeTv;
    @Bind(R.id.verifycode_et)
    EditText verifycodeEt;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.password_confirm_et)
    EditText passwordConfirmEt;
    @Bind(R.id.protocalLl)
    LinearLayout protocalLl;
    @Bind(R.id.protocal_tv)
    TextView protocalTv;
    @Bind(R.id.regist_tv)
    TextView registTv;
    @Bind(R.id.invite_code_et)
    EditText inviteCodeEt;

    //第三方登录信息
    private HashMap<String, String> thirdMap = new HashMap<>();//第三方信息

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_regist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.registerBack();
        HashMap<String, String> extra = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_THIRD_MAP);
        if (extra != null && (!extra.isEmpty())) {
            thirdMap = extra;
        }
        this.initView();
    }

    private void initView() {
        setTitle("注册");
        setRightText("登录");
        getVerifycodeTv.setOnClickListener(this);
        protocalLl.setOnClickListener(this);
        registTv.setOnClickListener(this);
        // A total of 60000 ms with a 1000 ms interval gives about one label update per second for
        // a minute. The timer is created here but only started from getCode's success callback.
        timeCount = new TimeCount(60000, 1000);

        if (DatasStore.isLogin()) {
            MemberModel memberModel = DatasStore.getCurMember();
            // This is the same istourist test that regist uses. For 0 or 2 the button text changes
            // to "绑定", matching the case where regist sends the current userid.
            if (memberModel.istourist == 0 || 2 == memberModel.istourist) {
                registTv.setText("绑定");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_tv:
                this.regist();
                break;
            case R.id.get_verifycode_tv:
                String phone = phoneEt.getText().toString();
                // Only emptiness is checked here; any other rejection comes back through getCode's
                // failed callback as a toast.
                if (!TextUtils.isEmpty(phone)) {
                    this.getCode(phone);
                } else {
                    ToastUtil.showToast("手机号不能为空");
                }
                break;
            case R.id.protocalLl:
                RegistProtocalActivity.jumpActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: phone, code,
     * password, password length, confirmation, then equality. For example, "12345" fails the
     * length check at 5 characters while "123456" passes it. The pair "123456" and "123465" passes
     * every check except the last.
     */
    private void regist() {
        String phone = phoneEt.getText().toString();
        String verifyCode = verifycodeEt.getText().toString();
        String pwd = passwordEt.getText().toString();
        String cPwd = passwordConfirmEt.getText().toString();
        String inviteCode = inviteCodeEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtil.showToast("密码不能小于6位");
            return;
        }
        if (TextUtils.isEmpty(cPwd)) {
            ToastUtil.showToast("确认密码不能为空");
            return;
        }
        if (!pwd.equals(cPwd)) {
            ToastUtil.showToast("两次输入的密码不相同");
            return;
        }
        // An empty userid means a plain registration. It is filled only for a logged-in member
        // whose istourist is 0 or 2, so the request carries that member's id along with the new
        // credentials.
        String userid = "";
        if (DatasStore.isLogin()) {
            MemberModel memberModel = DatasStore.getCurMember();
            if (memberModel.istourist == 0 || 2 == memberModel.istourist) {
                userid = String.valueOf(memberModel.userid);
            }
        }

        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = "";
        }
        // StartOp shows the loading dialog, and both successful and failed hide it before doing
        // anything else.
        new MemberModel().register(phone, verifyCode, pwd, cPwd, userid, inviteCode, thirdMap, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                RegistActivity.this.showLoading("注册中....");
            }

            @Override
            public void successful(Object result) {
                RegistActivity.this.hideLoading();
                ToastUtil.showToast("注册成功");
                //结束三方关联类页面
                AppManager.getAppManager().finishActivity(RelevancyHintActivity.class);
                //结束登录类页面
                AppManager.getAppManager().finishActivity(LoginActivity.class);
                // After closing any open RelevancyHintActivity and LoginActivity through
                // AppManager, the flow moves on to country selection. It then finishes this screen
                // so that back does not return to the form.
                SelectCountryActivity.jumpActivity(RegistActivity.this);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                RegistActivity.this.hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    public static void jumpActivity(Context from) {
        Intent intent = new Intent();
        intent.setClass(from, RegistActivity.class);
        from.startActivity(intent);
    }

    /**
     * Entry point for third-party sign-up. The map travels as a Serializable HashMap and is read
     * back in onCreate under EXTRA_THIRD_MAP.
     */
    public static void jumpActivity(Context from, HashMap<String, String> thirdMap) {
        Intent intent = new Intent(from, RegistActivity.class);
        intent.putExtra(EXTRA_THIRD_MAP, thirdMap);
        from.startActivity(intent);
    }

    @Override
    protected void goNext() {
        // Replaces this screen with the login screen rather than stacking one on top of the other.
        LoginActivity.jumpActivity(this);
        finish();
    }

    /**
     * The bound views become null after unbind. The countdown is cancelled here, and TimeCount
     * callbacks still check for null.
     */
    @Override
    protected void onDestroy() {
        timeCount.cancel();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Requests a code for tel with an empty second argument. The countdown starts only on success,
     * so a failed request leaves the button clickable for an immediate retry.
     */
    public void getCode(String tel) {
        new MemberModel().registidentifycode(tel, "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                RegistActivity.this.showLoading("正在获取验证码...");
            }

            @Override
            public void successful(Object result) {
                RegistActivity.this.hideLoading();
                RegistActivity.this.timeCount.start();
                ToastUtil.showToast("验证码已发送");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                RegistActivity.this.hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Countdown for the code button; as an inner class it reaches getVerifycodeTv directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disables the button on every tick and shows whole seconds left using integer
            // division. For example, 45500 ms remaining reads "剩余45秒" (45 seconds left).
            if (getVerifycodeTv != null) {
                getVerifycodeTv.setClickable(false);
                getVerifycodeTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            if (getVerifycodeTv != null) {
                // Restores the "获取验证码" label and makes the button clickable again for another
                // request.
                getVerifycodeTv.setText("获取验证码");
                getVerifycodeTv.setClickable(true);
            }
        }
    }
}
