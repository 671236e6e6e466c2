/*
 * Runs a two-step monster upgrade in a dimmed full-screen overlay. comeToMe passes the monster in
 * the Intent. onCreate reads it, wires the UpgradeSelectView and AmountView callbacks, and asks
 * the server through monster_upgraded_step1 for the materials and cards usable for the next level.
 * The user picks materials and sets a quantity, and the upgrade button sends them through
 * monster_upgraded_step2, after a confirmation dialog when the select view reports a loss upgrade.
 * A successful result appears in UpgradeSuccessPopup, and the activity closes when that popup is
 * dismissed.
 */
package com.torrato.aomeijia.ui.castle.upgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.MosterUpgradeModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.mine.mengde.AmountDialog;
import com.torrato.aomeijia.ui.mine.mengde.AmountView;
import com.torrato.aomeijia.ui.mine.mengde.ExchangeDialog;

public class UpgradeActivity extends BaseActivity {

    public static final int CODE_COME = 100;

    /**
     * Intent extra key shared by comeToMe and onCreate.
     */
    private static final String KEY_UPGRADE_MATERIAL = "upgradeMonster";

    @Bind(R.id.upgrade_view)
    UpgradeSelectView upgrade_view;
    @Bind(R.id.amount)
    AmountView amount;
    @Bind(R.id.upgrade)
    Button upgrade;

    /**
     * The monster being upgraded; both requests send its monster_level plus 1 as the target level.
     */
    private MaterialModel upgradedMonster;

    public static void comeToMe(Activity activity, MaterialModel model) {
        Intent intent = new Intent(activity, UpgradeActivity.class);
        intent.putExtra(KEY_UPGRADE_MATERIAL, model);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        upgradedMonster = (MaterialModel) getIntent().getSerializableExtra(KEY_UPGRADE_MATERIAL);
        // Without the monster extra there is nothing to upgrade, so the activity closes before any
        // callback or request is set up.
        if (null == upgradedMonster) {
            finish();
            return;
        }

        upgrade_view.setOnItemClickCallback(new UpgradeSelectView.OnItemClickCallback() {
            @Override
            public void onClickLargerLevelMonster(final BaseQuickAdapter<MaterialModel> adapter, final View view, final int position) {
                final MaterialModel materialModel = adapter.getItem(position);
                // The dialog is capped at the smaller of the copies still needed and the copies
                // owned; e.g. needing 3 while owning 5 caps it at 3.
                new AmountDialog(UpgradeActivity.this)
                        .setMax(Math.min(upgrade_view.getStillNeedMonsterNum(), materialModel.num))
                        .setOnConfirmClickListener(new AmountDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(DialogInterface dialog, int amount) {
                                // Records the pick and adds the selected copy first, so the loss
                                // state is recomputed only after the selection has changed.
                                upgrade_view.addToMonsterSparse(materialModel.met_id, amount, materialModel.monster_level);
                                upgrade_view.addSelectedCopy(adapter, position, amount);
                                upgrade_view.updateLossState();
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

            @Override
            public void onEnableUpgrade(boolean enable) {
                // The select view alone decides when the upgrade button is enabled.
                upgrade.setEnabled(enable);
            }

            @Override
            public void onLossUpgrade(boolean isLoss) {
                // Stored so click knows whether to ask for confirmation; the button style and
                // label switch between loss upgrade and normal upgrade.
                lossUpgrade = isLoss;
                upgrade.setBackgroundResource(isLoss ? R.drawable.selector_mende_button_loss : R.drawable.selector_mende_button);
                upgrade.setText(isLoss ? "损耗升级" : "升级");
            }
        });
        // The upgrade quantity has no upper limit and starts at 1.
        amount.setMax(Integer.MAX_VALUE);
        amount.setCurrent(1);
        amount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(int current) {
                amountNum = current;
                upgrade_view.setUpgradeAmount(current);
            }
        });
        amount.setOnLeftClickListener(new AmountView.OnLeftClickListener() {
            @Override
            public boolean onLeftClick(int current) {
                // Lowering the quantity is refused while canDown rejects the current value; the
                // toast asks the user to remove the selected monsters and cards first.
                boolean pass = upgrade_view.canDown(current);
                if (!pass) {
                    Toast.makeText(mContext, "请先移除选择的裸怪和卡片！", Toast.LENGTH_SHORT).show();
                }
                return pass;
            }
        });

        //获取可使用的素材和卡片
        new MemberModel().monster_upgraded_step1(DatasStore.getCurMember().key, upgradedMonster.met_id, upgradedMonster.monster_level + 1, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // The server response fills the select view with the usable materials and cards.
                upgrade_view.fillData((MosterUpgradeModel) o);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                Toast.makeText(mContext, resultsModel.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The semi-transparent window background is set again on each resume, which gives the
        // overlay look behind the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_AA000000)));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_upgrade);
    }

    /**
     * Both the upgrade button and the root layout call this method; tapping the root layout closes
     * the activity.
     */
    @OnClick({R.id.activity_upgrade, R.id.upgrade})
    void click(View v) {
        switch (v.getId()) {
            case R.id.upgrade:
                // A loss upgrade first shows ExchangeDialog; its confirm callback starts the
                // upgrade and then dismisses the dialog.
                if (lossUpgrade) {
                    new ExchangeDialog(this).setOnConfirmClickListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            doUpgrade();
                            dialog.dismiss();
                        }
                    }).show();

                } else {
                    doUpgrade();
                }
                break;
            case R.id.activity_upgrade:
                finish();
                break;
        }
    }

    /**
     * 进行升级
     */
    private void doUpgrade() {
        // Sends the selected monsters and cards as strings from the select view, together with the
        // next level and the quantity read from AmountView at the moment of the tap.
        new MemberModel().monster_upgraded_step2(DatasStore.getCurMember().key, upgradedMonster.met_id, upgrade_view.getSelectedMonsterString(), upgrade_view.getSelectedCardString(), upgradedMonster.monster_level + 1, amount.getCurrent(), new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // Shows the returned model in the success popup; dismissing that popup closes this
                // activity.
                new UpgradeSuccessPopup(UpgradeActivity.this).setData((MaterialModel) o).setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }

        });
    }

    /**
     * Copy of the AmountView quantity kept by the change listener; doUpgrade reads the view
     * directly.
     */
    private int amountNum;
    /**
     * False until the select view reports a loss upgrade, so by default the upgrade runs without
     * the ExchangeDialog confirmation.
     */
    private boolean lossUpgrade;
}
