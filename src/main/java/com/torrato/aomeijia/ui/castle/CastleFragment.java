/*
 * Shows the castle home screen. It needs a logged-in member: without one it shows a toast and
 * opens the login screen. With one it requests castle data and, on success, fills a header with
 * the country image, the circular avatar, the country name and colour icon, the nickname, and gold
 * and rank bars sized against the screen width. Five radio tabs then swap lazily created child
 * fragments into castleFL and enlarge the chosen tab's icon. Views are bound in onCreateView and
 * released in onDestroyView, so the async callback checks for a missing view before it draws.
 */
package com.torrato.aomeijia.ui.castle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CastellanModel;
import com.torrato.aomeijia.model.CastleHomeModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.GuideActivity;
import com.torrato.aomeijia.ui.byself.MakeAarActivity;
import com.torrato.aomeijia.ui.giftShop.GiftShopActivity;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;
import com.torrato.aomeijia.ui.widget.GlideCircleTransform;

public class CastleFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance. Any value other than -1 makes initHeader open
     * that tab instead of the monster tab, and the value must be one of switchFragment's cases, 1
     * to 5.
     */
    public static int isHomeFragmentJump = -1;
    @Bind(R.id.giftShopIv)
    ImageView giftShopIv;
    @Bind(R.id.headerBackRl)
    RelativeLayout headerBackRl;
    @Bind(R.id.memberAvatarIv)
    ImageView memberAvatarIv;
    @Bind(R.id.countryNameTv)
    TextView countryNameTv;
    @Bind(R.id.nicknameTv)
    TextView nicknameTv;
    @Bind(R.id.countryImgRl)
    RelativeLayout countryImgRl;
    @Bind(R.id.monsterRb)
    RadioButton monsterRb;
    @Bind(R.id.weaponsRb)
    RadioButton weaponsRb;
    @Bind(R.id.equipmentRb)
    RadioButton equipmentRb;
    @Bind(R.id.mountRb)
    RadioButton mountRb;
    @Bind(R.id.cardRb)
    RadioButton cardRb;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.castleFL)
    FrameLayout castleFL;
    @Bind(R.id.compoundRl)
    RelativeLayout compoundRl;
    @Bind(R.id.openHostilitiesRl)
    RelativeLayout openHostilitiesRl;
    @Bind(R.id.memberGoldIv)
    ImageView memberGoldIv;
    @Bind(R.id.memberGoldTv)
    TextView memberGoldTv;
    @Bind(R.id.memberGoldLl1)
    LinearLayout memberGoldLl1;
    @Bind(R.id.memberRankIv)
    ImageView memberRankIv;
    @Bind(R.id.memberRankTv)
    TextView memberRankTv;
    @Bind(R.id.memberRank)
    LinearLayout memberRankLl;
    @Bind(R.id.guideRl)
    RelativeLayout guideRl;
    @Bind(R.id.guideIv)
    ImageView guideIv;

    /**
     * Set by the success callback of castle_home. Its duke entry supplies every value the header
     * shows.
     */
    private CastleHomeModel castleHomeModel;


    private MemberModel memberModel;
    /**
     * Sent as the type argument of castle_home. It is not reassigned anywhere in this class.
     */
    private String type = "monster";
    /**
     * The five child fragments are cached. Each is created the first time its tab is chosen and
     * reused after that, so going back to a tab shows the same instance.
     */
    private MonsterFragment monsterFragment;
    private WeaponsFragment weaponsFragment;
    private EquipmentFragment equipmentFragment;
    private MountFragment mountFragment;
    private CardFragment cardFragment;

    /**
     * Set in onActivityCreated before initData runs. switchFragment uses it to commit, so
     * switchFragment cannot run earlier.
     */
    private FragmentManager mFragmentManager;
    private String key;
    private int country_id;
    /**
     * Full length, in dp, of the gold and rank bars; getItemWidth sets it.
     */
    private int myWidth;

    @Override
    protected View onCreateContentView() {
        // inflateContentView comes from BaseFragment. onCreateView then binds the views on the
        // root it returns.
        return inflateContentView(R.layout.fragment_castle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, which is why the castle_home callback tests
        // countryNameTv before it draws the header.
        ButterKnife.unbind(this);
    }


    //国家颜色资源，按country_id取
    private int[] countryColor = {0, R.drawable.country_1, R.drawable.country_2, R.drawable.country_3, R.drawable.country_4, R.drawable.country_5, R.drawable.country_6, R.drawable.country_7};


    /**
     * Takes the display width in pixels, converts it to dp and subtracts 220 dp. On a display 360
     * dp wide, myWidth becomes 140, the length of a full bar.
     */
    public void getItemWidth() {
        WindowManager wm = this.getActivity().getWindowManager();
        int width = DpUtil.px2dip(wm.getDefaultDisplay().getWidth());
        myWidth = width - 220;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding before returning ensures that the fields are set by the time onActivityCreated
        // uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This order matters. myWidth and mFragmentManager are both used on the path initData →
        // initHeader → switchFragment, so they are set before initData starts the request.
        getItemWidth();
        mFragmentManager = getFragmentManager();
        initData();
        // Any drag on the header opens the guide screen. The start point is kept in fields of the
        // listener, because ACTION_DOWN and ACTION_UP come as separate calls.
        headerBackRl.setOnTouchListener(new View.OnTouchListener() {
            private float startY;
            private float endY;
            private float startX;
            private float endX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        endY = event.getY();
                        endX = event.getX();
                        // Only a downward drag counts vertically. For example, a press at y=100
                        // and a release at y=110 gives 10, which is more than 6, and opens the
                        // guide. A release at y=90 gives -10 and opens it only if x moved more
                        // than 3 px.
                        if (endY - startY > 6 || Math.abs(startX - endX) > 3) {
                            //向下或横向滑动时打开引导页
                            GuideActivity.startActivity(mActivity, GuideActivity.EXTRA_CASTLE);
                        }
                        break;
                }
                // Returning true for every event, ACTION_DOWN included, is what makes the view
                // receive the matching ACTION_UP.
                return true;
            }
        });
    }


    private void initData() {
        // The model is created only once per fragment instance and reused on later calls.
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        // When no one is logged in, the method returns before any request. Nothing is loaded, no
        // tab listener is set and no child fragment is shown.
        if (DatasStore.isLogin()) {
            key = DatasStore.getCurMember().key;
            country_id = DatasStore.getCurMember().country_id;
        } else {
            ToastUtil.showToast("请先登录后在回到此页面!");
            LoginActivity.jumpActivity(mActivity);
            return;
        }
        memberModel.castle_home(key, type, country_id, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // The loading indicator goes up before the request and comes down in both the
                // success and the failure path.
                showLoading();
            }

            @Override
            public void successful(Object data) {
                castleHomeModel = (CastleHomeModel) data;
                // If the view was destroyed while the request was running, the header is skipped
                // but the loading indicator is still hidden.
                if (countryNameTv != null) {
                    initHeader();
                }

                hideLoading();
            }

            @Override
            public void failed(ResultsModel err) {
                hideLoading();
                // The failure shows the server's error message. The header and tabs stay unfilled.
                ToastUtil.showToast(err.getErrorMsg());
            }
        });
    }


    private void initHeader() {
        // Every header value comes from duke, the castellan entry of the response.
        final CastellanModel duke = castleHomeModel.duke;
        // The country image is loaded as a bitmap and, once Glide has it, used as the background
        // of countryImgRl, not shown in an ImageView.
        Glide.with(mActivity).load(duke.country_img).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                countryImgRl.setBackgroundDrawable(new BitmapDrawable(resource));
            }
        });
        //头像
        Glide.with(mActivity).load(duke.member_avatar).transform(new GlideCircleTransform(mActivity)).into(memberAvatarIv);
        //城堡前名字
        countryNameTv.setText(duke.country_name);
        //城堡前名字左图标
        Drawable drawable = getResources().getDrawable(countryColor[country_id]);
        // The icon is picked from countryColor by country_id. Slot 0 of that array is a
        // placeholder, so ids 1 to 7 index it directly. setCompoundDrawables draws a drawable with
        // the bounds it already has, so the bounds must be set first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        countryNameTv.setCompoundDrawables(drawable, null, null, null);
        //昵称
        nicknameTv.setText(duke.nickname);
        //金币比例
        LinearLayout.LayoutParams goldLayoutParams = (LinearLayout.LayoutParams) memberGoldLl1.getLayoutParams();
        float goldHeight;
        // The fill fraction is capped at 1, so the bar never grows longer than myWidth. With
        // myWidth 140: 50 gold of 200 gives 0.25 and a 35 dp bar, while 300 of 200 gives 1.5,
        // capped to a full 140 dp. The float cast keeps the fraction from being cut to 0, and a
        // positive value over a gold_max of 0 gives infinity, which is also capped to 1.
        if ((float) duke.member_gold / duke.gold_max > 1) {
            goldHeight = 1;
        } else {
            goldHeight = (float) duke.member_gold / duke.gold_max;
        }
        goldLayoutParams.width = DpUtil.dip2px(myWidth * goldHeight);
        // Only the width shows the ratio. The height is always 5 dp.
        goldLayoutParams.height = DpUtil.dip2px(5);
        memberGoldLl1.setLayoutParams(goldLayoutParams);
        //预计军银比例
        LinearLayout.LayoutParams rankLayoutParams = (LinearLayout.LayoutParams) memberRankLl.getLayoutParams();
        float rankHeight;
        // The rank bar follows the same capping rule as the gold bar, with rank_max as the
        // denominator.
        if ((float) duke.member_rank / duke.rank_max > 1) {
            rankHeight = 1;
        } else {
            rankHeight = (float) duke.member_rank / duke.rank_max;
        }
        rankLayoutParams.width = DpUtil.dip2px(myWidth * rankHeight);
        rankLayoutParams.height = DpUtil.dip2px(5);
        memberRankLl.setLayoutParams(rankLayoutParams);
        //金币图标
        Glide.with(mActivity).load(duke.member_gold_img).into(memberGoldIv);
        //预测军银
        Glide.with(mActivity).load(duke.member_rank_img).into(memberRankIv);

        //金币
        memberGoldTv.setText(duke.member_gold + "");
        //预测军银
        memberRankTv.setText(duke.member_rank + "");
        // The listener is added only after data arrives, so tapping a tab before the first load
        // does not switch fragments. Each of the five button ids maps to switchFragment's tab
        // numbers 1 to 5.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.monsterRb:
                        switchFragment(1);
                        break;
                    case R.id.weaponsRb:
                        switchFragment(2);
                        break;
                    case R.id.equipmentRb:
                        switchFragment(3);
                        break;
                    case R.id.mountRb:
                        switchFragment(4);
                        break;
                    case R.id.cardRb:
                        switchFragment(5);
                        break;
                }

            }
        });
        //判断是从其他Fragment跳转的
        switchFragment(isHomeFragmentJump != -1 ? isHomeFragmentJump : 1);

    }

    /**
     * Makes new Drawable objects on every call, all at their natural size, so the previous tab's
     * enlarged icon goes back to normal. Then only the chosen tab is enlarged.
     */
    private void initRadioGroup(int type) {
        Drawable monsterDrawable = getResources().getDrawable(R.drawable.monster_normal);
        monsterDrawable.setBounds(0, 0, monsterDrawable.getIntrinsicWidth(), monsterDrawable.getIntrinsicHeight());
        Drawable weaponsDrawable = getResources().getDrawable(R.drawable.weapons_normal);
        weaponsDrawable.setBounds(0, 0, weaponsDrawable.getIntrinsicWidth(), weaponsDrawable.getIntrinsicHeight());
        Drawable equipmentDrawable = getResources().getDrawable(R.drawable.equipment_normal);
        equipmentDrawable.setBounds(0, 0, equipmentDrawable.getIntrinsicWidth(), equipmentDrawable.getIntrinsicHeight());
        Drawable mountDrawable = getResources().getDrawable(R.drawable.mount_normal);
        mountDrawable.setBounds(0, 0, mountDrawable.getIntrinsicWidth(), mountDrawable.getIntrinsicHeight());
        Drawable cardDrawable = getResources().getDrawable(R.drawable.card_normal);
        cardDrawable.setBounds(0, 0, cardDrawable.getIntrinsicWidth(), cardDrawable.getIntrinsicHeight());
        // The chosen tab gets 4/3 of the monster icon's intrinsic size, in integer math: 48×48
        // becomes 64×64. A type outside 1 to 5 leaves all five icons at normal size.
        switch (type) {
            case 1:
                monsterDrawable.setBounds(0, 0, monsterDrawable.getIntrinsicWidth() * 4 / 3, monsterDrawable.getIntrinsicHeight() * 4 / 3);
                break;
            case 2:
                weaponsDrawable.setBounds(0, 0, monsterDrawable.getIntrinsicWidth() * 4 / 3, monsterDrawable.getIntrinsicHeight() * 4 / 3);
                break;
            case 3:
                equipmentDrawable.setBounds(0, 0, monsterDrawable.getIntrinsicWidth() * 4 / 3, monsterDrawable.getIntrinsicHeight() * 4 / 3);
                break;
            case 4:
                mountDrawable.setBounds(0, 0, monsterDrawable.getIntrinsicWidth() * 4 / 3, monsterDrawable.getIntrinsicHeight() * 4 / 3);
                break;
            case 5:
                cardDrawable.setBounds(0, 0, monsterDrawable.getIntrinsicWidth() * 4 / 3, monsterDrawable.getIntrinsicHeight() * 4 / 3);
                break;
        }
        // Each icon goes in the top slot and is drawn with the bounds set above.
        monsterRb.setCompoundDrawables(null, monsterDrawable, null, null);
        weaponsRb.setCompoundDrawables(null, weaponsDrawable, null, null);
        equipmentRb.setCompoundDrawables(null, equipmentDrawable, null, null);
        mountRb.setCompoundDrawables(null, mountDrawable, null, null);
        cardRb.setCompoundDrawables(null, cardDrawable, null, null);
    }


    /**
     * Reached through the listeners that the ViewBinder installs, one branch per clickable view
     * id.
     */
    @OnClick({R.id.giftShopIv, R.id.compoundRl, R.id.openHostilitiesRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.giftShopIv://礼品商城
                GiftShopActivity.jumpActivity(mActivity);
                break;
            case R.id.compoundRl:
                BarracksActivity.jumpActivity(mActivity);
                break;
            case R.id.openHostilitiesRl:
                // getLaunchIntentForPackage returns null when that package is not installed. Any
                // exception from starting the activity sends the user to MakeAarActivity instead.
                Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.amj.mengdelanzhanzheng");
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    startActivity(new Intent(mActivity, MakeAarActivity.class));
                }
                break;
        }

    }


    /**
     * Expects 1 to 5. Any other value only resets the icons and leaves castleFL as it is.
     * commitAllowingStateLoss lets this run from the async callback even after the host has saved
     * its state; such a transaction may be lost if the state is later restored.
     */
    public void switchFragment(int type) {
        //先放大当前选项的图标
        initRadioGroup(type);
        switch (type) {
            case 1:
                // Lazy creation means a tab's fragment is built only when that tab is first
                // opened. The same pattern repeats in each case below.
                if (monsterFragment == null) {
                    monsterFragment = new MonsterFragment();
                }
                mFragmentManager.beginTransaction().replace(R.id.castleFL, monsterFragment).commitAllowingStateLoss();
                break;
            case 2:
                if (weaponsFragment == null) {
                    weaponsFragment = new WeaponsFragment();
                }
                mFragmentManager.beginTransaction().replace(R.id.castleFL, weaponsFragment).commitAllowingStateLoss();
                break;
            case 3:
                if (equipmentFragment == null) {
                    equipmentFragment = new EquipmentFragment();
                }
                mFragmentManager.beginTransaction().replace(R.id.castleFL, equipmentFragment).commitAllowingStateLoss();
                break;
            case 4:
                if (mountFragment == null) {
                    mountFragment = new MountFragment();
                }
                mFragmentManager.beginTransaction().replace(R.id.castleFL, mountFragment).commitAllowingStateLoss();
                break;
            case 5:
                if (cardFragment == null) {
                    cardFragment = new CardFragment();
                }
                mFragmentManager.beginTransaction().replace(R.id.castleFL, cardFragment).commitAllowingStateLoss();
                break;
        }
    }
}
