/*
 * Drives a password-reset screen. The user enters a phone number, requests a verification code,
 * then submits that code with a new password typed twice. onClick sends the code button to
 * getCode, which on success starts a 60-second TimeCount that locks the button and shows the
 * seconds left. The submit button goes to regist, which checks the fields in a fixed order, calls
 * MemberModel.forget_pwd, and closes the screen shortly after success. A country row opens a
 * picker whose pick onActivityResult shows, and a serialized map extra, when present and
 * non-empty, replaces thirdMap at creation.
 */
package com.torrato.aomeijia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.InternationalModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.activity.SelectCountryActivity;

import foundation.base.activity.BaseActivity;
import foundation.helper.RegularHelper;
import foundation.toast.ToastManager;
import foundation.toast.ToastUtil;
import foundation.util.PhoneUtils;
import foundation.util.StringUtil;

import java.util.HashMap;

public class ModefyPWActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.get_verifycode_tv)
    TextView getVerifycodeTv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.verifycode_et)
    EditText verifycodeEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_confirm_et)
    EditText passwordConfirmEt;
    @BindView(R.id.invite_code_et)
    EditText inviteCodeEt;
    @BindView(R.id.protocal_tv)
    TextView protocalTv;
    @BindView(R.id.protocalLl)
    LinearLayout protocalLl;
    @BindView(R.id.regist_tv)
    TextView registTv;

    /**
     * Created in initView and cancelled in onDestroy, so initView must have run before the
     * activity can be destroyed.
     */
    private TimeCount timeCount;
    /**
     * Starts as an empty map and is replaced only by a non-empty extra, so it is never null.
     */
    private HashMap<String, String> thirdMap = new HashMap<>();
    /**
     * Key written by jumpActivity(Context, HashMap) and read back in onCreate.
     */
    private static final String EXTRA_THIRD_MAP = "extra_third_map";
    @BindView(R.id.txt_country)
    TextView mTxtCountry;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_fpw);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, which calls methods on getVerifycodeTv, protocalLl
        // and registTv; unbound, those fields would be null.
        ButterKnife.bind(this);
        showBack();
        // Returns null when the screen was started through the one-argument jumpActivity, which
        // the null check below covers.
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_THIRD_MAP);
        if (map != null && !map.isEmpty()) {
            thirdMap = map;
        }

        initView();
    }

    @OnClick(R.id.txt_country)
    void onGetCountryCode() {
        SelectCountryActivity.showSelectCountryActivity(this);
    }


    private void initView() {
        setTitle("忘记密码");
        getVerifycodeTv.setOnClickListener(this);
        protocalLl.setOnClickListener(this);
        registTv.setOnClickListener(this);
        // 60000 ms in total with a tick every 1000 ms, so the button label counts down once a
        // second for a minute.
        timeCount = new TimeCount(60000, 1000);
        // Only a logged-in member whose istourist is 0 or 2 gets the "绑定" (bind) label; everyone
        // else keeps the label from the layout.
        if (DatasStore.isLogin()) {
            MemberModel memberModel = DatasStore.getCurMember();
            if (0 == memberModel.istourist || 2 == memberModel.istourist) {
                //游客用户
                registTv.setText("绑定");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verifycode_tv:
                // The checks use the trimmed number, but getCode receives the raw text. The empty
                // check comes first so that blank input gets the "enter a phone number" toast
                // rather than the format error.
                String phone = phoneEt.getText().toString();
                if (StringUtil.isEmpty(phone.trim())) {
                    ToastUtil.showToast("请输入手机号");
                } else if (!PhoneUtils.isMobileNO(phone.trim())) {
                    ToastUtil.showToast("手机号格式错误");
                    return;
                } else {
                    getCode(phone);
                }
                break;
            case R.id.protocalLl:
                RegistProtocalActivity.jumpActivity(this);
                break;
            case R.id.regist_tv:
                regist();
                break;
        }
    }

    /**
     * Stops at the first failed check with a toast, in this order: phone, code, password not
     * empty, password pattern, confirmation not empty, then equality. For example, a password that
     * passes the pattern but a confirmation differing by one character ends at the "passwords
     * differ" toast and sends nothing.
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
        if (!RegularHelper.isValidPassword(pwd)) {
            ToastUtil.showToast("密码必须为6到14位数组与字母");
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
        String tourist_id = "";
        if (DatasStore.isLogin()) {
            MemberModel memberModel = DatasStore.getCurMember();
            //游客登录
            if (0 == memberModel.istourist || 2 == memberModel.istourist) {
                tourist_id = String.valueOf(memberModel.userid);
            }
        }
        if (TextUtils.isEmpty(inviteCode)) {
        }
        // forget_pwd receives only the phone, the code and both passwords. StartOp shows the
        // loader, and both outcomes hide it again.
        new MemberModel().forget_pwd(phone, verifyCode, pwd, cPwd, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("注册中....");
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                ToastManager.manager.show("修改成功");
                // The Handler uses the looper of the thread running successful. After 100 ms it
                // cancels the ToastManager toast and finishes the activity.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.manager.getToast().cancel();
                        finish();
                    }
                };
                handler.postDelayed(runnable, 100);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Starts the screen with no extra, so thirdMap stays empty.
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ModefyPWActivity.class);
        context.startActivity(intent);
    }

    /**
     * HashMap is Serializable, which lets it travel as an intent extra and come back through
     * getSerializableExtra in onCreate.
     */
    public static void jumpActivity(Context context, HashMap<String, String> map) {
        Intent intent = new Intent(context, ModefyPWActivity.class);
        intent.putExtra(EXTRA_THIRD_MAP, map);
        context.startActivity(intent);
    }

    @Override
    protected void goNext() {
        // Opens the login screen and finishes this one, so Back does not return here.
        LoginActivity.jumpActivity(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending onTick and onFinish callbacks from touching the views once
        // the activity is torn down.
        timeCount.cancel();
        super.onDestroy();
    }


    /**
     * The second argument is always an empty string. The timer starts only on success, so a failed
     * request leaves the button clickable.
     */
    public void getCode(String phone) {
        new MemberModel().forgetidentifycode(phone, "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在获取验证码...");
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                timeCount.start();
                ToastUtil.showToast("验证码已发送");

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's getVerifycodeTv field.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null check skips the update when the binding has already been cleared.
            if (getVerifycodeTv != null) {
                getVerifycodeTv.setClickable(false);//防止重复点击

                // Integer division drops the remainder: 59400 ms left shows "剩余59秒".
                getVerifycodeTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            if (getVerifycodeTv != null) {
                getVerifycodeTv.setText("获取验证码");
                getVerifycodeTv.setClickable(true);//重新获得点击
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with RESULT_OK. A model named "X" with international_acode
        // "44" shows "X(+44)".
        if (resultCode == RESULT_OK&&requestCode == 1){
            InternationalModel internationalModel= (InternationalModel) data.getSerializableExtra("internationalModels");
            if (internationalModel!=null){
                mTxtCountry.setText(internationalModel.international_name+String.format("(+%s)",internationalModel.international_acode));
            }
        }
    }
}
