/*
 * Shows the member page: it sends a user who is not logged in to login, and otherwise fills the
 * page from the cached current member each time it resumes. onActivityCreated checks
 * DatasStore.isLogin and, when it is false, starts LoginActivity and finishes the host activity.
 * onResume calls initView, which reads DatasStore.getCurMember, loads the background and avatar
 * with Glide, writes the name, and asks show_home whether to show the message dot. Clicks on
 * eleven views arrive at onClick, which opens one screen per view id. onDestroyView unbinds, which
 * sets the bound fields back to null.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;
import com.torrato.aomeijia.ui.widget.GlideCircleTransform;

public class MineFragment extends BaseFragment {


    @Bind(R.id.member_back)
    ImageView member_back;

    @Override
    protected View onCreateContentView() {
        // Inflates fragment_mine, which must contain every id named by the @Bind fields, because
        // each binding is required and fails when its id is absent.
        return inflateContentView(R.layout.fragment_mine);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isLogin = DatasStore.isLogin();
        // Without a login the host activity is finished right after LoginActivity is started, so
        // this page is not kept beneath the login screen.
        if (!isLogin) {
            ToastUtil.showToast("请登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            mActivity.finish();
        }

    }

    @Bind(R.id.portrait_iv)
    ImageView portraitIv;//头像

    @Bind(R.id.nick_tv)
    TextView nickTv;//昵称

    @Bind(R.id.signed_iv)
    ImageView signedIv;//去签到

    @Bind(R.id.newMessageIv)
    ImageView newMessageIv;//消息提醒

    @Bind(R.id.message_iv)
    ImageView messageIv;//信息

    @Bind(R.id.go_store_rl)
    RelativeLayout goStoreRl;//去商城

    @Bind(R.id.go_store_iv)
    ImageView goStoreIv;//去商城

    @Bind(R.id.go_store_tv)
    TextView goStoreTv;//去商城

    @Bind(R.id.my_glod_rl)
    RelativeLayout myGlodRl;//我的游戏

    @Bind(R.id.my_glod_iv)
    ImageView myGlodIv;//我的游戏

    @Bind(R.id.my_glod_tv)
    TextView myGlodTv;//我的游戏

    @Bind(R.id.my_card_package_rl)
    RelativeLayout myCardPackageRl;//我的卡包


    @Bind(R.id.my_card_package_iv)
    ImageView myCardPackageIv;//我的卡包

    @Bind(R.id.my_card_package_tv)
    TextView myCardPackageTv;//我的卡包

    @Bind(R.id.collection_rl)
    RelativeLayout collectionRl;//我的收藏

    @Bind(R.id.collection_iv)
    ImageView collectionIv;//我的收藏

    @Bind(R.id.collection_tv)
    TextView collectionTv;//我的收藏

    @Bind(R.id.invite_rl)
    RelativeLayout inviteRl;//邀请有礼

    @Bind(R.id.invite_iv)
    ImageView inviteIv;//邀请有礼

    @Bind(R.id.invite_tv)
    TextView inviteTv;//邀请有礼

    @Bind(R.id.country_rl)
    RelativeLayout countryRl;//我的国家

    @Bind(R.id.country_iv)
    ImageView countryIv;//我的国家

    @Bind(R.id.country_tv)
    TextView countryTv;//我的国家

    @Bind(R.id.setting_rl)
    RelativeLayout settingRl;//设置

    @Bind(R.id.setting_iv)
    ImageView settingIv;//设置

    @Bind(R.id.setting_tv)
    TextView settingTv;//设置

    @Bind(R.id.contact_us_rl)
    RelativeLayout contactUsRl;//联系我们

    @Bind(R.id.contact_us_iv)
    ImageView contactUsIv;//联系我们

    @Bind(R.id.contact_us_tv)
    TextView contactUsTv;//联系我们

    @Bind(R.id.protocal_rl)
    RelativeLayout protocalRl;//用户协议

    @Bind(R.id.protocal_iv)
    ImageView protocalIv;//用户协议

    @Bind(R.id.protocal_tv)
    TextView protocalTv;//用户协议

    @Bind(R.id.about_rl)
    RelativeLayout aboutRl;

    @Bind(R.id.about_iv)
    ImageView aboutIv;

    @Bind(R.id.about_tv)
    TextView aboutTv;


    @Bind(R.id.regist_iv)
    ImageView registIv;//注册


    private void initView() {
        MemberModel curMemberModel = DatasStore.getCurMember();
        // istourist 0 or 2 shows the register icon. Any other value, for example 1, sets it to
        // GONE, so it also takes no layout space.
        if (curMemberModel.istourist == 0 || 2 == curMemberModel.istourist ) {
            registIv.setVisibility(View.VISIBLE);
        } else {
            registIv.setVisibility(View.GONE);
        }
        // mine_back_top is shown while the background loads. The avatar is cropped round by
        // GlideCircleTransform and gets no placeholder.
        Glide.with(this).load(curMemberModel.member_back_image).placeholder(R.drawable.mine_back_top).into(member_back);
        Glide.with(this).load(curMemberModel.member_avatar).transform(new GlideCircleTransform(getContext())).into(portraitIv);
        // ModifyInfoActivity stores a new nickname in this same member_truename field, so the next
        // resume shows the changed name.
        nickTv.setText(curMemberModel.member_truename);

        // Called with the current member's own key. The reply only drives the new-message dot:
        // success shows it and failure hides it, and the data passed to successful is not read.
        curMemberModel.show_home(curMemberModel.key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                // The null check is needed because the reply can arrive after onDestroyView has
                // unbound the fields and set newMessageIv to null.
                if (newMessageIv != null) newMessageIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void failed(ResultsModel error) {
                if (newMessageIv != null) newMessageIv.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets each bound field to null through the binder's unbind, so any later code that
        // touches a field must check it first.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.portrait_iv, R.id.signed_iv, R.id.message_iv, R.id.collection_rl,
            R.id.invite_rl, R.id.country_rl, R.id.setting_rl, R.id.contact_us_rl, R.id.protocal_rl,
            R.id.about_rl, R.id.regist_iv})
    public void onClick(View view) {
        // Each case opens exactly one screen, and an id with no case does nothing.
        switch (view.getId()) {
            case R.id.portrait_iv:
                PersonActivity.jumpActivity(getActivity());
                break;
            case R.id.signed_iv:
                SignedActivity.jumpActivity(getActivity());
                break;
            case R.id.message_iv:
                MessageActivity.jumpActivity(getActivity());
                break;
            case R.id.collection_rl:
                CollectionActivity.jumpActivity(getActivity());
                break;
            case R.id.invite_rl:
                ShareCodeActivity.jumpActivity(getActivity());
                break;
            case R.id.country_rl:
                MyCountryActivity.jumpActivity(getActivity());
                break;
            case R.id.setting_rl:
                SettingActivity.jumpActivity(getActivity());
                break;
            case R.id.contact_us_rl:
                ContactUsActivity.jumpActivity(getActivity());
                break;
            case R.id.protocal_rl:
                ProtocalActivity.jumpActivity(getActivity());
                break;
            case R.id.about_rl:
                AboutUsActivity.jumpActivity(getActivity());
                break;
            case R.id.regist_iv:
                BindingAccountActivity.jumpActivity(mActivity);//注册 绑定手机
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so returning from a screen that changed the cached
        // member, such as ModifyInfoActivity, redraws the header and sends show_home again.
        initView();
    }

}
