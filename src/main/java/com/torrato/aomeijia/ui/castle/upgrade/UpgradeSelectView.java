/*
 * Lets the user choose how many monsters and cards to spend on a monster upgrade, using data that
 * fillData loads from a MosterUpgradeModel into two 4-column grids shown as tabs. Confirming an
 * AmountDialog on an item records the amount per met_id in selectedMonster or selectedCard, lowers
 * that item's num and puts that many one-unit selected clones at the top of the grid. Tapping a
 * clone asks for confirmation, gives one unit back to the first non-clone item with the same
 * met_id and lowers the tally. Each tally change refreshes the "selected/needed" labels, where
 * needed is the model's requirement times upgradeAmount, and tells OnItemClickCallback, if one is
 * set, whether both requirements are met. fillData must run before any label, tally or requirement
 * method, because they all read mosterUpgradeModel.
 */
package com.torrato.aomeijia.ui.castle.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.LogUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MosterUpgradeModel;
import com.torrato.aomeijia.ui.mine.mengde.AmountDialog;
import com.torrato.aomeijia.ui.mine.mengde.CardAdapter;
import com.torrato.aomeijia.ui.mine.mengde.MonsterCardAdapter;
import com.torrato.aomeijia.ui.mine.mengde.SynthesisPresenter;

import java.util.ArrayList;
import java.util.List;

public class UpgradeSelectView extends FrameLayout implements View.OnClickListener {


    /**
     * Maps each monster's met_id to its monster_level; fillData rebuilds it and updateLossState
     * reads it for the selected monster ids.
     */
    private SparseArray<Integer> idWithLevel = new SparseArray<>();
    /**
     * 显示 怪物升级信息
     */
    private MosterUpgradeModel mosterUpgradeModel;
    /**
     * 显示 怪物卡牌
     */
    private List<MaterialModel> monsterCardList = new ArrayList<>();
    /**
     * 显示 所有的卡牌 用于合成怪物
     */
    private List<MaterialModel> cardList = new ArrayList<>();
    /**
     * 已选中的 怪物
     */
    private SparseArray<MaterialInfo> selectedMonster = new SparseArray<>();
    /**
     * 已选中的 卡牌
     */
    private SparseArray<MaterialInfo> selectedCard = new SparseArray<>();

    /**
     * 阻止选择 怪物
     */
    private boolean blockMonsterSelect;
    private MonsterCardAdapter monsterCardAdapter;
    private CardAdapter cardAdapter;

