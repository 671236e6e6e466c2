/*
 * Runs a screen where the user combines a monster material with item cards into a single request
 * for a chosen country and arms tab. getSynthesizing fetches the monster list and the per-tab arms
 * lists for country_id, and upDateMaterialList fills five card slots from the arms entry whose
 * type matches the current tab. A monster reaches slot 0 from the grid's uninstall callback, and
 * each slot's selected state records what the user has chosen; judgeComposeBtnEnable turns those
 * states into the compose button's enabled state. Pressing compose builds a ComposeModel from
 * mosterModel, mArmsModel and the selected slots, sends it with synthesizing_step2, and reloads on
 * success. The country and tab choices are saved in DatasStore and restored on the next launch.
 */
package com.torrato.aomeijia.ui.byself;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapterViewHolder;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.ArmsModel;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ComposeModel;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.ComposeSuccessDialog;
import com.torrato.aomeijia.ui.byself.view.UpgradePopupWindow;
import com.torrato.aomeijia.ui.castle.upgrade.UpgradeActivity;
import com.torrato.aomeijia.ui.mine.mengde.AmountView;
import com.torrato.aomeijia.ui.widget.MoveGridView;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

/**
 * Views injected with click = true send their taps to this class's onClick, which is why the
 * activity implements View.OnClickListener.
 */
