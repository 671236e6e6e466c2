/*
 * Binds a phone number to the logged-in member in two server steps: sending an SMS code, then
 * checking that code and binding the number. onGetCode validates the typed number and calls
 * getCode. getCode sends the number with the chosen country calling code, or 86 when no country
 * was picked, and on success starts a 60-second TimeCount that relabels and locks the get-code
 * button. onNext validates again, checks the code with the server, and only after that succeeds
 * sends the bind request, updates the stored member and closes. onActivityResult stores the
 * country picked in SelectCountryActivity in internationalModel, which getCode reads.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.app.Activity;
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
import com.torrato.aomeijia.model.aimeijianew.InternationalModel;
import com.torrato.aomeijia.system.DatasStore;
import com.umeng.analytics.MobclickAgent;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.PhoneUtils;
import foundation.util.StringUtil;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    /**
     * Created once in onCreate with a 60 000 ms span and a 1 000 ms interval. The same timer is
     * restarted after each successful code request and is set to null only in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Seconds shown on the button. This counter is separate from the timer's own remaining time:
     * it is set to 60 just before the timer starts and lowered by onTick.
     */
    private int num = 0;
    /**
     * Stays null until onActivityResult supplies a country. getCode fills in a default with
     * calling code 86 while it is still null.
     */
    private InternationalModel internationalModel;
    @BindView(R.id.txt_country)
    TextView           mTxtCountry;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeCount = new TimeCount(60 * 1000, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page name matches the onPageEnd call in onPause, so the start and end events pair
        // up.
        MobclickAgent.onPageStart("绑定手机号");
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.txt_country)
    void onGetCountryCode() {
        SelectCountryActivity.showSelectCountryActivity(this);
    }

    private String getPhone() {
        return et_phone.getText().toString();
    }

    private String getMessageCode() {
        return et_code.getText().toString();
    }

    @OnClick(R.id.tv_get_code)
    void onGetCode() {
        // onNext uses the same two checks: not empty, then PhoneUtils.isMobileNO. A failure shows
        // a toast and sends no request.
        if (StringUtil.isEmpty(getPhone())) {
            ToastUtil.showToast("请输入手机号");
        } else if (!PhoneUtils.isMobileNO(getPhone())) {
            ToastUtil.showToast("请输入正确手机号");
        } else {
            getCode();
        }
    }

    @OnClick(R.id.btn_next)
    void onNext() {
        // The checks run in order (phone empty, phone format, code empty), so only the first
        // failing check's toast appears. The bind request is nested in the check's success
        // callback, so a rejected code never reaches bindPhone.
        if (StringUtil.isEmpty(getPhone())) {
            ToastUtil.showToast("请输入手机号");
        } else if (!PhoneUtils.isMobileNO(getPhone())) {
            ToastUtil.showToast("请输入正确手机号");
        } else if (TextUtils.isEmpty(getMessageCode())) {
            ToastUtil.showToast("请输入手机验证码");
        } else {
            //检查验证码
            new MemberModel().checkIdentifyCode(getPhone(), getMessageCode(), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object data) {
                    // The loader is closed here and reopened by the bind call's StartOp, so it
                    // flickers between the two requests.
                    hideLoading();
                    //绑定手机号
                    new MemberModel().bindPhone(DatasStore.getCurMember().key, 1, getPhone(), et_code.getText().toString(), new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object data) {
                            hideLoading();
                            // The stored member now carries the bound phone, as the server's does.
                            MemberModel member = DatasStore.getCurMember();
                            member.member_mobile = getPhone();
                            member.member_mobile_bind = 1;
                            DatasStore.setCurMember(member);
                            finish();
                        }

                        @Override
                        public void failed(ResultsModel errorInfo) {
                            // After a bind failure the screen stays open and both fields keep
                            // their text, so the user can tap next again to retry.
                            hideLoading(errorInfo.getErrorMsg());
                        }
                    });
                }

                @Override
                public void failed(ResultsModel errorInfo) {
                    hideLoading(errorInfo.getErrorMsg());
                }
            });
        }
    }

    @OnClick(R.id.headleft)
    void onFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise update tv_get_code after the
        // activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onFinish is called directly to restore the label and unlock the button, then cancel
        // stops further ticks. Leaving the page therefore ends any running countdown, and the code
        // can be requested again on return.
        if (timeCount != null) {
            timeCount.onFinish();
            timeCount.cancel();
        }
        MobclickAgent.onPageEnd("绑定手机号");
        MobclickAgent.onPause(this);
    }

    /**
     * 验证手机
     */
    private void getCode() {
        // The button is locked before the request so repeated taps cannot send several codes. Only
        // the failure callback or the timer's onFinish unlocks it again.
        tv_get_code.setClickable(false);
        if (internationalModel == null) {
            internationalModel = new InternationalModel();
            internationalModel.international_acode = 86;
        }
        // The calling code is sent as a string, e.g. 86 becomes "86".
        new MemberModel().registidentifycode(getPhone(), internationalModel.international_acode + "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // num is reset before start so each countdown begins at 60. Each tick lowers num
                // before showing it, so the first tick shows 59s.
                num = 60;
                timeCount.start();
            }

            @Override
            public void failed(ResultsModel errorInfo) {
                hideLoading(errorInfo.getErrorMsg());
                tv_get_code.setClickable(true);
            }
        });
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            tv_get_code.setText("获取验证码");
            tv_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            num--;
            tv_get_code.setText(num + "s");
            // This is reapplied on every tick, which keeps the button locked for the whole
            // countdown.
            tv_get_code.setClickable(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1 replaces internationalModel. A cancelled pick
        // keeps the previous country or the 86 default.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            internationalModel = (InternationalModel) data.getSerializableExtra("internationalModels");

            if (internationalModel != null) {
                // The label is the country name followed by the code in brackets, e.g. a code of
                // 86 gives the name followed by "(+86)".
                mTxtCountry.setText(internationalModel.international_name + String.format("(+%s)", internationalModel.international_acode));
            }

        }
    }
}
