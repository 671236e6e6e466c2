/*
 * Shows one level's monster materials in a grid sorted by country_id, and enables the exchange
 * button only when every material has num above zero. refreshList loads the data and indexes each
 * item by country_id in materialCopy. materialCopy holds the same objects as monsterList, so
 * setTarget, fill and clearLoss edit the grid items in place and then notify the adapter. Tapping
 * a cell above level 1 makes it the target and passes it to the listener, or opens
 * MonsterSynthesisActivity when no listener is set. The exchange button calls exchange_gold for
 * the current member and opens SynthesisSuccessActivity with the gold returned.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.adapter.TheBaseAdapter;
import com.torrato.aomeijia.foundation.common.utils.Views;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 怪物 grid
 */
public class MonsterGridFragment extends BaseFragment implements TheBaseAdapter.OnInnerItemClickListener {

    @Bind(R.id.monster_icon_grid)
    GridView monster_icon_grid;
    @Bind(R.id.exchange)
    Button exchange;

    /**
     * The adapter is built on this list, so refreshList clears and refills it in place instead of
     * replacing it.
     */
    private ArrayList<MaterialModel> monsterList = new ArrayList<MaterialModel>();
    private MonsterAdapter monsterAdapter;
    private int mLevel;
    /**
     * Read only when the adapter is created in onCreate, so canClick must be called before then to
     * take effect.
     */
    private boolean mCanClick = true;
    /**
     * Holds the cell picked by setTarget; each field stays -1 until a target is set.
     */
    private TargetMonsterInfo targetMonsterInfo = new TargetMonsterInfo();
    private OnMonsterClickListener onMonsterClickListener;
    private boolean canSynthesis;
    /**
     * Keyed by country_id and shares its objects with monsterList; refreshList only puts entries,
     * so keys from earlier lists remain.
     */
    private SparseArray<MaterialModel> materialCopy = new SparseArray<>();

    public ArrayList<MaterialModel> getMonsterList() {
        return monsterList;
    }

    public MonsterGridFragment canClick(boolean canClick) {
        mCanClick = canClick;
        return this;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getMonsterId() {
        return targetMonsterInfo.metId;
    }

    /**
     * Needs refreshList and setTarget first, because it reads the target's entry by countryId. The
     * old met_id is kept in corvered_id so clearLoss can restore it.
     */
    public MonsterGridFragment fill(int materialId, int level) {
        MaterialModel materialModel = materialCopy.get(targetMonsterInfo.countryId);
        materialModel.num = 1;
        materialModel.corvered_id = materialModel.met_id;
        materialModel.met_id = materialId;
        materialModel.monster_level = level;
        monsterAdapter.notifyDataSetChanged();
        updateSynthesisState();
        return this;
    }

    /**
     * Reverses fill by setting num to 0 and restoring met_id from corvered_id; monster_level keeps
     * the value fill gave it.
     */
    public void clearLoss() {
        MaterialModel materialModel = materialCopy.get(targetMonsterInfo.countryId);
        materialModel.num = 0;
        materialModel.met_id = materialModel.corvered_id;
        monsterAdapter.notifyDataSetChanged();
        updateSynthesisState();
    }

    public MonsterGridFragment setTarget(int countryId) {
        targetMonsterInfo.countryId = countryId;
        // indexOfKey gives the key's rank among the sorted keys, which matches the grid position
        // because monsterList is sorted by country_id too. For example, with keys 3, 5 and 9,
        // country 5 is at position 1.
        targetMonsterInfo.gridViewPosition = materialCopy.indexOfKey(countryId);
        targetMonsterInfo.metId = materialCopy.get(countryId).met_id;
        return this;
    }

    /**
     * Uses the adapter and the exchange button, so it must run after onCreate and after the views
     * are bound.
     */
    public MonsterGridFragment refreshList(ArrayList<MaterialModel> materialModels) {
        // The level is read from the first element before sorting, so an empty list throws here.
        mLevel = materialModels.get(0).monster_level;
        monsterList.clear();
        monsterList.addAll(materialModels);
        Collections.sort(monsterList, new MaterialComparator());

        for (MaterialModel materialModel : monsterList) {
            materialCopy.put(materialModel.country_id, materialModel);
        }


        monsterAdapter.notifyDataSetChanged();
        updateSynthesisState();
        return this;
    }

    private static class MaterialComparator implements Comparator<MaterialModel> {
        @Override
        public int compare(MaterialModel lhs, MaterialModel rhs) {
            // Sorts in ascending order; for example, 3 against 7 gives -4, so 3 comes first.
            return lhs.country_id - rhs.country_id;
        }
    }

    /**
     * True when the target slot holds no material, as after clearLoss.
     */
    public boolean isTargetEmpty() {
        return materialCopy.get(targetMonsterInfo.countryId).num == 0;
    }

    @Override
    public void onInnerItemClick(View view, List data, int position) {
        final MaterialModel materialModel = (MaterialModel) data.get(position);
        // 1 级不可合成
        if (materialModel.monster_level == 1) {
            return;
        } else {
            // The target is set before the listener or activity is reached, so getMonsterId, fill
            // and getTargetRegion act on this cell.
            setTarget(materialModel.country_id);

            if (onMonsterClickListener == null) {
                MonsterSynthesisActivity.comeToMe(getActivity(), materialModel, monsterList);
            } else {
                onMonsterClickListener.onMonsterClick(materialModel);
            }
        }
    }

    /**
     * getChildAt counts only the views currently laid out, so the position is taken relative to
     * the first visible one; if the target cell is off screen the view may be null.
     */
    public Rect getTargetRegion() {
        // For example, target position 10 with first visible position 8 gives child index 2.
        View targetView = monster_icon_grid.getChildAt(targetMonsterInfo.gridViewPosition
                - monster_icon_grid.getFirstVisiblePosition());
        return Views.getBoundsOnScreen(targetView);
    }

    public void setOnMonsterClickListener(OnMonsterClickListener onMonsterClickListener) {
        this.onMonsterClickListener = onMonsterClickListener;
    }

    public interface OnMonsterClickListener {
        void onMonsterClick(MaterialModel monster);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        monsterAdapter = new MonsterAdapter(getContext(), monsterList, mCanClick);
        monsterAdapter.setOnInnerItemClickListener(this);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_monster_grid);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        monster_icon_grid.setAdapter(monsterAdapter);

    }