public class CatleComposeActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(click = true, id = R.id.backIv)
    private ImageView backIv;
    @InjectView(click = true, id = R.id.rightIv)
    private ImageView rightIv;
    @InjectView(id = R.id.titleRl)
    private RelativeLayout titleRl;

    /**
     * Each of the four tabs has a large image, a small icon and an index marker; updateTabView
     * shows the large image and marker for the selected tab and the small icon for the others.
     */
    @InjectView(id = R.id.tabBigIv_0)
    private ImageView tabBigIv_0;
    @InjectView(click = true, id = R.id.tabIv_0)
    private ImageView tabIv_0;
    @InjectView(id = R.id.tabIndexIv_0)
    private ImageView tabIndexIv_0;
    @InjectView(id = R.id.tabBigIv_1)
    private ImageView tabBigIv_1;
    @InjectView(click = true, id = R.id.tabIv_1)
    private ImageView tabIv_1;
    @InjectView(id = R.id.tabIndexIv_1)
    private ImageView tabIndexIv_1;
    @InjectView(id = R.id.tabBigIv_2)
    private ImageView tabBigIv_2;
    @InjectView(click = true, id = R.id.tabIv_2)
    private ImageView tabIv_2;
    @InjectView(id = R.id.tabIndexIv_2)
    private ImageView tabIndexIv_2;
    @InjectView(id = R.id.tabBigIv_3)
    private ImageView tabBigIv_3;
    @InjectView(click = true, id = R.id.tabIv_3)
    private ImageView tabIv_3;
    @InjectView(id = R.id.tabIndexIv_3)
    private ImageView tabIndexIv_3;

    /**
     * Slot 0 holds the chosen monster, slot 1 the met_type 4 item, slot 2 the met_type 2 item,
     * slot 3 the met_type 3 item with is_pown 0, and slot 4 the met_type 3 item with is_pown 1.
     */
    @InjectView(click = true, id = R.id.cardLl_0)
    private LinearLayout cardLl_0;
    @InjectView(id = R.id.imageView_0)
    private ImageView imageView_0;
    @InjectView(id = R.id.numTv_0)
    private TextView numTv_0;

    @InjectView(click = true, id = R.id.cardLl_1)
    private LinearLayout cardLl_1;
    @InjectView(id = R.id.imageView_1)
    private ImageView imageView_1;
    @InjectView(id = R.id.numTv_1)
    private TextView numTv_1;

    @InjectView(click = true, id = R.id.cardLl_2)
    private LinearLayout cardLl_2;
    @InjectView(id = R.id.imageView_2)
    private ImageView imageView_2;
    @InjectView(id = R.id.numTv_2)
    private TextView numTv_2;

    @InjectView(click = true, id = R.id.cardLl_3)
    private LinearLayout cardLl_3;
    @InjectView(id = R.id.imageView_3)
    private ImageView imageView_3;
    @InjectView(id = R.id.numTv_3)
    private TextView numTv_3;

    /**
     * Wraps slot 4, which is visible only while tab 3 is selected, so slot 4 can only be picked on
     * that tab.
     */
    @InjectView(id = R.id.cardView_4)
    private CardView cardView_4;
    @InjectView(click = true, id = R.id.cardLl_4)
    private LinearLayout cardLl_4;
    @InjectView(id = R.id.imageView_4)
    private ImageView imageView_4;
    @InjectView(id = R.id.numTv_4)
    private TextView numTv_4;

    @InjectView(click = true, id = R.id.composeBtn)
    private Button composeBtn;

    /**
     * Indexed by monster_level - 1 to pick each grid item's level image; its 18 entries cover
     * levels 1 to 18, and any other level leaves the image untouched.
     */
    int[] levels = {R.drawable.compose_1, R.drawable.compose_2, R.drawable.compose_3,
            R.drawable.compose_4, R.drawable.compose_5, R.drawable.compose_6,
            R.drawable.compose_7, R.drawable.compose_8, R.drawable.compose_9,
            R.drawable.compose_10, R.drawable.compose_11, R.drawable.compose_12,
            R.drawable.compose_13, R.drawable.compose_14, R.drawable.compose_15,
            R.drawable.compose_16, R.drawable.compose_17, R.drawable.compose_18};

    /**
     * Uses the same monster_level - 1 index as levels and shows the chosen monster's icon in slot
     * 0; its bounds are checked against levels.length, which is valid only while both arrays have
     * 18 entries.
     */
    int[] lvs = {R.drawable.icon_lv1, R.drawable.icon_lv2, R.drawable.icon_lv3,
            R.drawable.icon_lv4, R.drawable.icon_lv5, R.drawable.icon_lv6,
            R.drawable.icon_lv7, R.drawable.icon_lv8, R.drawable.icon_lv9,
            R.drawable.icon_lv10, R.drawable.icon_lv11, R.drawable.icon_lv12,
            R.drawable.icon_lv13, R.drawable.icon_lv14, R.drawable.icon_lv15,
            R.drawable.icon_lv16, R.drawable.icon_lv17, R.drawable.icon_lv18};

    /**
     * Holds the monster grid. A tap on slot 0 shows it. It is hidden again by the back key, by
     * placing a monster, and by every slot rebuild.
     */
    @InjectView(id = R.id.bottomFl)
    private FrameLayout bottomFl;
    @InjectView(id = R.id.gridView)
    private MoveGridView gridView;
    private CommonListAdapter<MaterialModel> adapter;

    /**
     * Sent with both server calls; values 1 to 7 also pick the title icon and come from the popup
     * icons.
     */
    private int country_id;
    /**
     * Ranges from 1 to 4, one per tab; it selects which arms entry fills the slots and changes the
     * compose rules when it is 3.
     */
    private int tab_arms_common_type;

    /**
     * Set by upDateMaterialList to the first arms entry matching the tab; it keeps its previous
     * value when no entry matches, and the compose branch reads it.
     */
    private ArmsModel mArmsModel;
    /**
     * Holds the monster placed in slot 0; while it is null, compose stops with a toast.
     */
    private MaterialModel mosterModel;

    @InjectView(id = R.id.amountView)
    private AmountView amountView;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_catlecompose);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getSynthesizing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads both lists only when a screen started with request code 100 returns RESULT_OK.
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            getSynthesizing();
        }
    }

    /**
     * initTitleRightImage must run before initTabSelected, because updateTabView may start a
     * request that reads country_id. initGridView runs last, so the adapter can still be null when
     * that first response arrives.
     */
    private void initView() {
        amountView.setMin(1);
        amountView.setCurrent(1);
        initTitleRightImage();
        initPopopWindow();
        initTabSelected();
        initGridView();
        // Returning true for every event keeps ACTION_UP coming to this listener. For example,
        // startY 40 and endY 55 give a difference of 15, which is more than 10, so the guide
        // opens.
        titleRl.setOnTouchListener(new View.OnTouchListener() {
            private float startY;
            private float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        endY = event.getY();
                        // a downward swipe on the title opens the guide
                        if (10 < endY - startY) {
                            GuideActivity.startActivity(CatleComposeActivity.this, GuideActivity.EXTRA_COMPOSE);
                        }
                        break;
                }

                return true;
            }
        });
    }

    /**
     * A saved country wins; 0 means nothing was saved, so the signed-in member's own country is
     * used.
     */
    private void initTitleRightImage() {
        country_id = DatasStore.getSearchRecode_ComposeCountry();
        if (country_id == 0) {
            country_id = DatasStore.getCurMember().country_id;
        }
        upDateTitleRightImage(country_id);
    }

    private ImageView monster_Iv1;
    private ImageView monster_Iv2;
    private ImageView monster_Iv3;
    private ImageView monster_Iv4;
    private ImageView monster_Iv5;
    private ImageView monster_Iv6;
    private ImageView monster_Iv7;
    private ImageView monsterclearIv;

    private PopupWindow mPopupWindow;

    /**
     * Builds the country picker once. Its seven icons share leftOnClickListener, and the clear
     * icon stays hidden with no listener. The window is focusable and has a background drawable,
     * so a touch outside it dismisses it.
     */
    private void initPopopWindow() {
        View popupViewLeft = getLayoutInflater().inflate(R.layout.layout_card_popupwindow_left, null);

        monster_Iv1 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv1);
        monster_Iv2 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv2);
        monster_Iv3 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv3);
        monster_Iv4 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv4);
        monster_Iv5 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv5);
        monster_Iv6 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv6);
        monster_Iv7 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv7);
        monsterclearIv = (ImageView) popupViewLeft.findViewById(R.id.monsterclearIv);
        monsterclearIv.setVisibility(View.INVISIBLE);

        monster_Iv1.setOnClickListener(leftOnClickListener);
        monster_Iv2.setOnClickListener(leftOnClickListener);
        monster_Iv3.setOnClickListener(leftOnClickListener);
        monster_Iv4.setOnClickListener(leftOnClickListener);
        monster_Iv5.setOnClickListener(leftOnClickListener);
        monster_Iv6.setOnClickListener(leftOnClickListener);
        monster_Iv7.setOnClickListener(leftOnClickListener);

        mPopupWindow = new PopupWindow(popupViewLeft, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * A saved tab of 0 means none was stored, so the screen starts on tab 1.
     */
    private void initTabSelected() {
        tab_arms_common_type = DatasStore.getSearchRecode_ComposeTab();
        if (tab_arms_common_type == 0) {
            tab_arms_common_type = 1;
        }
        updateTabView(tab_arms_common_type);
    }

    /**
     * Only ids 1 to 7 load an icon; any other value leaves the current image in place.
     */
    private void upDateTitleRightImage(int country_id) {
        switch (country_id) {
            case 1:
                Glide.with(this).load(R.drawable.monster1).into(rightIv);
                break;
            case 2:
                Glide.with(this).load(R.drawable.monster2).into(rightIv);
                break;
            case 3:
                Glide.with(this).load(R.drawable.monster3).into(rightIv);
                break;
            case 4:
                Glide.with(this).load(R.drawable.monster4).into(rightIv);
                break;
            case 5:
                Glide.with(this).load(R.drawable.monster5).into(rightIv);
                break;
            case 6:
                Glide.with(this).load(R.drawable.monster6).into(rightIv);
                break;
            case 7:
                Glide.with(this).load(R.drawable.monster7).into(rightIv);
                break;
        }
    }

    /**
     * The same list object is given to the grid adapter, so getSynthesizing refills it with clear
     * and addAll instead of assigning a new list.
     */
    private ArrayList<MaterialModel> mMateriaList = new ArrayList<>();
    private ArrayList<ArmsModel> mArmsList = new ArrayList<>();
    /**
     * Being a field initializer, it already exists when initPopopWindow attaches it to the icons
     * in onCreate. An unmatched id keeps the old country but still saves it and reloads.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.monster_Iv1:
                    country_id = 1;
                    break;
                case R.id.monster_Iv2:
                    country_id = 2;
                    break;
                case R.id.monster_Iv3:
                    country_id = 3;
                    break;
                case R.id.monster_Iv4:
                    country_id = 4;
                    break;
                case R.id.monster_Iv5:
                    country_id = 5;
                    break;
                case R.id.monster_Iv6:
                    country_id = 6;
                    break;
                case R.id.monster_Iv7:
                    country_id = 7;
                    break;
            }
            upDateTitleRightImage(country_id);
            DatasStore.saveSearchRecode_ComposeCountry(country_id);
            mPopupWindow.dismiss();
            getSynthesizing();
        }
    };

    /**
     * Sets up the monster grid: a tap opens an upgrade popup, and the grid's uninstall callback
     * places a monster into slot 0.
     */
    private void initGridView() {
        adapter = new CommonListAdapter<MaterialModel>(this, R.layout.item_compose_gridview_monster, mMateriaList) {
            @Override
            public void convert(CommonListAdapterViewHolder holder, MaterialModel materialModel, int position) {
                // For example, monster_level 3 gives index 2 and levels[2], which is compose_3; a
                // level of 0 or 19 skips setting the image.
                int level = materialModel.monster_level - 1;
                if (level >= 0 && level < levels.length) {
                    holder.setImageResource(R.id.levelIv, levels[level]);
                }
                holder.setText(R.id.numsTv, "x" + materialModel.num);

                // The blue marker is shown only when is_upgraded equals 1.
                if (1 == materialModel.is_upgraded) {
                    holder.findViewById(R.id.blueIv).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.blueIv).setVisibility(View.INVISIBLE);
                }

            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While an upgrade popup is showing, further taps are ignored, so only one is open
                // at a time.
                if (upgradePopupWindow != null && upgradePopupWindow.isShowing()) {
                    return;
                }
                if (position < mMateriaList.size()) {
                    final MaterialModel model = mMateriaList.get(position);
                    // The listener passed here opens UpgradeActivity for the tapped model and then
                    // dismisses the window it receives.
                    upgradePopupWindow = new UpgradePopupWindow(CatleComposeActivity.this)
                            .setDatas(model).setOnDismissListener(new UpgradePopupWindow.onMeDismissListener() {
                                @Override
                                public void onDismiss(PopupWindow popupWindow) {
                                    UpgradeActivity.comeToMe(CatleComposeActivity.this, model);
                                    popupWindow.dismiss();
                                }
                            });
                    upgradePopupWindow.show(view);
                }
            }
        });
        // Called with a grid position for slot 0, which initGridView's tap on cardLl_0 registers
        // as the grid's end view. A negative position is ignored, and a monster with num of 0 or
        // less is refused with a toast.
        gridView.setOnUninstallListener(new MoveGridView.UninstallListener() {

            @Override
            public void onUninstallListener(int position) {
                if (position < 0) {
                    return;
                }
                if (mMateriaList.get(position).num <= 0) {
                    ToastUtil.showToast("数量不足");
                    return;
                }

                // For example, monster_level 5 gives index 4, so slot 0 shows lvs[4], which is
                // icon_lv5. An out-of-range level clears mosterModel instead.
                int level = mMateriaList.get(position).monster_level - 1;
                if (level >= 0 && level < levels.length) {
                    bottomFl.setVisibility(View.GONE);
                    imageView_0.setImageResource(lvs[level]);
                    mosterModel = mMateriaList.get(position);
                    cardLl_0.setSelected(true);
                } else {
                    ToastUtil.showToast("角标越界, 请重试...");
                    mosterModel = null;
                }

                // Slot 0 changed, so the compose button's state is evaluated again.
                judgeComposeBtnEnable();
            }
        });
    }

    /**
     * Sends the member key and country_id. On success, both lists are replaced in place, the slots
     * are rebuilt, and the grid is refreshed if its adapter exists yet. On failure, the lists keep
     * their old contents and the server's message is shown.
     */
    private void getSynthesizing() {
        new MemberModel().synthesizing_step1(DatasStore.getCurMember().key, country_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在加载...");
            }

            @Override
            public void successful(Object o) {
                ComposeModel composeModel = (ComposeModel) o;
                mMateriaList.clear();
                mMateriaList.addAll(composeModel.monster_list);
                mArmsList.clear();
                mArmsList.addAll(composeModel.arms_common);

                upDateMaterialList();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取合成信息失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Clears all five selections and disables compose on every rebuild, so after a reload or tab
     * change the user must pick the slots again.
     */
    private void upDateMaterialList() {
        bottomFl.setVisibility(View.GONE);
        cardLl_0.setSelected(false);
        cardLl_1.setSelected(false);
        cardLl_2.setSelected(false);
        cardLl_3.setSelected(false);
        cardLl_4.setSelected(false);
        composeBtn.setEnabled(false);
        if (mMateriaList.size() > 0) {
            // Loads the first monster's monster_level_bg_img2 asynchronously as a bitmap and uses
            // it as slot 0's background.
            Glide.with(this).load(mMateriaList.get(0).monster_level_bg_img2).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageView_0.setBackgroundDrawable(new BitmapDrawable(resource));
                }
            });
        }

        // Uses only the first arms entry whose type equals the tab; the break skips any later
        // match. Items of other met_type values are ignored.
        for (int i = 0; i < mArmsList.size(); i++) {
            if (tab_arms_common_type != mArmsList.get(i).arms_common_type) {
                continue;
            }
            mArmsModel = mArmsList.get(i);
            updateTabBigImage(mArmsModel.arms_image);
            for (int j = 0; j < mArmsModel.arms.size(); j++) {
                MaterialModel model = mArmsModel.arms.get(j);
                if (2 == model.met_type) {
                    Glide.with(this).load(model.met_image).into(imageView_2);
                    // A card whose count is 0 or less shows no count and is disabled, so its taps
                    // do not reach onClick; for example, num 2 shows "x2" and enables the card.
                    if (model.num > 0) {
                        numTv_2.setText("x" + model.num);
                        cardLl_2.setEnabled(true);
                    } else {
                        numTv_2.setText("");
                        cardLl_2.setEnabled(false);
                    }
                } else if (3 == model.met_type && 0 == model.is_pown) {
                    Glide.with(this).load(model.met_image).into(imageView_3);
                    if (model.num > 0) {
                        numTv_3.setText("x" + model.num);
                        cardLl_3.setEnabled(true);
                    } else {
                        numTv_3.setText("");
                        cardLl_3.setEnabled(false);
                    }
                } else if (3 == model.met_type && 1 == model.is_pown) {
                    Glide.with(this).load(model.met_image).into(imageView_4);
                    if (model.num > 0) {
                        numTv_4.setText("x" + model.num);
                        cardLl_4.setEnabled(true);
                    } else {
                        numTv_4.setText("");
                        cardLl_4.setEnabled(false);
                    }
                } else if (4 == model.met_type) {
                    Glide.with(this).load(model.met_image).into(imageView_1);
                    if (model.num > 0) {
                        numTv_1.setText("x" + model.num);
                        cardLl_1.setEnabled(true);
                    } else {
                        numTv_1.setText("");
                        cardLl_1.setEnabled(false);
                    }
                }
            }
            break;
        }
    }

    /**
     * Loads the tab's arms image into the large image of the current tab, 1 to 4; other values
     * load nothing.
     */
    private void updateTabBigImage(String arms_image) {
        switch (tab_arms_common_type) {
            case 1:
                Glide.with(this).load(arms_image).into(tabBigIv_0);
                break;
            case 2:
                Glide.with(this).load(arms_image).into(tabBigIv_1);
                break;
            case 3:
                Glide.with(this).load(arms_image).into(tabBigIv_2);
                break;
            case 4:
                Glide.with(this).load(arms_image).into(tabBigIv_3);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the open monster grid first and only leaves the screen when the grid is
        // already hidden.
        if (KeyEvent.KEYCODE_BACK == keyCode && bottomFl.getVisibility() == View.VISIBLE) {
            bottomFl.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.rightIv:
                if (mPopupWindow != null) {
                    mPopupWindow.showAsDropDown(rightIv);
                }

                break;
            case R.id.composeBtn:
                if (mosterModel == null) {
                    ToastUtil.showToast("请选择裸怪...");
                    return;
                }
                ComposeModel composeModel = new ComposeModel();
                // Equipment and weapon come from the arms entry whatever their slots' states are,
                // while the mount id is taken only from a selected slot 3 or 4. On tab 3, slot 3
                // sends is_pown 0 and slot 4 sends 1; on other tabs, slot 3 sends is_pown 1.
                for (int i = 0; i < mArmsModel.arms.size(); i++) {
                    MaterialModel model = mArmsModel.arms.get(i);
                    if (2 == model.met_type) {
                        composeModel.equipment = model.met_id;
                    } else if (3 == model.met_type && 0 == model.is_pown && cardLl_3.isSelected()) {
                        composeModel.mount_id = model.met_id;
                        if (3 == tab_arms_common_type) {
                            composeModel.is_pown = 0;
                        } else {
                            composeModel.is_pown = 1;
                        }
                    } else if (3 == model.met_type && 1 == model.is_pown && cardLl_4.isSelected()) {
                        composeModel.mount_id = model.met_id;
                        if (3 == tab_arms_common_type) {
                            composeModel.is_pown = 1;
                        }
                    } else if (4 == model.met_type) {
                        composeModel.weapon = model.met_id;
                    }
                }
                composeModel.monster_id = mosterModel.met_id;
                composeModel.level = mosterModel.monster_level;
                composeModel.country_id = country_id;
                composeModel.arms_common_type = tab_arms_common_type;

                // The amount view's minimum was set to 1 in initView, and this check still refuses
                // a count of 0.
                int current = amountView.getCurrent();
                if (current == 0) {
                    ToastUtil.showToast("请选择您要合成的数量...");
                    return;
                }
                composeModel.num = current;
                new MemberModel().synthesizing_step2(DatasStore.getCurMember().key, composeModel, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在合成...");
                    }

                    @Override
                    public void successful(Object o) {
                        // The reload rebuilds the slots, so the user starts a fresh selection
                        // while the success dialog shows the returned ArmsModel.
                        getSynthesizing();
                        hideLoading();
                        ToastUtil.showToast("合成成功");
                        new ComposeSuccessDialog(CatleComposeActivity.this).setData((ArmsModel) o).show();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast("合成失败: " + resultsModel.getErrorMsg());
                    }
                });
                break;
            case R.id.cardLl_0:
                // Each tap first clears slot 0's mark and image; mosterModel keeps its value. The
                // tap then toggles the grid, and opening it registers slot 0 as the grid's end
                // view.
                cardLl_0.setSelected(false);
                imageView_0.setImageResource(0);
                if (mMateriaList.isEmpty()) {
                    ToastUtil.showToast("未获取到裸怪列表, 请退出页面重试...");
                    return;
                }
                if (bottomFl.getVisibility() == View.VISIBLE) {
                    bottomFl.setVisibility(View.GONE);
                    return;
                }
                gridView.setEndView(cardLl_0);
                bottomFl.setVisibility(View.VISIBLE);
                break;
            case R.id.cardLl_1:
                if (cardLl_1.isSelected()) {
                    cardLl_1.setSelected(false);
                } else {
                    cardLl_1.setSelected(true);
                }
                judgeComposeBtnEnable();
                break;
            case R.id.cardLl_2:
                if (cardLl_2.isSelected()) {
                    cardLl_2.setSelected(false);
                } else {
                    cardLl_2.setSelected(true);
                }
                judgeComposeBtnEnable();
                break;
            // Selecting slot 3 or 4 goes through selectorMount, so at most one mount slot is
            // selected at a time.
            case R.id.cardLl_3:
                if (cardLl_3.isSelected()) {
                    cardLl_3.setSelected(false);
                } else {
                    selectorMount(0);
                }
                judgeComposeBtnEnable();
                break;
            case R.id.cardLl_4:
                if (cardLl_4.isSelected()) {
                    cardLl_4.setSelected(false);
                } else {
                    selectorMount(1);
                }
                judgeComposeBtnEnable();
                break;
            case R.id.tabIv_0:
                updateTabView(1);
                break;
            case R.id.tabIv_1:
                updateTabView(2);
                break;
            case R.id.tabIv_2:
                updateTabView(3);
                break;
            case R.id.tabIv_3:
                updateTabView(4);
                break;
        }
    }

    /**
     * Clears both mount slots and then selects slot 3 for 0 or slot 4 for 1; any other value
     * leaves both unselected.
     */
    private void selectorMount(int isPown) {
        cardLl_3.setSelected(false);
        cardLl_4.setSelected(false);
        if (0 == isPown) {
            cardLl_3.setSelected(true);
        } else if (1 == isPown) {
            cardLl_4.setSelected(true);
        }
    }

    /**
     * On tabs other than 3, slots 0, 1 and 2 are enough. On tab 3, one of slots 3 or 4 is also
     * needed; for example, with slots 0, 1 and 2 selected and neither mount chosen, the button
     * stays disabled.
     */
    private void judgeComposeBtnEnable() {
        if (3 != tab_arms_common_type) {
            if (cardLl_0.isSelected() && cardLl_1.isSelected() && cardLl_2.isSelected()) {
                composeBtn.setEnabled(true);
            } else if (cardLl_0.isSelected() && cardLl_1.isSelected() && cardLl_2.isSelected()
                    && cardLl_3.isSelected()) {
                composeBtn.setEnabled(true);
            } else {
                composeBtn.setEnabled(false);
            }
        } else {
            if (cardLl_0.isSelected() && cardLl_1.isSelected() && cardLl_2.isSelected()
                    && cardLl_3.isSelected()) {
                composeBtn.setEnabled(true);
            } else if (cardLl_0.isSelected() && cardLl_1.isSelected() && cardLl_2.isSelected()
                    && cardLl_4.isSelected()) {
                composeBtn.setEnabled(true);
            } else {
                composeBtn.setEnabled(false);
            }
        }

    }

    /**
     * Resets all four tabs to their small icons and then enlarges only tab i; a value outside 1 to
     * 4 leaves every tab small. The new tab is saved. With no data yet it loads from the server;
     * otherwise it rebuilds the slots from the lists already held, without a request.
     */
    private void updateTabView(int i) {
        tabBigIv_0.setVisibility(View.GONE);
        tabIndexIv_0.setVisibility(View.GONE);
        tabIv_0.setVisibility(View.VISIBLE);

        tabBigIv_1.setVisibility(View.GONE);
        tabIndexIv_1.setVisibility(View.GONE);
        tabIv_1.setVisibility(View.VISIBLE);

        tabBigIv_2.setVisibility(View.GONE);
        tabIndexIv_2.setVisibility(View.GONE);
        tabIv_2.setVisibility(View.VISIBLE);

        tabBigIv_3.setVisibility(View.GONE);
        tabIndexIv_3.setVisibility(View.GONE);
        tabIv_3.setVisibility(View.VISIBLE);

        cardView_4.setVisibility(View.INVISIBLE);
        switch (i) {
            case 1:
                tabIv_0.setVisibility(View.GONE);
                tabBigIv_0.setVisibility(View.VISIBLE);
                tabIndexIv_0.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabIv_1.setVisibility(View.GONE);
                tabBigIv_1.setVisibility(View.VISIBLE);
                tabIndexIv_1.setVisibility(View.VISIBLE);
                break;
            case 3:
                tabIv_2.setVisibility(View.GONE);
                tabBigIv_2.setVisibility(View.VISIBLE);
                tabIndexIv_2.setVisibility(View.VISIBLE);

                cardView_4.setVisibility(View.VISIBLE);
                break;
            case 4:
                tabIv_3.setVisibility(View.GONE);
                tabBigIv_3.setVisibility(View.VISIBLE);
                tabIndexIv_3.setVisibility(View.VISIBLE);
                break;
        }
        tab_arms_common_type = i;
        DatasStore.saveSearchRecode_ComposeTab(i);
        if (mMateriaList.isEmpty()) {
            getSynthesizing();
        } else {
            upDateMaterialList();
        }
    }

    /**
     * Holds the most recently created upgrade popup, so the grid's tap handler can tell whether
     * one is still showing.
     */
    private UpgradePopupWindow upgradePopupWindow;

}