    private ViewGroup monster_container;
    private ViewGroup card_container;
    private TextView need_card_num;
    private TextView need_monster_num;
    private TextView level;
    private RecyclerView monster_grid;
    private RecyclerView card_grid;
    private OnItemClickCallback onItemClickCallback;
    /**
     * Item counters for each grid, reset to the list size by fillData, raised by the confirmed
     * amount when clones are added and lowered by one when a clone is removed.
     */
    private MaterialListInfo monsterListInfo;
    private MaterialListInfo cardListInfo;
    /**
     * Monster grid taps: a selected clone offers removal; otherwise the tap is refused once the
     * requirement is met, passed to the callback for a higher-level monster, or opens an amount
     * picker.
     */
    private BaseQuickAdapter.OnRecyclerViewItemClickListener monsterOnRecyclerViewItemClickListener = new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, final int position) {
            // While blockMonsterSelect is set, every tap on the monster grid is ignored, including
            // taps on clones.
            if (!blockMonsterSelect) {
                final MaterialModel materialModel = monsterCardAdapter.getItem(position);
                // Only clones made by addSelectedCopy are marked selected, so this branch undoes
                // one picked unit.
                if (materialModel.selected) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("确认删除吗")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // materialModel was captured before the clone is removed from
                                    // the adapter, so the tally below still uses its met_id and
                                    // its num, which is 1 for a clone.
                                    removeSelectedFromMonster(position);
                                    removeFromSparse(selectedMonster, materialModel.met_id, materialModel.num);
                                    updateSelectedMonster();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // With upgraded_need_monster 2 and upgradeAmount 3, a toast replaces the
                    // dialog once 6 monsters are tallied.
                    if (mosterUpgradeModel != null && getTotal(selectedMonster) >= mosterUpgradeModel.meterial_info.upgraded_need_monster * upgradeAmount) {
                        Toast.makeText(getContext(), "数量已经满足！", Toast.LENGTH_SHORT).show();
                    } else if (materialModel.monster_level > mosterUpgradeModel.meterial_info.monster_level) {
                        if (onItemClickCallback != null) {
                            onItemClickCallback.onClickLargerLevelMonster(monsterCardAdapter, view, position);
                        }
                    } else {
                        LogUtil.d("***", "getStillNeedMonsterNum(): " + getStillNeedMonsterNum() + "---materialModel.num: " + materialModel.num);
                        // The dialog maximum is the smaller of what is still needed and what the
                        // item holds: need 6, tallied 4, item num 5 gives a maximum of 2.
                        new AmountDialog(getContext())
                                .setMax(Math.min(getStillNeedMonsterNum(), materialModel.num))
                                .setOnConfirmClickListener(new AmountDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(DialogInterface dialog, int amount) {
                                        // The tally is updated first, which also refreshes the
                                        // labels and the upgrade state; addSelectedCopy then takes
                                        // the amount from the item's num.
                                        addToMonsterSparse(materialModel.met_id, amount, materialModel.monster_level);
                                        monsterListInfo.currentSize += amount;
                                        addSelectedCopy(monsterCardAdapter, position, amount);
                                        updateSelectedMonster();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        }
    };
    /**
     * Card grid taps work like the monster ones, except that there is no block flag and no level
     * check.
     */
    private BaseQuickAdapter.OnRecyclerViewItemClickListener cardOnRecyclerViewItemClickListener = new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, final int position) {
            final MaterialModel materialModel = cardAdapter.getItem(position);
            if (materialModel.selected) {
                new AlertDialog.Builder(getContext())
                        .setMessage("确认删除吗")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeSelectedFromCard(position);
                                removeFromSparse(selectedCard, materialModel.met_id, materialModel.num);
                                updateSelectedCard();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // This toast is only a notice; the condition below decides whether the dialog
                // opens.
                if (getStillNeedCardNum() == 0) {
                    ToastUtil.showToast("卡片已经选择完成！");
                }
                // The dialog opens only while the tallied cards are below upgraded_need_card times
                // upgradeAmount.
                if (mosterUpgradeModel == null || getTotal(selectedCard) < mosterUpgradeModel.meterial_info.upgraded_need_card * upgradeAmount) {
                    new AmountDialog(getContext())
                            .setMax(Math.min(getStillNeedCardNum(), materialModel.num))
                            .setOnConfirmClickListener(new AmountDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(DialogInterface dialog, int amount) {
                                    // The level is stored in the card tally, but
                                    // getSelectedCardString does not output it.
                                    addToCardSparse(materialModel.met_id, amount, materialModel.monster_level);
                                    cardListInfo.currentSize += amount;
                                    addSelectedCopy(cardAdapter, position, amount);
                                    updateSelectedCard();
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
    };
    private ImageView monster_icon;
    private ImageView card_img;
    private int upgradeAmount = 1;

    public UpgradeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UpgradeSelectView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout and attaches it to this view, then binds the views. The adapters wrap
     * the field lists, so fillData can refill those lists in place and then notify.
     */
    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_upgrade_select, this, true);
        monster_container = (ViewGroup) root.findViewById(R.id.monster_container);
        card_container = (ViewGroup) root.findViewById(R.id.card_container);
        monster_grid = (RecyclerView) root.findViewById(R.id.monster_grid);
        card_grid = (RecyclerView) root.findViewById(R.id.card_grid);
        need_card_num = (TextView) root.findViewById(R.id.need_card_num);
        need_monster_num = (TextView) root.findViewById(R.id.need_monster_num);
        level = (TextView) root.findViewById(R.id.level);
        monster_icon = (ImageView) root.findViewById(R.id.monster_icon);
        card_img = (ImageView) root.findViewById(R.id.card_img);
        monster_container.setOnClickListener(this);
        card_container.setOnClickListener(this);

        GridLayoutManager monsterGridLayoutManager = new GridLayoutManager(context, 4);
        monster_grid.setLayoutManager(monsterGridLayoutManager);
        monsterCardAdapter = new MonsterCardAdapter(monsterCardList);
        monsterCardAdapter.setOnRecyclerViewItemClickListener(monsterOnRecyclerViewItemClickListener);
        monster_grid.setAdapter(monsterCardAdapter);
        GridLayoutManager cardGridLayoutManager = new GridLayoutManager(context, 4);
        cardAdapter = new CardAdapter(cardList);
        cardAdapter.setOnRecyclerViewItemClickListener(cardOnRecyclerViewItemClickListener);
        card_grid.setLayoutManager(cardGridLayoutManager);
        card_grid.setAdapter(cardAdapter);

    }

    /**
     * Returns one unit to the first original (non-copy) item with the same met_id, then
     * drops the copy. The caller also decrements selectedMonster.
     */
    private void removeSelectedFromMonster(int position) {
        MaterialModel material = monsterCardAdapter.getItem(position);
        // The scan runs over the whole adapter, clones at the front included. If no original with
        // this met_id is left, no unit is given back, but the clone is still removed.
        for (int j = 0; j < monsterCardAdapter.getItemCount(); j++) {
            if (!monsterCardAdapter.getItem(j).isClone && material.met_id == monsterCardAdapter.getItem(j).met_id) {
                monsterCardAdapter.getItem(j).num += 1;
                break;
            }
        }
        monsterListInfo.currentSize -= 1;
        monsterCardAdapter.remove(position);
        monsterCardAdapter.notifyDataSetChanged();
    }

    /**
     * Reports a loss when any selected monster's level, looked up through idWithLevel, is at or
     * above the target's monster_level; in this view it is called only from removeFromSparse.
     */
    public void updateLossState() {
        boolean loss = false;
        for (int i = 0; i < selectedMonster.size(); i++) {
            int key = selectedMonster.keyAt(i);
            if (idWithLevel.get(key) >= mosterUpgradeModel.meterial_info.monster_level) {
                loss = true;
                break;
            }
        }
        if (onItemClickCallback != null) {
            onItemClickCallback.onLossUpgrade(loss);
        }
    }

    /**
     * Moves amount units out of the item at position into amount separate one-unit clones, each
     * inserted at index 0: an item with num 5 and amount 3 ends at num 2, with three selected
     * clones ahead of the originals.
     */
    public void addSelectedCopy(BaseQuickAdapter<MaterialModel> adapter, int position, int amount) {
        // An amount of zero leaves both the list and the item's num unchanged.
        if (amount == 0) {
            return;
        }
        MaterialModel clickModel = adapter.getItem(position);
        clickModel.num -= amount;
        for (int i = 0; i < amount; i++) {
            MaterialModel copiedMaterial = (MaterialModel) clickModel.clone();
            copiedMaterial.num = 1;
            // Records the position the item had when it was clicked; originals move down as clones
            // are inserted in front of them.
            copiedMaterial.index_in_original_list = position;
            copiedMaterial.isClone = true;
            copiedMaterial.selected = true;
            adapter.add(0, copiedMaterial);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Both tallies must reach their requirement times upgradeAmount; the model must already be
     * loaded.
     */
    private boolean canUpgrade() {
        return getTotal(selectedCard) >= mosterUpgradeModel.meterial_info.upgraded_need_card * upgradeAmount
                && getTotal(selectedMonster) >= mosterUpgradeModel.meterial_info.upgraded_need_monster * upgradeAmount;
    }

    private void updateSelectedMonster() {
        // Shows the tally as "selected/needed", for example "4/6" with 4 picked, a requirement of
        // 2 and upgradeAmount 3.
        need_monster_num.setText(getTotal(selectedMonster) + "/" + mosterUpgradeModel.meterial_info.upgraded_need_monster * upgradeAmount);
    }

    private void updateSelectedCard() {
        need_card_num.setText(getTotal(selectedCard) + "/" + mosterUpgradeModel.meterial_info.upgraded_need_card * upgradeAmount);
    }

    /**
     * Sums the counts over all met_ids; an empty array gives 0.
     */
    private int getTotal(SparseArray<MaterialInfo> integerSparseArray) {
        int total = 0;
        for (int i = 0; i < integerSparseArray.size(); i++) {
            total += integerSparseArray.get(integerSparseArray.keyAt(i)).count;
        }
        return total;
    }

    /**
     * Adds amount to the existing entry for this materialId, or creates one with this level. A
     * later add keeps the level from the first one. Amounts of zero or less return at once, before
     * any label update or callback.
     */
    public void addToMonsterSparse(int materialId, int amount, int level) {
        if (amount <= 0) return;
        MaterialInfo value = selectedMonster.get(materialId);
        if (value != null) {
            value.count += amount;
        } else {
            selectedMonster.put(materialId, new MaterialInfo(amount, level));
        }
        updateSelectedMonster();
        if (onItemClickCallback != null) {
            onItemClickCallback.onEnableUpgrade(canUpgrade());
        }
    }

    public void addToCardSparse(int materialId, int amount, int level) {
        if (amount <= 0) return;
        MaterialInfo value = selectedCard.get(materialId);
        if (value != null) {
            value.count += amount;
        } else {
            selectedCard.put(materialId, new MaterialInfo(amount, level));
        }
        updateSelectedCard();
        if (onItemClickCallback != null) {
            onItemClickCallback.onEnableUpgrade(canUpgrade());
        }
    }

    /**
     * An entry for materialId must exist. Count 3 minus 1 leaves 2; count 1 minus 1, or any amount
     * at or above the count, removes the entry. Both labels are refreshed whichever array changed,
     * then the upgrade state and the loss state are reported.
     */
    private void removeFromSparse(SparseArray<MaterialInfo> sparseArray, int materialId, int amount) {
        int oldAmount = sparseArray.get(materialId).count;
        int delta = Math.max(0, oldAmount - amount);
        if (delta == 0) {
            sparseArray.remove(materialId);
        } else {
            sparseArray.get(materialId).count = oldAmount - amount;
        }
        updateSelectedMonster();
        updateSelectedCard();
        if (onItemClickCallback != null) {
            onItemClickCallback.onEnableUpgrade(canUpgrade());
        }

        updateLossState();
    }

    /**
     * Joins the entries as "id|level|count" with commas in ascending key order, e.g.
     * "7|2|3,9|1|1"; the trailing comma is cut, and an empty tally gives "".
     */
    public String getSelectedMonsterString() {
        String result = "";
        if (selectedMonster.size() != 0) {
            for (int i = 0; i < selectedMonster.size(); i++) {
                int key = selectedMonster.keyAt(i);
                MaterialInfo value = selectedMonster.get(key);
                result = result + key + "|" + value.level + "|" + value.count + ",";
            }
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Same as the monster string without the level field, e.g. "7|3,9|1".
     */
    public String getSelectedCardString() {
        String result = "";
        if (selectedCard.size() != 0) {
            for (int i = 0; i < selectedCard.size(); i++) {
                int key = selectedCard.keyAt(i);
                MaterialInfo value = selectedCard.get(key);
                result = result + key + "|" + value.count + ",";
            }
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Only the monster grid checks this flag; card taps are not affected.
     */
    public void setBlockMonsterSelect(boolean b) {
        blockMonsterSelect = b;
    }

    /**
     * As on the monster side, a unit goes back to the original item with the same met_id.
     */
    private void removeSelectedFromCard(int position) {
        MaterialModel material = cardAdapter.getItem(position);

        for (int j = 0; j < cardAdapter.getItemCount(); j++) {
            if (!cardAdapter.getItem(j).isClone
                    && material.met_id == cardAdapter.getItem(j).met_id) {
                cardAdapter.getItem(j).num += 1;
                break;
            }
        }
        // The counter always goes down by one because each clone holds a single unit.
        cardListInfo.currentSize--;
        cardAdapter.remove(position);
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Requirement times upgradeAmount minus the tally: a requirement of 3, upgradeAmount 2 and 4
     * tallied give 2. It turns negative if the tally is above the target.
     */
    public int getStillNeedCardNum() {
        return mosterUpgradeModel.meterial_info.upgraded_need_card * upgradeAmount - getTotal(selectedCard);
    }

    public int getStillNeedMonsterNum() {
        return mosterUpgradeModel.meterial_info.upgraded_need_monster * upgradeAmount - getTotal(selectedMonster);
    }

    /**
     * True when both tallies still fit the requirement at current - 1; with upgraded_need_monster
     * 2 and current 3, at most 4 monsters may be tallied. This lets a caller lower upgradeAmount
     * without the selections going past the new target.
     */
    public boolean canDown(int current) {
        return mosterUpgradeModel.meterial_info.upgraded_need_monster * (current - 1) >= getTotal(selectedMonster)
                && mosterUpgradeModel.meterial_info.upgraded_need_card * (current - 1) >= getTotal(selectedCard);
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    /**
     * Values of zero or less are ignored; any other value rescales both labels and reports the
     * upgrade state again.
     */
    public void setUpgradeAmount(int upgradeAmount) {
        if (upgradeAmount > 0) {
            this.upgradeAmount = upgradeAmount;
            updateSelectedMonster();
            updateSelectedCard();
            if (onItemClickCallback != null) {
                onItemClickCallback.onEnableUpgrade(canUpgrade());
            }
        }
    }

    /**
     * The model is stored before the labels are updated, because they read it. The existing
     * tallies are not cleared, so the labels show earlier picks against the new requirement. The
     * grid lists, counters and idWithLevel are then rebuilt from the model.
     */
    public void fillData(MosterUpgradeModel mosterUpgradeModel) {
        MaterialModel monster;
        this.mosterUpgradeModel = mosterUpgradeModel;
        monster = mosterUpgradeModel.meterial_info;
        RequestManager requestManager = Glide.with(getContext());
        requestManager.load(monster.monster_level_bg_img2).into(monster_icon);
        int cardRes = SynthesisPresenter.decideCardImg(monster.upgraded_need_card_class);
        // When decideCardImg returns 0, no image is loaded and the card image stays as it was.
        if (cardRes != 0) {
            requestManager.load(cardRes).into(card_img);
        }
        level.setText(monster.monster_level + "");
        updateSelectedCard();
        updateSelectedMonster();

        monsterCardList.clear();
        monsterCardList.addAll(mosterUpgradeModel.monster_list);
        monsterListInfo = new MaterialListInfo(monsterCardList.size(), monsterCardList.size());
        monsterCardAdapter.notifyDataSetChanged();

        idWithLevel.clear();
        for (MaterialModel materialModel : monsterCardList) {
            idWithLevel.put(materialModel.met_id, materialModel.monster_level);
        }

        cardList.clear();
        cardList.addAll(mosterUpgradeModel.card_list);
        cardListInfo = new MaterialListInfo(cardList.size(), cardList.size());
        cardAdapter.notifyDataSetChanged();

        // Opens the monster tab by default through the same onClick path a user tap takes.
        monster_container.performClick();
    }

    /**
     * Returns the list the monster adapter shows, not a copy, so changes to it change the grid.
     */
    public List<MaterialModel> getMonsterCardList() {
        return monsterCardList;
    }

    public List<MaterialModel> getCardList() {
        return cardList;
    }

    @Override
    public void onClick(View v) {
        // Makes the tapped tab selected and shows only its grid, hiding the other one.
        switch (v.getId()) {
            case R.id.monster_container: {
                monster_container.setSelected(true);
                card_container.setSelected(false);
                monster_grid.setVisibility(View.VISIBLE);
                card_grid.setVisibility(View.GONE);
                break;
            }
            case R.id.card_container: {
                monster_container.setSelected(false);
                card_container.setSelected(true);
                monster_grid.setVisibility(View.GONE);
                card_grid.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * onClickLargerLevelMonster gets taps on monsters above the target level, onEnableUpgrade gets
     * the result of canUpgrade after tally changes, and onLossUpgrade gets the result of
     * updateLossState.
     */
    public interface OnItemClickCallback {
        void onClickLargerLevelMonster(BaseQuickAdapter<MaterialModel> adapter, View view, int position);

        void onEnableUpgrade(boolean enable);

        void onLossUpgrade(boolean click);
    }

    /**
     * Tally entry for one met_id: the total units picked and the level recorded on its first add.
     */
    private class MaterialInfo {
        public int count;
        public int level;

        public MaterialInfo(int count, int level) {
            this.count = count;
            this.level = level;
        }
    }

    /**
     * getAddedAmount is currentSize minus originalSize: with 5 originals, adding 3 clones and
     * removing 1 gives 7, so it returns 2.
     */
    private class MaterialListInfo {
        /**
         * 选择的数量
         */
        int currentSize;
        /**
         * 原始数量
         */
        int originalSize;

        public MaterialListInfo(int currentSize, int originalSize) {
            this.currentSize = currentSize;
            this.originalSize = originalSize;
        }

        public void setCurrentSize(int currentSize) {
            this.currentSize = currentSize;
        }

        public int getAddedAmount() {
            return currentSize - originalSize;
        }
    }
}