    private void updateSynthesisState() {
        // Starts enabled and turns off at the first item with num of 0 or less; nums 1, 0, 2 stop
        // at the second item. An empty list leaves the button enabled.
        canSynthesis = true;
        for (MaterialModel materialModel :
                monsterList) {
            if (materialModel.num <= 0) {
                canSynthesis = false;
                break;
            }
        }
        exchange.setEnabled(canSynthesis);
    }

    @OnClick({R.id.exchange})
    void click(View view) {
        switch (view.getId()) {
            case R.id.exchange:
                MemberModel curMember = DatasStore.getCurMember();
                // Only istourist values other than 0 and 2 go on to the exchange; those two show
                // the account-binding dialog instead.
                if (curMember.istourist != 0 && 2 != curMember.istourist) {
                    joinMonsterString();
                    MemberModel model = new MemberModel();
                    // Sends the member key and the level of the first item in the sorted list.
                    model.exchange_gold(curMember.key, monsterList.get(0).monster_level, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object result) {
                            hideLoading();
                            // The result comes as a numeric string, is parsed as a double and then
                            // truncated, so "12.0" becomes 12.
                            int goldNumber = (int) Double.parseDouble((String) result);
                            // Hidden while the success screen shows; onResume makes it visible
                            // again when the fragment returns.
                            exchange.setVisibility(View.INVISIBLE);
                            SynthesisSuccessActivity.comeToMe(getContext(), goldNumber);
                        }

                        @Override
                        public void failed(ResultsModel result) {
                            hideLoading();
                            Toast.makeText(getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    new CustomDialog(mActivity).setMessage("您还未绑定手机号")
                            .setPositiveButton("绑定", new DialogInterface.OnDismissListener() {
                                                  @Override
                                                  public void onDismiss(DialogInterface dialog) {
                                                      BindingAccountActivity.jumpActivity(mActivity);
                                                      dialog.dismiss();
                                                  }
                                              }
                            ).setNegativeButton("取消", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings back the button hidden after a successful exchange; the null check covers the
        // case where no view is bound.
        if (exchange != null && View.INVISIBLE == exchange.getVisibility()) {
            exchange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds each met_id with a trailing comma and then drops the last character, so ids 4 and 7
     * give "4,7". The list must not be empty, because substring(0, -1) throws.
     */
    private String joinMonsterString() {
        String result = "";
        for (MaterialModel materialModel : monsterList) {
            result += materialModel.met_id + ",";
        }
        return result.substring(0, result.length() - 1);
    }

    private class TargetMonsterInfo {
        public int metId = -1;
        public int countryId = -1;
        public int gridViewPosition = -1;
    }
}
