/*
 * Shows the signed-in member's profile details and lets the user change their avatar, nickname,
 * sex and addresses. Values are read from the member cached in DatasStore on every create and
 * resume, so edits made on other screens show up on return. Taps reach one onClick that opens the
 * avatar, nickname or address screen, or a full-screen sex picker. A pick updates the label at
 * once, sends the change, and then either writes the new value into the cached member or restores
 * the label from it.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.ui.MyAddressActivity;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.widget.GlideCircleTransform;

public class PersonActivity extends BaseActivity {


    @Bind(R.id.portrait_tv)
    TextView portraitTv;
    @Bind(R.id.portarit_arrow_iv)
    ImageView portaritArrowIv;
    @Bind(R.id.portrait_iv)
    ImageView portraitIv;
    @Bind(R.id.portrait_rl)
    RelativeLayout portraitRl;
    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.username_rl)
    RelativeLayout usernameRl;
    @Bind(R.id.nick_arrow_iv)
    ImageView nickArrowIv;
    @Bind(R.id.nick_tv)
    TextView nickTv;
    @Bind(R.id.nick_rl)
    RelativeLayout nickRl;
    @Bind(R.id.sex_arrow_iv)
    ImageView sexArrowIv;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.sex_rl)
    RelativeLayout sexRl;
    @Bind(R.id.address_rl)
    RelativeLayout addressRl;
    /**
     * Holds the sex picker only while it is open; each picker button and onDestroy dismiss it and
     * set this back to null, so the next open builds a new one.
     */
    private PopupWindow popupWindow;

    /**
     * Used only to send the sex-change request; created lazily on the first change.
     */
    private MemberModel memberModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_person);
    }

    /**
     * The picker is dismissed first so it does not outlive the activity's window; unbind after
     * super clears the bound view fields.
     */
    @Override
    protected void onDestroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView, which writes to the bound views.
        ButterKnife.bind(this);
        setTitle("个人信息");
        registerBack();
        initView();
    }

    /**
     * Reads the cached member each time rather than keeping a copy, so after another screen
     * updates the cache a resume redraws the new values. The avatar is loaded through Glide with a
     * circular transform.
     */
    private void initView() {
        MemberModel memberModel = DatasStore.getCurMember();
        usernameTv.setText(memberModel.member_name);
        // Only 1 shows "男"; any other value, such as 2 or 0, shows "女".
        sexTv.setText(memberModel.member_sex == 1 ? "男" : "女");
        nickTv.setText(memberModel.member_truename);
        Glide.with(this).load(memberModel.member_avatar)
                .transform(new GlideCircleTransform(this)).into(portraitIv);
    }

    /**
     * The sex row, its arrow and its text all open the same picker, so a tap on any of the three
     * behaves alike.
     */
    @OnClick({R.id.portrait_rl, R.id.nick_rl, R.id.sex_tv, R.id.sex_arrow_iv, R.id.sex_rl, R.id.address_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.portrait_rl:
                PortraitModifyActivity.jumpActivity(this);
                break;
            case R.id.nick_rl:
                ModifyInfoActivity.jumpActivity(this);
                break;
            case R.id.sex_rl:
                showPop();
                break;
            case R.id.sex_arrow_iv:
                showPop();
                break;
            case R.id.sex_tv:
                showPop();
                break;
            case R.id.address_rl:
                Intent intent = new Intent();
                intent.setClass(this,MyAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 200 for request 3001 is used, taking the nickname from the
        // "nick" extra; other results change nothing.
        if (resultCode == 200 && requestCode == 3001) {
            String nick = data.getStringExtra("nick");
            nickTv.setText(nick);
        }
    }

    /**
     * Runs initView again so values edited on the avatar, nickname or address screens appear when
     * returning; on first launch it runs after the call in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    /**
     * Builds the picker from pop_modify_sex. The two choice buttons set the label, send the new
     * value (2 or 1) and close the picker; the cancel button only closes it.
     */
    protected void initPopuptWindow() {

        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_modify_sex, null, false);

        View women_tv = popupWindow_view.findViewById(R.id.women_tv);
        View man_tv = popupWindow_view.findViewById(R.id.man_tv);
        View cancel_tv = popupWindow_view.findViewById(R.id.cancel_tv);
        women_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexTv.setText("女");
                modifySex(2);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        man_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexTv.setText("男");
                modifySex(1);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        // Sized to fill the screen and created focusable, so the picker takes key and touch input
        // while it is shown.
        popupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * The label has already changed by the time this runs. On success the cached member gets the
     * new sex, so later redraws keep it; on failure the label is set back from the cached value
     * and the server's message is shown.
     */
    private void modifySex(final int sex) {

        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.member_sex(key, sex, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                PersonActivity.this.showLoading();
            }

            @Override
            public void successful(Object object) {
                PersonActivity.this.hideLoading();
                // The cached member is fetched, changed and stored again rather than edited
                // through the activity's field, which only serves to send requests.
                MemberModel memberModel = DatasStore.getCurMember();
                memberModel.member_sex = sex;
                DatasStore.setCurMember(memberModel);

            }

            @Override
            public void failed(ResultsModel error) {
                PersonActivity.this.hideLoading();
                // The check skips the label reset if the views were already unbound when the reply
                // arrives.
                if (sexTv != null) {
                    sexTv.setText(DatasStore.getCurMember().member_sex == 1 ? "男" : "女");
                }
                ToastUtil.showToast(error.getErrorMsg());
            }


        });
    }

    /**
     * Shows the picker anchored to the bottom of the content view with no offset.
     */
    private void showPop() {
        getPopupWindow();
        popupWindow.showAtLocation(_contentView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Builds a new picker when none is held. If one is still held it is dismissed and kept, and
     * showPop then shows that same instance again.
     */
    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }
    }
}
