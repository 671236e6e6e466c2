/*
 * A centred popup shows a monster card's current stats next to its next-level stats, plus the
 * monster and card costs of upgrading, all filled from one MaterialModel. The constructor inflates
 * the layout, caches every child view and dims the host activity window. The intended call chain
 * is construct, then setDatas, then setOnDismissListener, then show, since each setter returns
 * this. The upgrade button only reports to the registered listener, which receives the popup
 * itself. Tapping the popup's root layout, or calling dismiss, closes it and restores full window
 * opacity.
 */
package com.torrato.aomeijia.ui.byself.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.MaterialModel;

public class UpgradePopupWindow extends PopupWindow {

    /**
     * Called from the upgrade button with this popup as the argument; the popup itself is not
     * dismissed by that tap.
     */
    public interface onMeDismissListener {
        void onDismiss(PopupWindow popupWindow);
    }

    private Activity mActivity;
    private View popupView;
    private RelativeLayout popupRl;
    private ImageView cardBackIv;
    private ImageView cardIv;
    private TextView countryNameTv;
    private TextView LevelTv;
    private ImageView curgradeIv;
    private ImageView nextgradeIv;
    /**
     * The first digit picks the stat row (fight, hp, attack, def); a trailing 1 holds the current
     * value and a trailing 2 the next-level value.
     */
    private TextView text11, text12, text21, text22, text31, text32, text41, text42;
    private ImageView monsterIv;
    private TextView monsterNumTv;
    private ImageView classTypeIv;
    private TextView classNumTv;
    private Button upgradeBtn;

