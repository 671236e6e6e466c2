/*
 * Invite-a-friend screen: on create it binds views, sets the title and requests the member's
 * invitation code with the stored member key, showing loading while the request runs. On success
 * the code and its text fill two labels; on failure a toast shows the error message. Tapping share
 * goes to UmengShareUtils, and onActivityResult passes results on to UMShareAPI so the share SDK
 * can finish its flow.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.InvitationModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.umeng.socialize.UMShareAPI;

public class ShareCodeActivity extends BaseActivity {

    @Bind(R.id.code_tv)
    TextView codeTv;
    @Bind(R.id.share_tv)
    TextView shareTv;
    @Bind(R.id.code_word_tv)
    TextView code_word_tv;
    private MemberModel memberModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_share_friend);
    }


    public static void jumpActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, ShareCodeActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from activities the Umeng share SDK launched back to that SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        // The model is created once and reused by any later load.
        if (null == memberModel) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.member_invitation_code(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // codeTv is null once ButterKnife.unbind has run, so a reply arriving after the
                // screen closed changes nothing; any object that is not an InvitationModel is also
                // skipped. Loading is hidden in every case.
                if (codeTv != null && object != null && object instanceof InvitationModel) {
                    InvitationModel im = (InvitationModel) object;
                    codeTv.setText(im.code);
                    code_word_tv.setText(im.content);
                }
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void initView() {
        setTitle("推荐给好友");
        registerBack();
    }


    @OnClick({R.id.share_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_tv:
                new UmengShareUtils(this).share();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
