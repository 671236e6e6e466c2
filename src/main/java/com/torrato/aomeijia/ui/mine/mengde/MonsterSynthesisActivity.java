/*
 * Screen for upgrading a monster by spending extra monsters and cards as materials. The
 * presenter's upgradeFirst fills in the requirements and the two candidate lists through
 * fillUpgradeFirst. Tapping an item in either grid opens a dialog, which puts one-unit clones at
 * the top of the list and records counts in selectedMonster or selectedCard. The upgrade button
 * sends those counts as strings to upgradeSecond. After afterUpgradeSuccess, the result view can
 * be dragged onto the fragment's target region, which fills it and resets the top area. The two
 * SparseArrays, the clone entries and the MaterialListInfo counters have to change together for
 * the counts to stay consistent.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.common.utils.Views;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MosterUpgradeModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 就是那个怪物合成页面
 */
public class MonsterSynthesisActivity extends BaseActivity implements SynthesisView {
    /**
     * Intent extra keys that comeToMe writes and onCreate reads. Both extras must hold
     * Serializable values, because onCreate reads them back with getSerializableExtra.
     */
    private static final String KEY_MATERIAL_SELECTED = "materialId";
    private static final String KEY_MATERIAL_LIST = "materialList";

    @Bind(R.id.top_synthesis)
    ViewGroup top_synthesis;
    @Bind(R.id.bottom)
    ViewGroup bottom;
    @Bind(R.id.top_success)
    ViewGroup top_success;
    @Bind(R.id.monster_container)
    ViewGroup monster_container;
    @Bind(R.id.card_container)
    ViewGroup card_container;
    @Bind(R.id.monster_grid)
    RecyclerView monster_grid;
    @Bind(R.id.card_grid)
    RecyclerView card_grid;
    @Bind(R.id.monster_icon)
    ImageView monster_icon;
    @Bind(R.id.level)
    TextView level;
    @Bind(R.id.card_img)
    ImageView card_img;
    @Bind(R.id.need_monster_num)
    TextView need_monster_num;
    //  需要的星际卡
    @Bind(R.id.need_card_num)
    TextView need_card_num;
    @Bind(R.id.monster_icon_large)
    ImageView monster_icon_large;
    @Bind(R.id.level_large)
    TextView level_large;
    @Bind(R.id.success_container)
    ViewGroup success_container;
    /**
     * Set by afterUpgradeSuccess. It is read on ACTION_UP in the drag listener to fill the
     * fragment target with the upgraded monster's id and level.
     */
    private MaterialModel upgradedModel;
    private MonsterGridFragment monsterGridFragment;
    private MosterUpgradeModel mosterUpgradeModel;
    private SynthesisPresenter presenter;
    /**
     * Set after an ExchangeDialog fills the target. goBack uses it, alongside the two selection
     * maps, to decide whether to ask before leaving.
     */
    private boolean selecteLoss;

    /**
     * 顶部成功视图拖动前的位置
     */
    private Point originTopSuccess = new Point();
    /**
     * Tracks how many entries the monster list had when loaded and how many it has now. The
     * difference is the number of selected clones sitting at the front of monsterCardList.
     */
    private MaterialListInfo monsterListInfo;
    private List<MaterialModel> monsterCardList = new ArrayList<>();
    private MonsterCardAdapter monsterCardAdapter;
    private MaterialListInfo cardListInfo;
    private List<MaterialModel> cardList = new ArrayList<>();
    private CardAdapter cardAdapter;
    /**
     * Keyed by met_id, each value holds the chosen count and level. getTotal sums these counts for
     * the "x/y" labels, and getSelectedMonsterString serialises them for the upgrade request.
     */
    private SparseArray<MaterialInfo> selectedMonster = new SparseArray<>();
    private SparseArray<MaterialInfo> selectedCard = new SparseArray<>();