    public UpgradePopupWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        popupView = LayoutInflater.from(activity).inflate(R.layout.layout_monster_popupwindow, null);
        popupRl = (RelativeLayout) popupView.findViewById(R.id.popupRl);
        cardBackIv = (ImageView) popupView.findViewById(R.id.cardBackIv);
        cardIv = (ImageView) popupView.findViewById(R.id.cardIv);
        countryNameTv = (TextView) popupView.findViewById(R.id.countryNameTv);
        LevelTv = (TextView) popupView.findViewById(R.id.LevelTv);
        curgradeIv = (ImageView) popupView.findViewById(R.id.curgradeIv);
        nextgradeIv = (ImageView) popupView.findViewById(R.id.nextgradeIv);
        text11 = (TextView) popupView.findViewById(R.id.text11);
        text12 = (TextView) popupView.findViewById(R.id.text12);
        text21 = (TextView) popupView.findViewById(R.id.text21);
        text22 = (TextView) popupView.findViewById(R.id.text22);
        text31 = (TextView) popupView.findViewById(R.id.text31);
        text32 = (TextView) popupView.findViewById(R.id.text32);
        text41 = (TextView) popupView.findViewById(R.id.text41);
        text42 = (TextView) popupView.findViewById(R.id.text42);
        monsterIv = (ImageView) popupView.findViewById(R.id.monsterIv);
        monsterNumTv = (TextView) popupView.findViewById(R.id.monsterNumTv);
        classTypeIv = (ImageView) popupView.findViewById(R.id.classTypeIv);
        classNumTv = (TextView) popupView.findViewById(R.id.classNumTv);
        upgradeBtn = (Button) popupView.findViewById(R.id.upgradeBtn);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Gives the popup a non-null, empty background; older platform versions need this before
        // outside touches and the back key can dismiss it.
        setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        // The window is dimmed as soon as the popup is constructed, not when it is shown; only
        // dismiss sets it back to 1.0.
        backgroundAlpha(0.6f);
    }

    //设置背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so everything behind the popup fades,
        // not just one view.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    private onMeDismissListener onMeDismissListener;

    /**
     * Fills the views from the model; both Glide image loads finish asynchronously after this
     * returns.
     */
    public UpgradePopupWindow setDatas(MaterialModel materialModel) {
        int classId = materialModel.upgraded_need_card_class;
        int tempLv = materialModel.monster_level;
        Glide.with(mActivity).load(materialModel.country_soldier_bg_img).into(cardBackIv);
        Glide.with(mActivity).load(materialModel.met_image).into(cardIv);
        countryNameTv.setText(materialModel.met_name);
        LevelTv.setText("LV. " + tempLv);
        // Levels outside 1..18 fall back to index 0, which holds 0 rather than a drawable; level 5
        // selects compose_5.
        curgradeIv.setImageResource(icon_grades[tempLv > 0 && tempLv <= 18 ? tempLv : 0]);
        text11.setText("" + materialModel.fight_num);
        text21.setText("" + materialModel.hp);
        text31.setText("" + materialModel.attack);
        text41.setText("" + materialModel.def);
        // At level 16 the whole block is skipped, so the next-level column, cost views and button
        // keep whatever the layout or an earlier call left in them.
        if (16 != tempLv) {//16★表示已到最大等级
            // Shows the following grade; level 5 selects compose_6.
            nextgradeIv.setImageResource(icon_grades[tempLv > 0 && tempLv < 18 ? tempLv + 1 : 0]);
            text12.setText("" + materialModel.fight_num_next);
            text22.setText("" + materialModel.hp_next);
            text32.setText("" + materialModel.attack_next);
            text42.setText("" + materialModel.def_next);

            //下面是升级需要的
            Glide.with(mActivity).load(materialModel.monster_level_bg_img2).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    monsterIv.setBackgroundDrawable(new BitmapDrawable(resource));
                }
            });
            monsterIv.setImageResource(icon_lvDrawable[tempLv > 0 && tempLv <= 18 ? tempLv : 0]);
            monsterNumTv.setText("X" + materialModel.upgraded_need_monster);
            // Class 3 maps to the yin drawable; any class outside 1..4 falls back to index 0,
            // which repeats tie.
            classTypeIv.setImageResource(classTypeImg[classId > 0 && classId <= 4 ? classId : 0]);
            classNumTv.setText("X" + materialModel.upgraded_need_card);
            // Only is_upgraded == 1 gives the red plain-upgrade button; every other value shows
            // the blue lossy-upgrade button.
            if (1 == materialModel.is_upgraded) {
                upgradeBtn.setText("升级");
                upgradeBtn.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_custom_btn_bg_red));
            } else {
                upgradeBtn.setText("损耗升级");
                upgradeBtn.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_custom_btn_bg_blue));
            }
            upgradeBtn.setVisibility(View.VISIBLE);
            // The listener field is read when the button is tapped, so setOnDismissListener may be
            // called before or after setDatas.
            upgradeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onMeDismissListener)
                        onMeDismissListener.onDismiss(UpgradePopupWindow.this);
                }
            });
        }
        // Tapping anywhere on the root layout closes the popup through the overridden dismiss,
        // which also restores the window alpha.
        popupRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * Indexed by upgraded_need_card_class; entries 0 and 1 are the same so that out-of-range
     * classes fall back to tie.
     */
    private int[] classTypeImg = {
            R.drawable.tie,
            R.drawable.tie,
            R.drawable.tong,
            R.drawable.yin,
            R.drawable.jin};

    /**
     * Indexed directly by monster level, 1..18, with entry 0 duplicating level 1 as the fallback.
     */
    private int[] icon_lvDrawable = {
            R.drawable.icon_lv1,
            R.drawable.icon_lv1,
            R.drawable.icon_lv2,
            R.drawable.icon_lv3,
            R.drawable.icon_lv4,
            R.drawable.icon_lv5,
            R.drawable.icon_lv6,
            R.drawable.icon_lv7,
            R.drawable.icon_lv8,
            R.drawable.icon_lv9,
            R.drawable.icon_lv10,
            R.drawable.icon_lv11,
            R.drawable.icon_lv12,
            R.drawable.icon_lv13,
            R.drawable.icon_lv14,
            R.drawable.icon_lv15,
            R.drawable.icon_lv16,
            R.drawable.icon_lv17,
            R.drawable.icon_lv18};

    /**
     * Holds 17 entries; entry 0 is 0 as a placeholder, so compose_n sits at index n.
     */
    private int[] icon_grades = {
            0,
            R.drawable.compose_1,
            R.drawable.compose_2,
            R.drawable.compose_3,
            R.drawable.compose_4,
            R.drawable.compose_5,
            R.drawable.compose_6,
            R.drawable.compose_7,
            R.drawable.compose_8,
            R.drawable.compose_9,
            R.drawable.compose_10,
            R.drawable.compose_11,
            R.drawable.compose_12,
            R.drawable.compose_13,
            R.drawable.compose_14,
            R.drawable.compose_15,
            R.drawable.compose_16
    };

    /**
     * Centres the popup in the window that holds the given view; the view only supplies the window
     * token.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Stores the callback and returns this so it can be chained after setDatas.
     */
    public UpgradePopupWindow setOnDismissListener(onMeDismissListener onDismissListener) {
        this.onMeDismissListener = onDismissListener;
        return this;
    }

    @Override
    public void dismiss() {
        //恢复屏幕的透明度
        backgroundAlpha(1.0f);
        // The alpha is restored before the platform dismissal, so every close path, including
        // outside touches, brightens the activity again.
        super.dismiss();
    }
}
