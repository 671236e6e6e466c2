/*
 * Links a third-party sign-in to an existing account by phone and password. onCreate reads the
 * third-party map and a media label from the Intent and finishes at once when the map is missing
 * or empty. Otherwise the confirm button checks both fields and calls
 * MemberModel.third_party_login. On success it reports the sign-in to Umeng analytics, then goes
 * to MainActivity or to RelevancyHintActivity depending on the member's country_id.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.torrato.aomeijia.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 三方账号关联
 */
public class RelevancyAccountActivity extends BaseActivity {
    /**
     * Intent keys written by jumpActivity and read in onCreate; both sides must use the same
     * constants.
     */
    private static final String EXTRA_THIRDMAP = "extra_thirdmap";
    private static final String MEDIA = "media";

    @Bind(R.id.phone_et)
    EditText phone_et;
    @Bind(R.id.password_et)
    EditText password_et;
    @Bind(R.id.relevancy_btn)
    Button relevancy_btn;

    private HashMap<String, String> thirdMap;
    /**
     * Starts empty, but getStringExtra returns null when the launching Intent carries no media
     * extra, so it can be null after onCreate.
     */
    String media = "";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_relevancyaccount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thirdMap = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_THIRDMAP);
        media = getIntent().getStringExtra(MEDIA);
        // Without third-party data the link request has nothing to link. The screen shows a toast
        // and finishes before initView sets the title and back handling.
        if (thirdMap == null || thirdMap.isEmpty()) {
            ToastUtil.showToast("未获取到第三方信息，请稍后重试");
            finish();
        } else {
            this.initView();
        }
    }

    private void initView() {
        setTitle("关联账号");
        registerBack();
    }

    /**
     * Reached through the debounced listener. Both fields must be non-empty, with the phone
     * checked first, before the request is sent.
     */
    @OnClick(R.id.relevancy_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relevancy_btn://确定
                String phone = phone_et.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号码");
                    return;
                }
                String password = password_et.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入密码");
                    return;
                }
                new MemberModel().third_party_login(thirdMap, phone, password, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        RelevancyAccountActivity.this.showLoading();
                    }

                    @Override
                    public void successful(Object result) {
                        RelevancyAccountActivity.this.hideLoading();
                        ToastUtil.showToast("关联成功");
                        MemberModel mm = (MemberModel) result;
                        // The analytics account id is member_name, falling back to member_nick
                        // only when member_name is null; an empty member_name is still used.
                        if (mm.member_name != null) {
                            MobclickAgent.onProfileSignIn(media, mm.member_name);
                        } else {
                            MobclickAgent.onProfileSignIn(media, mm.member_nick);
                        }
                        // A country_id of 0 sends the user to RelevancyHintActivity with the same
                        // map and media and keeps this screen open. Any other value opens
                        // MainActivity and finishes this screen. The AppManager calls below run on
                        // both paths.
                        if (mm.country_id != 0) {
                            RelevancyAccountActivity.this.startActivity(new Intent(RelevancyAccountActivity.this.mContext, MainActivity.class));
                            RelevancyAccountActivity.this.finish();
                        } else {
                            RelevancyHintActivity.jumpActivity(RelevancyAccountActivity.this.mContext, RelevancyAccountActivity.this.thirdMap, RelevancyAccountActivity.this.media);
                        }

                        //结束三方关联类页面
                        AppManager.getAppManager().finishActivity(RelevancyHintActivity.class);
                        //结束登录类页面
                        AppManager.getAppManager().finishActivity(LoginActivity.class);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // On failure the typed phone and password stay in place, so the user can
                        // correct them and tap again.
                        RelevancyAccountActivity.this.hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The map travels as a Serializable extra, and onCreate casts it back to a HashMap.
     */
    public static void jumpActivity(Context from, HashMap<String, String> thirdMap, String media) {
        Intent intent = new Intent(from, RelevancyAccountActivity.class);
        intent.putExtra(EXTRA_THIRDMAP, thirdMap);
        intent.putExtra(MEDIA, media);
        from.startActivity(intent);
    }
}
