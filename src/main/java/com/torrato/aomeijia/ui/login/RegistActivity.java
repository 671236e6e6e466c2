/*
 * Collects a phone number, verification code, password with confirmation and optional invite code,
 * checks them in a fixed order and sends them through MemberModel.register. On success it opens
 * PerfectInformationActivity and finishes. getCode requests the code with a calling code taken
 * from the country picker's result, or 86 by default. A successful request starts a 60-second
 * TimeCount that locks the code button. thirdMap arrives only through the two-argument
 * jumpActivity, and MobclickAgent records the page between onResume and onPause.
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
import com.umeng.analytics.MobclickAgent;

import foundation.base.activity.BaseActivity;
import foundation.helper.RegularHelper;
import foundation.toast.ToastManager;
import foundation.toast.ToastUtil;
import foundation.util.PhoneUtils;
import foundation.util.StringUtil;

import java.util.HashMap;

/**
 * Registration screen. For a logged-in member with istourist 0 or 2, the button reads "绑定", and
 * the register request carries that member's userid. The invite code and the third-party map go with it.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key of the serializable third-party map, written by jumpActivity(Context, HashMap) and read
     * in onCreate.
     */
    private static final String EXTRA_THIRD_MAP = "extra_third_map";
    @BindView(R.id.get_verifycode_tv)
    TextView getVerifycodeTv;
    /**
     * Null until a country is picked or getCode runs; getCode fills in the default.
     */
    private InternationalModel internationalModel;
    @BindView(R.id.invite_code_et)
    EditText inviteCodeEt;
    @BindView(R.id.txt_country)
    TextView mTxtCountry;
    @BindView(R.id.password_confirm_et)
    EditText passwordConfirmEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.protocalLl)
    LinearLayout protocalLl;
    @BindView(R.id.protocal_tv)
    TextView protocalTv;
    @BindView(R.id.regist_tv)
    TextView registTv;
    /**
     * Created in initView and cancelled in onDestroy, so ticks stop once the activity is gone.
     */
    private TimeCount timeCount;
    @BindView(R.id.verifycode_et)
    EditText verifycodeEt;
    @BindView(R.id.view)
    View view;
    /**
     * Starts empty and is replaced only by a non-empty extra, so register never gets a null map.
     */
    private HashMap<String, String> thirdMap = new HashMap<>();

    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_regist);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showBack();
        HashMap<String, String> map = (HashMap) getIntent().getSerializableExtra(EXTRA_THIRD_MAP);
        if (!(map == null || map.isEmpty())) {
            this.thirdMap = map;
        }
        initView();
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        setTitle("注册");
        this.getVerifycodeTv.setOnClickListener(this);
        this.protocalLl.setOnClickListener(this);
        this.registTv.setOnClickListener(this);
        // 60000 ms in 1000 ms steps. onTick divides the remaining milliseconds by 1000 with
        // truncation, so 59,400 ms shows as 59.
        this.timeCount = new TimeCount(60000, 1000);
        if (DatasStore.isLogin()) {
            MemberModel model = DatasStore.getCurMember();
            if (model.istourist == 0 || 2 == model.istourist) {
                this.registTv.setText("绑定");
            }
        }
    }

    /**
     * ButterKnife calls this for clicks on that view, and it opens the country picker. A RESULT_OK
     * reply with request code 1 is read in onActivityResult.
     */
    @OnClick({2131689754})
    void onGetCountryCode() {
        SelectCountryActivity.showSelectCountryActivity(this);
    }

    public void onClick(View v) {
        // Dispatches the three listeners registered in initView; the phone is validated before any
        // code request goes out.
        switch (v.getId()) {
            case R.id.get_verifycode_tv:
                String str = this.phoneEt.getText().toString();
                if (StringUtil.isEmpty(str.trim())) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                } else if (!PhoneUtils.isMobileNO(str.trim())) {
                    ToastUtil.showToast("手机号格式错误");
                    return;
                } else {
                    getCode(str);
                    return;
                }
            case R.id.protocalLl:
                RegistProtocalActivity.jumpActivity(this);
                return;
            case R.id.regist_tv:
                regist();
                return;
            default:
                return;
        }
    }

    /**
     * The checks run in order and the first failure only toasts. For example, an empty phone and
     * an empty code show just the phone message. The password rule lives in
     * RegularHelper.isValidPassword, and the confirmation match is checked last.
     */
    private void regist() {
        String phone = this.phoneEt.getText().toString();
        String verifyCode = this.verifycodeEt.getText().toString();
        String pwd = this.passwordEt.getText().toString();
        String cPwd = this.passwordConfirmEt.getText().toString();
        String inviteCode = this.inviteCodeEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号不能为空");
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast("验证码不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("密码不能为空");
        } else if (!RegularHelper.isValidPassword(pwd)) {
            ToastUtil.showToast("密码必须为6到14位数组与字母");
        } else if (TextUtils.isEmpty(cPwd)) {
            ToastUtil.showToast("确认密码不能为空");
        } else if (pwd.equals(cPwd)) {
            // An empty userid makes a new account; a tourist's own id has the account made from it.
            String userid = "";
            if (DatasStore.isLogin()) {
                MemberModel model = DatasStore.getCurMember();
                if (model.istourist == 0 || 2 == model.istourist) {
                    userid = String.valueOf(model.userid);
                }
            }
            if (TextUtils.isEmpty(inviteCode)) {
            }
            // StartOp shows the loading dialog, and both outcomes hide it again.
            new MemberModel().register(phone, verifyCode, pwd, cPwd, userid, inviteCode, this.thirdMap, new BaseModel.BaseModelIB() {
                public void StartOp() {
                    RegistActivity.this.showLoading("注册中....");
                }

                public void successful(Object tag) {
                    RegistActivity.this.hideLoading();
                    ToastManager.manager.show("修改成功");
                    // After 100 ms the toast just shown is cancelled, PerfectInformationActivity
                    // opens and this screen finishes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ToastManager.manager.getToast().cancel();
                            PerfectInformationActivity.into(RegistActivity.this);
                            RegistActivity.this.finish();
                        }
                    }, 100);
                }

                public void failed(ResultsModel resultsModel) {
                    RegistActivity.this.hideLoading();
                    // On failure the server's message is shown and the form stays filled for
                    // another try.
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        } else {
            ToastUtil.showToast("两次输入的密码不相同");
        }
    }

    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegistActivity.class);
        context.startActivity(intent);
    }

    /**
     * Entry point for third-party sign-in; the map travels as a serializable extra.
     */
    public static void jumpActivity(Context context, HashMap<String, String> thirdMap) {
        Intent intent = new Intent(context, RegistActivity.class);
        intent.putExtra(EXTRA_THIRD_MAP, thirdMap);
        context.startActivity(intent);
    }

    protected void onDestroy() {
        this.timeCount.cancel();
        super.onDestroy();
    }

    public void getCode(final String mobile) {
        // Default to mainland China's calling code when no country was picked.
        if (this.internationalModel == null) {
            this.internationalModel = new InternationalModel();
            this.internationalModel.international_acode = 86;
        }
        // The calling code goes as a string, so 86 becomes "86". The timer starts only on success,
        // so a failed request leaves the button clickable.
        new MemberModel().registidentifycode(mobile, this.internationalModel.international_acode + "", new BaseModel.BaseModelIB() {
            public void StartOp() {
                RegistActivity.this.showLoading("正在获取验证码...");
            }

            public void successful(Object tag) {
                RegistActivity.this.hideLoading();
                RegistActivity.this.timeCount.start();
                ToastUtil.showToast("验证码已发送");
            }

            public void failed(ResultsModel resultsModel) {
                RegistActivity.this.hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects a non-null data Intent on RESULT_OK. The label becomes the country name followed
        // by, for example, "(+86)".
        if (resultCode == RESULT_OK && requestCode == 1) {
            InternationalModel model = (InternationalModel) data.getSerializableExtra("internationalModels");
            if (model != null) {
                this.internationalModel = model;
                this.mTxtCountry.setText(model.international_name + String.format("(+%s)", new Object[]{Integer.valueOf(model.international_acode)}));
            }
        }
    }

    /**
     * Locks the code button while counting down, then restores its label and clickability. The
     * null checks skip updates when the bound view field is null.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
            if (RegistActivity.this.getVerifycodeTv != null) {
                RegistActivity.this.getVerifycodeTv.setClickable(false);
                RegistActivity.this.getVerifycodeTv.setText("剩余" + (millisUntilFinished / 1000) + "秒");
            }
        }

        public void onFinish() {
            if (RegistActivity.this.getVerifycodeTv != null) {
                RegistActivity.this.getVerifycodeTv.setText("获取验证码");
                RegistActivity.this.getVerifycodeTv.setClickable(true);
            }
        }
    }
}
