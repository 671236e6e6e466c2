/*
 * Login screen offering account and password login through MemberModel.Login, and third-party
 * login through UMShareAPI.getPlatformInfo. For third-party login this activity is the listener:
 * onComplete copies the platform's user fields into thirdMap and sends them to third_party_login.
 * onActivityResult forwards results to UMShareAPI so those callbacks can fire. Focus changes on
 * the username field animate the top margins of three images. A successful login closes the screen
 * and records an analytics sign-in with member_name, or with member_nick when the name is null.
 */
package com.torrato.aomeijia.ui.login;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.utils.LogUtil;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastManager;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, UMAuthListener {

    private TextView forgot_tv, goplay_tv, login_tv, regist_tv;

    private ImageView third_wechat, third_qq, third_sina;

    /**
     * Filled by login() from the two edit texts; on success username is saved as the user's phone.
     */
    private String username, password;
    private EditText username_et, password_et;

    /**
     * Created on the first password login and reused for later attempts.
     */
    private MemberModel memberModel;

    private HashMap<String, String> thirdMap = new HashMap<>();//第三方登陆时map值,

    /**
     * Three of these images are moved by the username focus listener; the rest are only looked up.
     */
    private ImageView monster_five_iv, monster_fore_iv, monster_three_iv, monster_two_iv, monster_one_iv, monster_six_iv;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBack();
        setTitle("登录");
        setRightTitle("忘记密码？");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登陆");
        // The session timing calls pair with onPause, just as onPageStart pairs with onPageEnd
        // under the same page name.
        MobclickAgent.onResume(this);          //统计时长
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登陆");
        MobclickAgent.onPause(this);
    }

    /**
     * The platform label (WEIXIN, QQ or SINA) set in onComplete and used as the provider in the
     * analytics sign-in when the server login succeeds.
     */
    String media = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the authorization result to UMShareAPI; the SDK then calls onComplete, onError or
        // onCancel on this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        monster_five_iv = (ImageView) findViewById(R.id.monster_five_iv);
        monster_fore_iv = (ImageView) findViewById(R.id.monster_fore_iv);
        monster_three_iv = (ImageView) findViewById(R.id.monster_three_iv);
        monster_two_iv = (ImageView) findViewById(R.id.monster_two_iv);
        monster_one_iv = (ImageView) findViewById(R.id.monster_one_iv);
        monster_six_iv = (ImageView) findViewById(R.id.monster_six_iv);
        username_et = (EditText) findViewById(R.id.username_et);
        password_et = (EditText) findViewById(R.id.password_et);

        goplay_tv = (TextView) findViewById(R.id.goplay_tv);
        forgot_tv = (TextView) findViewById(R.id.forgot_tv);
        login_tv = (TextView) findViewById(R.id.login_tv);
        regist_tv = (TextView) findViewById(R.id.regist_tv);
        third_wechat = (ImageView) findViewById(R.id.third_wechat);
        third_qq = (ImageView) findViewById(R.id.third_qq);
        third_sina = (ImageView) findViewById(R.id.third_sina);

        goplay_tv.setText(Html.fromHtml("<u>先去逛逛</u>"));

        forgot_tv.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        regist_tv.setOnClickListener(this);
        goplay_tv.setOnClickListener(this);

        third_wechat.setOnClickListener(this);
        third_qq.setOnClickListener(this);
        third_sina.setOnClickListener(this);
        // Focus changes move three images. monster_five goes 32 to 18 on focus and 18 to 32 on
        // blur, while monster_two goes 25 to 5 on focus and 5 to 25 on blur.
        username_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    animation(monster_two_iv, 25, 5);
                    animation(monster_three_iv, 5, 20);
                    animation(monster_five_iv, 32, 18);
                } else {
                    animation(monster_two_iv, 5, 25);
                    animation(monster_three_iv, 20, 5);
                    animation(monster_five_iv, 18, 32);
                }
            }
        });
    }

    public void animation(final View view, int start, int to) {
        // Both start and to are converted from dp. At density 2,
        // animation(v, 25, 5) runs from 50 px to 10 px. The update listener below is what writes
        // the value into topMargin.
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "sl", DpUtil.dip2px(start), DpUtil.dip2px(to)).setDuration(500);
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 因为这里值的类型是int所以获得的动画的值为int类型
                int cVal = (Integer) animation.getAnimatedValue();
                // The parent's type picks the layout params class to cast to; any parent that is
                // not a RelativeLayout is treated as a LinearLayout.
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = cVal;
                    view.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = cVal;
                    view.setLayoutParams(layoutParams);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_tv:
                /*注册*/
                RegistActivity.jumpActivity(this);
                break;
            case R.id.login_tv:
                /*登录*/
                login();
                break;
            case R.id.forgot_tv:
                ModefyPWActivity.jumpActivity(this);
                break;
            case R.id.goplay_tv:
                /*跳过登录*/
                boolean isLogin2 = DatasStore.isLogin();
                // A logged-in member with country_id 0 stays on this screen. A nonzero country_id
                // opens MainActivity and closes the login.
                if (isLogin2) {
                    MemberModel mm = DatasStore.getCurMember();
                    if (mm.country_id != 0) {
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }
                } else {
                    // This version's main screen needs no member, so a guest just leaves the login.
                    finish();
                }
                break;
            case R.id.third_wechat:
                // The three platform buttons differ only in the SHARE_MEDIA value; in each case
                // the result comes back through this activity's UMAuthListener methods.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.third_qq:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, this);
                break;
            case R.id.third_sina:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, this);
                break;
        }
    }

    @Override
    protected void goNext() {
        // Opens the password-reset screen, the same target as the forgot_tv link.
        super.goNext();
        //下一步 忘记密码
        ModefyPWActivity.jumpActivity(this);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The loading shown here is hidden in onError, in onCancel, or in either server callback
        // after onComplete.
        showLoading();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Cleared first so fields from a previous platform never mix into this request.
        thirdMap.clear();
        int type = 0;
        // The platforms name their fields differently: WeChat gives the id as openid, while QQ and
        // Sina give uid; Sina's picture comes from avatar_large, the others from iconurl. The type
        // codes passed on are QQ 1, WEIXIN 2, SINA 3, and any other platform leaves type at 0 with
        // empty map entries.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            thirdMap.put("member_openid", map.get("openid"));
            thirdMap.put("member_name", map.get("name"));
            thirdMap.put("member_image", map.get("iconurl"));
            thirdMap.put("SHARE_MEDIA", map.get("SHARE_MEDIA.WEIXIN"));
            media = "WEIXIN";
            type = 2;
        } else if (share_media == SHARE_MEDIA.QQ) {
            thirdMap.put("member_openid", map.get("uid"));
            thirdMap.put("member_name", map.get("name"));
            thirdMap.put("member_image", map.get("iconurl"));
            thirdMap.put("SHARE_MEDIA", map.get("SHARE_MEDIA.QQ"));
            media = "QQ";
            type = 1;
        } else if (share_media == SHARE_MEDIA.SINA) {
            thirdMap.put("member_openid", map.get("uid"));
            thirdMap.put("member_name", map.get("name"));
            thirdMap.put("member_image", map.get("avatar_large"));
            thirdMap.put("SHARE_MEDIA", map.get("SHARE_MEDIA.SINA"));
            media = "SINA";
            type = 3;
        }

        new MemberModel().third_party_login(thirdMap.get("member_openid"), type, thirdMap.get("member_image"),
                thirdMap.get("member_name"), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        MemberModel mm = (MemberModel) object;
                        if(mm.member_name != null){
                            MobclickAgent.onProfileSignIn(media,mm.member_name);
                        }else{
                            MobclickAgent.onProfileSignIn(media,mm.member_nick);
                        }
                        // The screen closes only when the server returns a member with a nonempty
                        // key; otherwise it stays open with the loading hidden.
                        if (mm != null && !TextUtils.isEmpty(mm.key)) {
                            finish();
                        }
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        hideLoading();
        LogUtil.d(TAG, "第三方登录失败: " + throwable.getMessage());
        ToastUtil.showToast("登录失败: " + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        hideLoading();
        ToastUtil.showToast("已取消");
    }

    /**
     * Starts the login screen from any Context.
     */
    public static void jumpActivity(Context c) {
        Intent intent = new Intent();
        intent.setClass(c, LoginActivity.class);
        c.startActivity(intent);
    }

    private void login() {
        // A null text becomes null, and TextUtils.isEmpty treats null and "" alike, so both show a
        // toast and no request is sent.
        username = username_et.getText() == null ? null : username_et.getText().toString();
        password = password_et.getText() != null ? password_et.getText().toString() : null;
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空");
        } else {
            if (memberModel == null)
                memberModel = new MemberModel();
            memberModel.Login(username, password, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    // Runs when the request starts, so the loading appears only once both fields
                    // have passed the checks.
                    showLoading("正在登录....");
                }

                @Override
                public void successful(final Object object) {
                    hideLoading();
                    ToastManager.manager.show("登录成功", 100);
                    final MemberModel memberModel = (MemberModel) object;
                    // The typed username and the returned member are stored as the current session
                    // before the screen closes.
                    DatasStore.saveUserPhone(username);
                    DatasStore.setCurMember(memberModel);
                    // The 150 ms delay gives the success toast time to show before it is cancelled
                    // and the activity finishes. The Handler posts to the looper of the thread
                    // running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.manager.getToast().cancel();
                            finish();
                            if(memberModel.member_name != null){
                                MobclickAgent.onProfileSignIn(memberModel.member_name);
                            }else{
                                MobclickAgent.onProfileSignIn(memberModel.member_nick);
                            }
                        }
                    }, 150);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        }
    }

    private void thirdLogin() {

    }

}
