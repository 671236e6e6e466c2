/*
 * Links a phone number to an account, optionally carrying third-party login data passed in through
 * the intent. The code button asks MemberModel to send a verification code; on success it starts a
 * 60-second TimeCount that relabels and locks that button until the countdown ends. The bind
 * button sends the phone, the code and the stored third-party map through MemberModel.binding. On
 * success it closes BindingAccountActivity through AppManager and then this screen. Both requests
 * show a loading view in StartOp and hide it in either result callback.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.AppManager;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;

import java.util.HashMap;

public class BindingPhoneActivity extends BaseActivity {

    /**
     * Intent key under which the second jumpActivity stores the third-party map and onCreate reads
     * it back.
     */
    private static final String EXTRA_THIRDMAP = "extra_thirdmap";
    @Bind(R.id.phone_et)
    EditText phone_et;
    @Bind(R.id.code_btn)
    Button code_btn;
    @Bind(R.id.code_et)
    EditText code_et;
    @Bind(R.id.binding_btn)
    Button binding_btn;

    /**
     * Starts as an empty map, so binding always receives a non-null map; onCreate replaces it only
     * when the intent carries a non-empty one.
     */
    private HashMap<String, String> thirdMap = new HashMap<>();
    private TimeCount mTimeCount;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_bindingphone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定手机");
        registerBack();
        // 60000 ms in total with a tick every 1000 ms, so each successful code request gives a
        // countdown of about 60 labelled seconds.
        mTimeCount = new TimeCount(60000, 1000);
        // The cast relies on the second jumpActivity having stored a HashMap; the first
        // jumpActivity stores nothing, so map is null and the empty default is kept.
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_THIRDMAP);
        if (map != null && !map.isEmpty()) {
            this.thirdMap = map;
        }
    }

    /**
     * Both buttons route here. Each branch checks its inputs locally; when one is empty it shows a
     * toast and breaks out without sending a request.
     */
    @OnClick({R.id.code_btn, R.id.binding_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_btn://验证码
                String phoneNum = phone_et.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast("请输入手机号码");
                    break;
                }
                // The timer starts only after the server reports the code as sent, so a failed
                // request leaves the button clickable for another try.
                new MemberModel().bindcode(phoneNum, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object obj) {
                        hideLoading();
                        ToastUtil.showToast("验证码已发送");
                        mTimeCount.start();
                    }

                    @Override
                    public void failed(ResultsModel results) {
                        hideLoading();
                        ToastUtil.showToast(results.getErrorMsg());
                    }
                });
                break;
            case R.id.binding_btn://绑定
                String phone = phone_et.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号码");
                    break;
                }
                String code = code_et.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    break;
                }

                // thirdMap is empty when the screen was opened through the no-argument
                // jumpActivity.
                new MemberModel().binding(this.thirdMap, phone, code, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object obj) {
                        hideLoading();
                        ToastUtil.showToast("绑定成功");
                        // BindingAccountActivity is closed as well, so finishing this screen does
                        // not return the user to it.
                        AppManager.getAppManager().finishActivity(BindingAccountActivity.class);
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel results) {
                        hideLoading();
                        ToastUtil.showToast(results.getErrorMsg());
                    }
                });

                break;
        }

    }


    public static void jumpActivity(Context context) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        context.startActivity(intent);
    }

    public static void jumpActivity(Context context, HashMap<String, String> extraMap) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        intent.putExtra(EXTRA_THIRDMAP, extraMap);
        context.startActivity(intent);
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * The same instance, held in mTimeCount, is started again after each successful code
         * request.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // code_btn is null once the binding is cleared, so a timer that outlives the views
            // changes nothing.
            if (code_btn != null) {
                code_btn.setText("获取验证码");
                code_btn.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (code_btn != null) {
                // The division truncates: 42500 ms left shows 42 seconds. The button is locked on
                // every tick and made clickable again only in onFinish.
                code_btn.setClickable(false);
                code_btn.setText("剩余" + millisUntilFinished / 1000 + "秒");
            }
        }
    }

}