    /**
     * Handles taps on the monster grid. It removes a selected clone after confirmation, fills the
     * target through ExchangeDialog when the monster's level is above the fragment's level, and
     * otherwise asks for an amount and adds that many clones.
     */
    private BaseQuickAdapter.OnRecyclerViewItemClickListener monsterOnRecyclerViewItemClickListener = new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, final int i) {
            // Position i can point at a clone (selected is true, num is 1) or at an original stock
            // entry. The branches below tell the two apart.
            final MaterialModel materialModel = monsterCardAdapter.getItem(i);
            // 无库存不行
            if (materialModel.num <= 0) {
                ToastUtil.showToast("没有可用的啦");
                return;
            }
            // 已添加的点击移除
            if (materialModel.selected) {
                // Removing a clone first returns one unit to the original entry, then subtracts
                // its num (1) from the map, then refreshes the label.
                new AlertDialog.Builder(MonsterSynthesisActivity.this).setMessage("确认删除吗")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 恢复计数
                                removeSelectedFromMonster(i);
                                // materialModel here is the clone, so its num of 1 lowers the
                                // met_id's count by one. The key is removed once the count reaches
                                // 0.
                                removeFromSparse(selectedMonster,materialModel.met_id,materialModel.num);
                                updateSelectedMonster();
                                // 怪物等级大于当前可填的怪物等级，需要重新填
                                if (materialModel.monster_level > monsterGridFragment.getLevel()) {
                                    // A monster above the fragment's level could only have been
                                    // placed through the exchange path, so removing it empties the
                                    // target again.
                                    monsterGridFragment.clearLoss();
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

                return;
            }

            if (getStillNeedMonsterNum() == 0){
                ToastUtil.showToast("怪物已经选择完成！");
            }

            // The amount dialog below only runs while the fragment target is empty. Once the
            // target is filled, every tap just shows the "already done" toast.
            if (!monsterGridFragment.isTargetEmpty()) {
                Toast.makeText(mContext, "已经选择完成！", Toast.LENGTH_SHORT).show();
            }else if (materialModel.monster_level > monsterGridFragment.getLevel()) {
                // 等级不对，填了就重新填
                new ExchangeDialog(MonsterSynthesisActivity.this)
                        .setOnConfirmClickListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The exchange replaces any earlier selection. clearSelected runs
                                // before the new clone is inserted, so the clone is not removed
                                // along with the old ones.
                                clearSelected();
                                // 填入目标
                                monsterGridFragment.fill(materialModel.met_id, materialModel.monster_level);
                                // 弹框只填一个
                                materialModel.num--;
                                // Marks unsaved work. The exchange path adds no entry to
                                // selectedMonster, so goBack's map check would otherwise see
                                // nothing.
                                selecteLoss = true;
                                // The clone stands for one unit, with num set to 1. isClone keeps
                                // removeSelectedFromMonster from giving the returned unit to
                                // another clone.
                                MaterialModel selectedMaterial = (MaterialModel) materialModel.clone();
                                selectedMaterial.num = 1;
                                selectedMaterial.selected = true;
                                selectedMaterial.index_in_original_list = i;
                                selectedMaterial.isClone = true;
                                monsterCardAdapter.add(0, selectedMaterial);
                                monsterCardAdapter.notifyDataSetChanged();
                                // Counts the inserted clone so that getAddedAmount, and therefore
                                // clearSelected, can remove it later.
                                monsterListInfo.currentSize++;
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                // 进入数量选择，弹框
                if (mosterUpgradeModel != null && getTotal(selectedMonster) >= mosterUpgradeModel.meterial_info.upgraded_need_monster) {
                    // 已经够消耗的就不再继续了
                    return;
                }
                // Caps the amount at the smaller of the remaining need and the stock. For example,
                // with 5 needed, 2 already chosen and 10 in stock, the maximum is min(3, 10) = 3.
                new AmountDialog(MonsterSynthesisActivity.this)
                        // 计数，可以选择最多可填入的
                        .setMax(Math.min(getStillNeedMonsterNum(),materialModel.num))
                        .setOnConfirmClickListener(new AmountDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(DialogInterface dialog, int amount) {
                                // Choosing 0 closes the dialog without changing any counter.
                                if (amount == 0){
                                    dialog.dismiss();
                                    return;
                                }
                                // 增加
                                addToSparse(selectedMonster,materialModel.met_id,materialModel.monster_level,amount);
                                // 下部列表的计数变化
                                monsterListInfo.currentSize+=amount;
                                // Stock, map count, currentSize and the number of clones all move
                                // by the same amount. This keeps getAddedAmount equal to the
                                // number of clones at the front.
                                materialModel.num-=amount;
                                // 上部列表也要变化
                                for (int j = 0; j < amount; j++) {
                                    // Each unit gets its own clone at index 0. Picking 3 therefore
                                    // adds 3 tiles, and each one can be removed on its own.
                                    MaterialModel selectedMaterial = (MaterialModel) materialModel.clone();
                                    selectedMaterial.num = 1;
                                    selectedMaterial.selected = true;
                                    selectedMaterial.index_in_original_list = i;
                                    selectedMaterial.isClone = true;
                                    monsterCardList.add(0, selectedMaterial);
                                }
                                // The clones go straight into monsterCardList, which is the list
                                // backing the adapter, so this refresh makes them appear.
                                monsterCardAdapter.notifyDataSetChanged();
                                // 更新显示
                                updateSelectedMonster();
                                dialog.dismiss();
                            }
                        }).show();


            }

        }
    };
    /**
     * 已经合成成功了
     */
    private boolean upgraded = false;
    /**
     * Same flow as the monster listener for the card grid, but without the level or exchange
     * branch. Card choices still stop once the fragment target is filled.
     */
    private BaseQuickAdapter.OnRecyclerViewItemClickListener cardOnRecyclerViewItemClickListener = new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, final int i) {
            final MaterialModel materialModel = cardAdapter.getItem(i);
            // 无库存不行
            if (materialModel.num <= 0) {
                ToastUtil.showToast("没有可用的啦");
                return;
            }
            // 已添加的点击移除
            if (materialModel.selected) {
                new AlertDialog.Builder(MonsterSynthesisActivity.this).setMessage("确认删除吗")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 恢复计数
                                removeSelectedFromCard(i);
                                // Lowers the card count for this met_id by the clone's num (1),
                                // then refreshes the "x/y" card label.
                                removeFromSparse(selectedCard,materialModel.met_id,materialModel.num);
                                updateSelectedCard();

                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

                return;
            }

            if (getStillNeedCardNum() == 0){
                ToastUtil.showToast("卡片已经选择完成！");
            }

            if (!monsterGridFragment.isTargetEmpty()) {
                Toast.makeText(mContext, "已经选择完成！", Toast.LENGTH_SHORT).show();
            }else {
                // 进入数量选择，弹框
                if (mosterUpgradeModel != null && getTotal(selectedCard) >= mosterUpgradeModel.meterial_info.upgraded_need_card) {
                    // 已经够消耗的就不再继续了
                    return;
                }
               // Caps the amount at the smaller of the cards still needed and the cards in stock.
               new AmountDialog(MonsterSynthesisActivity.this)
                        // 计数，可以选择最多可填入的
                        .setMax(Math.min(getStillNeedCardNum(),materialModel.num))
                        .setOnConfirmClickListener(new AmountDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(DialogInterface dialog, int amount) {
                                // A zero amount cancels the dialog and leaves all counts
                                // unchanged.
                                if (amount == 0){
                                    dialog.cancel();
                                    return;
                                }
                                // 增加
                                addToSparse(selectedCard,materialModel.met_id,materialModel.monster_level,amount);
                                // 下部列表的计数变化
                                cardListInfo.currentSize+=amount;
                                materialModel.num-=amount;
                                // 上部列表也要变化
                                for (int j = 0; j < amount; j++) {
                                    MaterialModel selectedMaterial = (MaterialModel) materialModel.clone();
                                    selectedMaterial.num = 1;
                                    selectedMaterial.selected = true;
                                    selectedMaterial.index_in_original_list = i;
                                    selectedMaterial.isClone = true;
                                    cardList.add(0, selectedMaterial);
                                }
                                cardAdapter.notifyDataSetChanged();
                                // 更新显示
                                updateSelectedCard();
                                dialog.dismiss();
                            }
                        }).show();
            }

        }
    };


    /**
     * Gives one unit back to the first non-clone entry with the same met_id, then removes the
     * selected entry at i, as the card version does.
     */
    private void removeSelectedFromMonster(int i) {
        // i must be the index of a clone. The loop skips clones so that the unit goes back to the
        // stock entry with the same met_id.
        MaterialModel material = monsterCardAdapter.getItem(i);
        // 计数加一
        for (int j = 0; j < monsterCardAdapter.getItemCount(); j++) {
            if (!monsterCardAdapter.getItem(j).isClone) {
                if (material.met_id == monsterCardAdapter.getItem(j).met_id) {
                    monsterCardAdapter.getItem(j).num++;
                    break;
                }
            }
        }
        // 合成区域移除
        monsterListInfo.currentSize--;
        // Removing by index moves later entries forward. This is why clearSelected walks from the
        // highest clone index down to 0.
        monsterCardAdapter.remove(i);
        monsterCardAdapter.notifyDataSetChanged();
    }

    /**
     * Per-met_id entry in the selection maps: how many units were chosen and the level sent in the
     * monster request string.
     */
    private class MaterialInfo{
        public int count;
        public int level;

        public MaterialInfo(int count, int level) {
            this.count = count;
            this.level = level;
        }
    }

    /**
     * originalSize is fixed when the list loads. currentSize goes up for each clone added and down
     * for each clone removed.
     */
    private class MaterialListInfo{
        int currentSize;
        int originalSize;

        public MaterialListInfo(int currentSize, int originalSize) {
            this.currentSize = currentSize;
            this.originalSize = originalSize;
        }

        public void setCurrentSize(int currentSize) {
            this.currentSize = currentSize;
        }
        /**
         * For example, with 6 loaded entries and 2 clones added, currentSize is 8 and this returns
         * 2.
         */
        public int getAddedAmount(){
            return currentSize-originalSize;
        }
    }

    /**
     * Removes every clone in both lists and returns its unit to stock, then resets the counters,
     * empties both maps and refreshes both labels.
     */
    private void clearSelected() {
        // Clones sit at indices 0 to added-1. Going from the highest index down keeps each
        // remaining index valid; with 2 added, it removes index 1 and then index 0.
        for (int i = monsterListInfo.getAddedAmount() - 1; i >= 0; i--) {
            removeSelectedFromMonster(i);
        }
        for (int i = cardListInfo.getAddedAmount() - 1; i >= 0; i--) {
            removeSelectedFromCard(i);
        }
        // removeSelectedFromMonster already lowers currentSize for each clone. This assignment
        // makes sure it ends exactly at originalSize.
        monsterListInfo.currentSize = monsterListInfo.originalSize;
        cardListInfo.currentSize = cardListInfo.originalSize;
        selectedCard.clear();
        selectedMonster.clear();
        updateSelectedMonster();
        updateSelectedCard();
    }

    /**
     * Adds amount to the existing entry, or creates one with the given level. For an existing key,
     * the stored level stays unchanged.
     */
    private void addToSparse(SparseArray<MaterialInfo> sparseArray,int materialId,int level,int amount){
        MaterialInfo info = sparseArray.get(materialId);
        if (info!=null){
            info.count+=amount;
        }else {
            sparseArray.put(materialId,new MaterialInfo(amount,level));
        }

    }


    /**
     * Subtracts amount from a key's count, clamped at zero. A key that reaches zero is removed, so
     * getTotal and the request strings no longer include it.
     */
    private void removeFromSparse(SparseArray<MaterialInfo> sparseArray,int materialId,int amount){
        MaterialInfo info = sparseArray.get(materialId);
        if (info!=null){
            int origin = info.count;
            // For example, a count of 1 minus 1 gives 0, so the key is removed; a count of 3 minus
            // 1 stores 2.
            int result = Math.max(0,origin-amount);
            if (result == 0){
                sparseArray.remove(materialId);
            }else {
                sparseArray.get(materialId).count = origin-amount;
            }
            // Both labels are refreshed whichever map changed. Neither refresh depends on the
            // argument passed in.
            updateSelectedMonster();
            updateSelectedCard();
        }
    }

    /**
     * Card version of removeSelectedFromMonster: it returns one unit to the first non-clone card
     * with the same met_id, lowers currentSize and removes the clone at i.
     */
    private void removeSelectedFromCard(int i) {
        MaterialModel material = cardAdapter.getItem(i);
        // 计数加一
        for (int j = 0; j < cardAdapter.getItemCount(); j++) {
            if (!cardAdapter.getItem(j).isClone) {
                if (material.met_id == cardAdapter.getItem(j).met_id) {
                    cardAdapter.getItem(j).num++;
                    break;
                }
            }
        }
        // 合成区域移除
        cardListInfo.currentSize--;
        cardAdapter.remove(i);
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Shows chosen over required, such as "2/5". It needs mosterUpgradeModel, so it can only run
     * after fillUpgradeFirst.
     */
    private void updateSelectedMonster() {
        need_monster_num.setText(getTotal(selectedMonster) + "/" + mosterUpgradeModel.meterial_info.upgraded_need_monster);
    }

    private void updateSelectedCard() {
        need_card_num.setText(getTotal(selectedCard) + "/" + mosterUpgradeModel.meterial_info.upgraded_need_card);
    }

    /**
     * Remaining cards needed. It reaches 0 once the chosen total meets the requirement.
     */
    private int getStillNeedCardNum() {
        return mosterUpgradeModel.meterial_info.upgraded_need_card-getTotal(selectedCard);
    }

    private int getStillNeedMonsterNum() {
        return mosterUpgradeModel.meterial_info.upgraded_need_monster-getTotal(selectedMonster);
    }

    /**
     * Sums the count of every entry. An empty map gives 0.
     */
    private int getTotal(SparseArray<MaterialInfo> integerSparseArray){
        int count = 0;
        for (int i = 0; i < integerSparseArray.size(); i++) {
            int key = integerSparseArray.keyAt(i);
            count+=integerSparseArray.get(key).count;
        }
        return count;
    }

    /**
     * Starts this screen for a result with request code 100. goBack sets RESULT_OK only after a
     * successful upgrade.
     */
    public static void comeToMe(Activity activity, MaterialModel materialModel, ArrayList<MaterialModel> materialList) {
        Intent intent = new Intent(activity, MonsterSynthesisActivity.class);
        intent.putExtra(KEY_MATERIAL_SELECTED, materialModel);
        intent.putExtra(KEY_MATERIAL_LIST, materialList);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_monster_systhesis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MaterialModel materialModel = (MaterialModel) getIntent().getSerializableExtra(KEY_MATERIAL_SELECTED);
        ArrayList<MaterialModel> list = (ArrayList<MaterialModel>) getIntent().getSerializableExtra(KEY_MATERIAL_LIST);

        // The grid fragment is declared in the layout, so it exists once super.onCreate has
        // inflated the content view.
        monsterGridFragment = (MonsterGridFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_frag);
        // Loads the caller's list into the fragment and sets its target by the selected monster's
        // country_id, before any taps or upgrade data arrive.
        monsterGridFragment.refreshList(list).setTarget(materialModel.country_id);
        monsterGridFragment.setOnMonsterClickListener(new MonsterGridFragment.OnMonsterClickListener() {
            @Override
            public void onMonsterClick(MaterialModel materialModel) {
                // Choosing another monster in the fragment throws away the current selection and
                // resets the top area before loading the new requirements.
                restoreSelectedState();
                restoreUpUI();
                presenter.upgradeFirst(materialModel.met_id, materialModel.monster_level);
            }
        });

        // Both grids show four columns. Their adapters wrap monsterCardList and cardList, which
        // fillUpgradeFirst refills in place.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        monster_grid.setLayoutManager(gridLayoutManager);
        monsterCardAdapter = new MonsterCardAdapter(monsterCardList);
        monsterCardAdapter.setOnRecyclerViewItemClickListener(monsterOnRecyclerViewItemClickListener);
        monster_grid.setAdapter(monsterCardAdapter);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 4);
        cardAdapter = new CardAdapter(cardList);
        cardAdapter.setOnRecyclerViewItemClickListener(cardOnRecyclerViewItemClickListener);
        card_grid.setLayoutManager(gridLayoutManager1);
        card_grid.setAdapter(cardAdapter);

        // The adapters are created before this request, because fillUpgradeFirst refreshes them
        // when the data comes back.
        presenter = new SynthesisPresenter();
        presenter.attachView(this);
        presenter.upgradeFirst(materialModel.met_id, materialModel.monster_level);

        // The drag listener lets the success view be dropped onto the fragment's target region.
        top_success.setOnTouchListener(successListener);
        top_synthesis.setVisibility(View.VISIBLE);

        // Selects the monster tab at start-up.
        monster_container.performClick();
        EventBus.getDefault().register(this);
    }

    /**
     * Only the maps are emptied here. Clones, stock counts and list counters are left as they are,
     * and fillUpgradeFirst reloads both lists afterwards.
     */
    private void restoreSelectedState() {
        selectedCard.clear();
        selectedMonster.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and unregisters from EventBus, matching the attach in onCreate
        // and the register at the end of onCreate.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void endLoading() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void goBack() {
        // RESULT_OK is set before the confirmation dialog, so it still applies if the user chooses
        // to leave from there.
        if (upgraded) {
            setResult(RESULT_OK);
        }
        // Asks before leaving when anything is selected or the target was filled through an
        // exchange.
        if (selecteLoss || selectedCard.size() != 0 || selectedMonster.size()!=0) {
            new AlertDialog.Builder(this).setMessage("确定要离开吗，当前页面的操作未保存")
                    .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("留下", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void fillUpgradeFirst(MosterUpgradeModel mosterUpgradeModel) {
        // Stores the requirements for the later count checks, draws the header and resets both
        // labels to "0/need".
        this.mosterUpgradeModel = mosterUpgradeModel;
        MaterialModel meterialInfo = mosterUpgradeModel.meterial_info;
        RequestManager manager = Glide.with(this);
        manager.load(meterialInfo.monster_level_bg_img2).into(monster_icon);
        int res = SynthesisPresenter.decideCardImg(meterialInfo.upgraded_need_card_class);
        manager.load(res).into(card_img);
        level.setText(String.valueOf(meterialInfo.monster_level));
        need_monster_num.setText("0/" + meterialInfo.upgraded_need_monster);
        need_card_num.setText("0/" + meterialInfo.upgraded_need_card);

        monsterCardList.clear();
        monsterCardList.addAll(mosterUpgradeModel.monster_list);
        // currentSize starts equal to originalSize, so getAddedAmount is 0 until clones are
        // inserted.
        monsterListInfo = new MaterialListInfo(monsterCardList.size(), monsterCardList.size());
        monsterCardAdapter.notifyDataSetChanged();

        cardList.clear();
        cardList.addAll(mosterUpgradeModel.card_list);
        cardListInfo = new MaterialListInfo(cardList.size(), cardList.size());
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the success view back where it started, shows the synthesis header again and returns to
     * the monster tab.
     */
    private void restoreUpUI() {
        restoreToBeforeDrag();
        top_success.setVisibility(View.GONE);
        top_synthesis.setVisibility(View.VISIBLE);
        success_container.setVisibility(View.GONE);
        monster_container.performClick();
    }

    /**
     * Uses the position saved on the last ACTION_DOWN and clears the highlight and the scale.
     */
    private void restoreToBeforeDrag() {
        top_success.setSelected(false);
        top_success.setX(originTopSuccess.x);
        top_success.setY(originTopSuccess.y);
        top_success.setScaleX(1);
        top_success.setScaleY(1);
    }

    /**
     * Moves the success view by the change in raw finger position. It highlights the view while
     * its centre lies inside the fragment's target region, and on release either fills the target
     * or springs back.
     */
    private View.OnTouchListener successListener = new View.OnTouchListener() {
        private float oldX;
        private float olcY;
        private boolean canFill;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 不为空时不允许拖动
            if (!monsterGridFragment.isTargetEmpty()) {
                // Returning false lets the touch fall through without starting a drag.
                return false;
            }
            final int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    v.bringToFront();
                    // Saves the position before the drag so that restoreToBeforeDrag can return
                    // the view there.
                    originTopSuccess.x = (int) top_success.getX();
                    originTopSuccess.y = (int) top_success.getY();
                    oldX = event.getRawX();
                    olcY = event.getRawY();
                    canFill = false;
                    // Shrinks the view to half size while it is held, which makes the drop target
                    // easier to see.
                    ViewCompat.animate(top_success).scaleX(.5f).scaleY(.5f).withEndAction(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    break;
                case MotionEvent.ACTION_MOVE:
                    /**
                     * 根据位移来移动view
                     */
                    float currentX = event.getRawX();
                    float currentY = event.getRawY();
                    // Uses the movement since the previous event. For example, raw x going from
                    // 100 to 112 moves the view 12 pixels right.
                    float differX = currentX - oldX;
                    float differY = currentY - olcY;
                    Log.d("touch", "x " + differX + " y" + differY);
                    v.setX(v.getX() + differX);
                    v.setY(v.getY() + differY);
                    oldX = currentX;
                    olcY = currentY;
                    Rect targetRegion = monsterGridFragment.getTargetRegion();
                    // 获取中心点与填入区域对比
                    Point point = Views.getCenter(v);
                    if (point != null) {
                        Log.d("Touch", point.toString());
                        Log.d("Touch", targetRegion.toString());
                    }
                    // canFill is updated on every move. Only the value from the last move decides
                    // what happens on ACTION_UP.
                    canFill = Views.inThisArea(point, targetRegion);
                    v.setSelected(canFill);
                    break;
                case MotionEvent.ACTION_UP:
                    /**
                     * 根据是否点在填入区域，恢复形态
                     */
                    if (canFill) {
                        // Fills the target with the upgraded monster, then shrinks the view to
                        // zero before resetting the top area.
                        monsterGridFragment.fill(upgradedModel.met_id, upgradedModel.monster_level);
                        ViewCompat.animate(top_success).scaleX(0f).scaleY(0f).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                restoreUpUI();
                            }
                        });
                    } else {
                        restoreToBeforeDrag();
                    }
                    break;
            }
            // Consuming ACTION_DOWN is what makes the later MOVE and UP events reach this
            // listener.
            return true;
        }
    };

    @Override
    public void afterUpgradeSuccess(MaterialModel materialModel) {
        restoreSelectedState();
        this.upgradedModel = materialModel;
        // upgraded makes goBack return RESULT_OK. Clearing the maps above means leaving only asks
        // for confirmation if selecteLoss is set.
        upgraded = true;
        top_synthesis.setVisibility(View.GONE);
        top_success.setVisibility(View.VISIBLE);
        success_container.setVisibility(View.VISIBLE);
        Glide.with(this).load(materialModel.monster_level_bg_img1).into(monster_icon_large);
        level_large.setText("" + materialModel.monster_level);
    }

    @Subscribe
    public void onExchangeSuccess(SynthesisSuccessActivity.ExchangeSuccess exchangeSuccess) {

        // Closes this screen when EventBus delivers an ExchangeSuccess event while the activity is
        // registered.
        finish();
    }

    @OnClick({R.id.back, R.id.upgrade, R.id.monster, R.id.monster_container, R.id.card_container})
    void click(View view) {
        // Handles all five bound click ids. monster and monster_container share the branch that
        // switches to the monster tab.
        switch (view.getId()) {
            case R.id.back:
                goBack();
                break;
            case R.id.upgrade:
                /**
                 * 升级要判断请求是否满足  怪物数量  星际卡数量
                 */
                if (getTotal(selectedMonster)<mosterUpgradeModel.meterial_info.upgraded_need_monster
                        ||getTotal(selectedCard)<mosterUpgradeModel.meterial_info.upgraded_need_card){
                    Toast.makeText(mContext, "请选择升级所需材料！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Runs only when both totals reach their requirements. The selections are sent as
                // strings together with the fragment's monster id and level.
                presenter.upgradeSecond(monsterGridFragment.getMonsterId(),
                        getSelectedMonsterString(),
                        getSelectedCardString(),
                        monsterGridFragment.getLevel(),
                        1);
                break;
            case R.id.monster:
            case R.id.monster_container:
                // Shows only the grid for the chosen tab, and marks that tab's container as
                // selected.
                monster_container.setSelected(true);
                card_container.setSelected(false);
                monster_grid.setVisibility(View.VISIBLE);
                card_grid.setVisibility(View.GONE);
                break;
            case R.id.card_container:
                monster_container.setSelected(false);
                card_container.setSelected(true);
                monster_grid.setVisibility(View.GONE);
                card_grid.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds "id|level|count" parts joined by commas, in SparseArray key order. For example, id 12
     * with level 3 and count 2, plus id 15 with level 3 and count 1, gives "12|3|2,15|3|1".
     */
    private String getSelectedMonsterString(){
        String result = "";
        if (selectedMonster.size()==0){
            return result;
        }
        for (int i = 0; i < selectedMonster.size(); i++) {
            int key = selectedMonster.keyAt(i);
            MaterialInfo info = selectedMonster.get(key);
            result+=(key+"|"+info.level+"|"+info.count+",");
        }
        // Drops the trailing comma. The early return above keeps this from running on an empty
        // string.
        result = result.substring(0,result.length()-1);
        return result;
    }

    /**
     * Card version of getSelectedMonsterString, without the level. For example, id 7 with count 2
     * gives "7|2".
     */
    private String getSelectedCardString(){
        String result = "";
        if (selectedCard.size()==0){
            return result;
        }
        for (int i = 0; i < selectedCard.size(); i++) {
            int key = selectedCard.keyAt(i);
            MaterialInfo info = selectedCard.get(key);
            // Each part ends with a comma that is cut off after the loop. An empty map returns ""
            // before the loop runs.
            result+=(key+"|"+info.count+",");
        }
        result = result.substring(0,result.length()-1);
        return result;
    }
}
