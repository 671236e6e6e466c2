/*
 * Login screen offering account-and-password login, third-party login through the Umeng share SDK,
 * links to the forgot-password and register screens, and a guest entry. onClick dispatches each
 * click by view id. The third-party buttons ask UMShareAPI for platform info, and the SDK then
 * calls back into this activity's UMAuthListener methods. Those methods fill thirdMap and media,
 * which the third-party login request and the later RelevancyHintActivity jump both read. Focus
 * changes on the username field animate the top margins of several decorative images.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.LogUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.mine.ModifyPasswordActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, UMAuthListener {

    private TextView forgot_tv;
    private TextView login_tv;
    private TextView regist_tv;
    private TextView goplay_tv;
    private EditText username_et;
    private EditText password_et;
    private ImageView third_wechat;
    private ImageView third_qq;
    private ImageView third_sina;
    private MemberModel memberModel;
    private String username;
    private String password;

    private ImageView monster_main_iv;
    private ImageView monster_fore_iv;
    private ImageView monster_five_iv;
    private ImageView monster_three_iv;
    private ImageView monster_two_iv;
    private ImageView monster_one_iv;
    private ImageView monster_six_iv;

    /**
     * Cleared and refilled on each onComplete, so it holds only the keys of the platform that
     * answered last.
     */
    private HashMap<String, String> thirdMap = new HashMap<>();
    /**
     * Label of the last platform that answered, passed to MobclickAgent.onProfileSignIn and to
     * RelevancyHintActivity.
     */
    String media = "";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS is only available from KITKAT on, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handing the result to UMShareAPI lets the SDK finish an authorization that ran in
        // another app and then deliver onComplete, onError or onCancel.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the views by id and sets the underlined guest-link text. It then registers this
     * activity as the click handler for all seven clickable views.
     */
    private void initView() {
        monster_five_iv = (ImageView) findViewById(R.id.monster_five_iv);
        monster_fore_iv = (ImageView) findViewById(R.id.monster_fore_iv);
        monster_three_iv = (ImageView) findViewById(R.id.monster_three_iv);
        monster_two_iv = (ImageView) findViewById(R.id.monster_two_iv);
        monster_one_iv = (ImageView) findViewById(R.id.monster_one_iv);
        monster_six_iv = (ImageView) findViewById(R.id.monster_six_iv);
        monster_main_iv = (ImageView) findViewById(R.id.monster_main_iv);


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

        username_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus moves each of the four images from its first margin to its second;
                // for example, monster_main_iv goes from 60 dp to 0 dp. Losing focus swaps every
                // pair, so each image returns to where it started. monster_one_iv, monster_fore_iv
                // and monster_six_iv are not animated.
                if (hasFocus) {
                    animation(monster_main_iv, 60, 0);
                    animation(monster_two_iv, 25, 5);
                    animation(monster_three_iv, 5, 20);
                    animation(monster_five_iv, 32, 18);
                } else {
                    animation(monster_main_iv, 0, 60);
                    animation(monster_two_iv, 5, 25);
                    animation(monster_three_iv, 20, 5);
                    animation(monster_five_iv, 18, 32);
                }
            }
        });
    }


    /**
     * Animates the view's top margin between two dp values over 500 ms.
     */
    public void animation(final View view, int from, int to) {

        // Both dp values are converted to pixels first. The update listener below is what applies
        // each animated value to the view as its top margin.
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "sl", new int[]{DpUtil.dip2px(from), DpUtil.dip2px(to)}).setDuration(500);
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int cVal = (int) animation.getAnimatedValue();
                ViewParent viewGroup = view.getParent();
                // The layout-params cast has to match the parent type: a RelativeLayout parent
                // gets RelativeLayout.LayoutParams, and any other parent is treated as using
                // LinearLayout.LayoutParams. Calling setLayoutParams again requests a new layout
                // so the margin change appears on screen.
                if (viewGroup instanceof RelativeLayout) {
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
            case R.id.forgot_tv://忘记密码
                ModifyPasswordActivity.jumpActivity(this, 1);
                break;
            case R.id.login_tv://登录
                login();
                break;
            case R.id.regist_tv://注册
                RegistActivity.jumpActivity(this);
                break;
            case R.id.goplay_tv://先去逛逛
                // A member who is already logged in skips the guest request. That member goes to
                // MainActivity when country_id is nonzero, or to SelectCountryActivity when it is
                // 0; otherwise goPlay asks for a temporary identity.
                boolean login = DatasStore.isLogin();
                if (login) {
                    MemberModel mm = DatasStore.getCurMember();
                    if (mm.country_id != 0) {
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    } else {
                        SelectCountryActivity.jumpActivity(mContext);
                    }
                } else {
                    goPlay();
                }

                break;
            case R.id.third_wechat:
                // Each platform button requests profile info with this activity as the listener;
                // the result arrives in onStart, onComplete, onError or onCancel below.
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.third_qq:
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, this);
                break;
            case R.id.third_sina:
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, this);
                break;
            default:
                break;
        }
    }


    //友盟三方登录回调
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The loading view shown here is hidden in onError, onCancel, or the result callbacks of
        // the third-party login request.
        showLoading();
    }

    @Override
    public void onComplete(final SHARE_MEDIA share_media, int action, final Map<String, String> map) {
        // Cleared first so keys from a platform tried earlier don't get sent with this request.
        thirdMap.clear();
        ToastUtil.showToast("获取第三方信息");
        // Each platform stores its uid under its own openid key, and QQ and SINA also store the
        // whole returned map as text. Any other platform leaves thirdMap empty and media
        // unchanged.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            thirdMap.put("member_wx_openid", map.get("uid"));//微信uid
            thirdMap.put("SHARE_MEDIA", map.get("SHARE_MEDIA.WEIXIN"));
            media = "WEIXIN";
        } else if (share_media == SHARE_MEDIA.QQ) {
            thirdMap.put("member_qqopenid", map.get("uid"));//qq uid
            thirdMap.put("member_qqinfo", map.toString());//qq 信息
            thirdMap.put("SHARE_MEDIA", map.get("SHARE_MEDIA.QQ"));
            media = "QQ";
        } else if (share_media == SHARE_MEDIA.SINA) {//新浪
            thirdMap.put("member_sinaopenid", map.get("uid"));//新浪uid
            thirdMap.put("member_sinainfo", map.toString());//新浪信息
            thirdMap.put("SHARE_MEDIA", map.get("SHARE_MEDIA.SINA"));
            media = "SINA";
        }

        // Empty strings go in the two middle arguments. StartOp does nothing because onStart has
        // already shown the loading view.
        new MemberModel().third_party_login(this.thirdMap, "", "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                MemberModel mm = (MemberModel) obj;

                // The analytics sign-in uses media as the provider and member_name as the account,
                // falling back to member_nick when the name is null.
                if (mm.member_name != null) {
                    MobclickAgent.onProfileSignIn(media, mm.member_name);
                } else {
                    MobclickAgent.onProfileSignIn(media, mm.member_nick);
                }
                // A non-empty key is treated as a completed login and routed by country_id as in
                // the guest branch. Otherwise RelevancyHintActivity opens with the same thirdMap
                // and media.
                if (mm != null && !TextUtils.isEmpty(mm.key)) {
                    if (mm.country_id != 0) {
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    } else {
                        SelectCountryActivity.jumpActivity(mContext);
                    }
                } else {
                    RelevancyHintActivity.jumpActivity(mContext, thirdMap, media);
                }
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                ToastUtil.showToast(results.getErrorMsg());
            }
        });
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        // If getMessage() returns null, string concatenation shows the text "null" in both the log
        // and the toast.
        hideLoading();
        LogUtil.d(TAG, "第三方登录失败: " + throwable.getMessage());
        ToastUtil.showToast("登录失败: " + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        hideLoading();
        ToastUtil.showToast("已取消");
    }


    private void thirdLogin() {
    }

    //免注册登录
    private void goPlay() {
        // memberModel is created lazily and shared with login(), so both requests use one
        // instance.
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        memberModel.casual_look(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("获取临时身份中...");
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                // After a successful guest request, the user always goes to SelectCountryActivity
                // and this screen finishes.
                MemberModel model = (MemberModel) obj;
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, SelectCountryActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                ToastUtil.showToast(results.getErrorMsg());
            }
        });
    }


    /**
     * Opens the login screen with no extras.
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    private void login() {
        // Null text becomes null, which TextUtils.isEmpty treats as empty, so the checks below
        // cover both null and zero-length input.
        username = username_et.getText() == null ? null : username_et.getText().toString();
        password = password_et.getText() != null ? password_et.getText().toString() : null;
        // Username is checked before password, so only the first empty field is reported.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空");
        } else {
            if (memberModel == null) {
                memberModel = new MemberModel();
            }
            memberModel.Login(username, password, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading("正在登录....");
                }

                @Override
                public void successful(Object obj) {
                    hideLoading();
                    ToastUtil.showToast("登录成功");
                    MemberModel mm = (MemberModel) obj;
                    // Analytics sign-in uses member_name, falling back to member_nick when the
                    // name is null.
                    if (mm.member_name != null) {
                        MobclickAgent.onProfileSignIn(mm.member_name);
                    } else {
                        MobclickAgent.onProfileSignIn(mm.member_nick);
                    }
                    // Unlike third-party login, a password login always opens MainActivity without
                    // checking country_id.
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    LoginActivity.this.startActivity(intent);
                    finish();
                }

                @Override
                public void failed(ResultsModel results) {
                    hideLoading();
                    ToastUtil.showToast(results.getErrorMsg());
                }
            });
        }
    }
}
