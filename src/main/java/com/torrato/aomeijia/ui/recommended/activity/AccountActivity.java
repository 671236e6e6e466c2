/*
 * Account security screen that shows which login methods the current member has bound and lets the
 * user bind the missing ones. The labels are filled from the member held by DatasStore: the social
 * bindings in onCreate and after a successful bind, the phone state on every resume. Tapping an
 * unbound QQ, WeChat or Weibo row starts a third-party authorization through UMShareAPI, with this
 * activity as the listener. onComplete then sends the returned openid to
 * MemberModel.third_party_bind. The activity also reports page start and page end to analytics in
 * onResume and onPause.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sina.weibo.sdk.utils.LogUtil;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountActivity extends BaseActivity implements UMAuthListener {
    @BindView(R.id.txt_state)
    TextView mTxtState;
    @BindView(R.id.txt_user_name)
    TextView mTxtUserName;
    @BindView(R.id.txt_qq_bind)
    TextView mTxtQQBind;
    @BindView(R.id.txt_wechat_bind)
    TextView mTxtWechatBind;
    @BindView(R.id.txt_sina_bind)
    TextView mTxtSinaBind;
    @BindView(R.id.QQ_RL)
    RelativeLayout QQRL;
    @BindView(R.id.weixin_RL)
    RelativeLayout weixinRL;
    @BindView(R.id.weibo_RL)
    RelativeLayout weiboRL;
    /**
     * Cleared and refilled on each authorization result; only its member_openid entry is read and
     * sent to the server.
     */
    private HashMap<String, String> thirdMap = new HashMap<>();
    /**
     * Name of the last platform that completed authorization; it stays empty until one does.
     */
    String media = "";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_account);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The member name and the social binding labels are set only here and after a bind, not on
        // resume.
        mTxtUserName.setText(DatasStore.getCurMember().member_name);
        //qq
        String qq = DatasStore.getCurMember().member_qqopenid;
        // An openid that StringUtil.isEmpty reports as empty counts as unbound; any other value
        // shows the bound label.
        mTxtQQBind.setText((StringUtil.isEmpty(qq)) ? "未绑定" : "已绑定");
        //微信
        String wechat = DatasStore.getCurMember().member_wx_openid;
        mTxtWechatBind.setText((StringUtil.isEmpty(wechat)) ? "未绑定" : "已绑定");
        //新浪
        String sina = DatasStore.getCurMember().member_sinaopenid;
        mTxtSinaBind.setText((StringUtil.isEmpty(sina)) ? "未绑定" : "已绑定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A member_mobile_bind of 0 means no phone is bound. Any other value shows the stored
        // mobile number instead. Read on every resume, so a phone bound meanwhile appears.
        int state = DatasStore.getCurMember().member_mobile_bind;
        mTxtState.setText(state == 0 ? "未绑定" : DatasStore.getCurMember().member_mobile);
        mTxtState.setEnabled(state == 0);
        // Page start here is paired with onPageEnd in onPause, so each visible stretch is recorded
        // as one page view.
        MobclickAgent.onPageStart("账户安全页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("账户安全页面");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.layout_revise_password)
    void onChangePassword() {
        Intent intent = new Intent(this, RevisePasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_bind_phone)
    void onBindPhone() {
        int state = DatasStore.getCurMember().member_mobile_bind;
        // Opens phone binding only while no phone is bound; otherwise it just tells the user so.
        if (state == 0) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showToast("你已绑定手机号");
        }
    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }

    /**
     * Nothing happens when authorization starts; the loading indicator appears later, when the
     * bind request starts.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        thirdMap.clear();
        // Platform code sent to the server: 2 for WeChat, 4 for QQ, 3 for Weibo. Any other
        // platform leaves 0 and an empty map, so the openid sent is null.
        int type = 0;
        if (platform == SHARE_MEDIA.WEIXIN) {
            // WeChat returns its id under openid, while the QQ and Weibo results are read from
            // uid.
            thirdMap.put("member_openid", data.get("openid"));
            thirdMap.put("SHARE_MEDIA", data.get("SHARE_MEDIA.WEIXIN"));
            media = SHARE_MEDIA.WEIXIN.name();
            type = 2;
        } else if (platform == SHARE_MEDIA.QQ) {
            thirdMap.put("member_openid", data.get("uid"));
            thirdMap.put("SHARE_MEDIA", data.get("SHARE_MEDIA.QQ"));
            media = SHARE_MEDIA.QQ.name();
            type = 4;
        } else if (platform == SHARE_MEDIA.SINA) {
            thirdMap.put("member_openid", data.get("uid"));
            thirdMap.put("SHARE_MEDIA", data.get("SHARE_MEDIA.SINA"));
            media = SHARE_MEDIA.SINA.name();
            type = 3;
        }
        new MemberModel().third_party_bind(DatasStore.getCurMember().key, type, "", 0,
                thirdMap.get("member_openid"), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        ToastUtil.showToast("绑定成功");
                        // The labels are re-read from the stored member, so they change only if
                        // the stored member now carries the new openid.
                        String qq = DatasStore.getCurMember().member_qqopenid;
                        mTxtQQBind.setText((StringUtil.isEmpty(qq)) ? "未绑定" : "已绑定");
                        //微信
                        String wechat = DatasStore.getCurMember().member_wx_openid;
                        mTxtWechatBind.setText((StringUtil.isEmpty(wechat)) ? "未绑定" : "已绑定");
                        //新浪
                        String sina = DatasStore.getCurMember().member_sinaopenid;
                        mTxtSinaBind.setText((StringUtil.isEmpty(sina)) ? "未绑定" : "已绑定");
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // On failure the indicator is hidden together with the server's error
                        // message.
                        hideLoading(resultsModel.getErrorMsg());
                    }
                });

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Authorization failed before any bind request was made; the toast shows the SDK's error
        // message.
        hideLoading();
        LogUtil.d(TAG, "第三方登录失败: " + throwable.getMessage());
        ToastUtil.showToast("绑定失败: " + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        hideLoading();
        ToastUtil.showToast("已取消");
    }

    @OnClick({R.id.QQ_RL, R.id.weixin_RL, R.id.weibo_RL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.QQ_RL:
                // Rows for platforms that are already bound ignore taps, so a bound account is
                // never authorized again from here.
                if (StringUtil.isEmpty(DatasStore.getCurMember().member_qqopenid)) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, this);
                }
                break;
            case R.id.weixin_RL:
                if (StringUtil.isEmpty(DatasStore.getCurMember().member_wx_openid)) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
                }
                break;
            case R.id.weibo_RL:
                if (StringUtil.isEmpty(DatasStore.getCurMember().member_sinaopenid)) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, this);
                }
                break;
        }
    }
}
