/*
 * Bottom-anchored dialog for sending a reward for the item given by cartoon_id. It loads the
 * selectable amounts for the current member and shows them in a three-column grid. The user can
 * toggle between two payment codes, and confirming submits the chosen amount with the current
 * code. The activity and rewardMoneyAdapter share rewardAmountModelList: the load callback refills
 * it in place and notifies the adapter, and onConfirm reads back whichever item is marked checked.
 * Both requests read DatasStore.getCurMember().key, so a current member must be present.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.RewardAmountModel;
import com.torrato.aomeijia.model.aimeijianew.RewardModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.adapter.RewardMoneyAdapter;
import com.torrato.aomeijia.ui.recommended.base.DialogActivity;
import com.torrato.aomeijia.ui.recommended.base.util.DensityUtil;
import com.torrato.aomeijia.ui.recommended.base.util.GridSpacingItemDecoration;

import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardDialogActivity extends DialogActivity {


    @BindView(R.id.money_recyclerview)
    RecyclerView money_recyclerview;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;


    RewardMoneyAdapter rewardMoneyAdapter;

    /**
     * This list is handed to the adapter by reference, so it is cleared and refilled rather than
     * replaced; a new list would not reach the grid.
     */
    List<RewardAmountModel> rewardAmountModelList = new ArrayList<>();

    private int cartoon_id;

    /**
     * false goes with "wxpay" and true with "alipay". The flag, the code and the label are always
     * switched together in onChangePay.
     */
    private boolean payType;

    /**
     * Starts as "wxpay" to agree with payType's default of false.
     */
    private String reward_payment_code = "wxpay";


    @Override
    protected int exitAnim() {
        return 0;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_reward);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full
        // width and its height follows its content.
        getWindow().setLayout(-1, -2);
        // Falls back to -1 when the extra is missing; the value is passed as-is to the reward
        // request.
        cartoon_id = getIntent().getIntExtra("cartoon_id", -1);
        // The adapter must exist before netData's callback calls notifyDataSetChanged on it, hence
        // this order.
        initRecyclerView();
        netData();
    }


    private void initRecyclerView() {
        this.money_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns matching the layout manager, with the same spacing of 10 through
        // DensityUtil.dip2px in both directions.
        this.money_recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 10.0F), DensityUtil.dip2px(this, 10.0F), true));
        this.rewardMoneyAdapter = new RewardMoneyAdapter(rewardAmountModelList, this);
        this.money_recyclerview.setAdapter(rewardMoneyAdapter);
    }

    private void netData() {
        RewardModel rewardModel = new RewardModel();
        rewardModel.sns_reward_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object paramObject) {
                hideLoading();
                ArrayList<RewardAmountModel> rewardAmountModels = (ArrayList<RewardAmountModel>) paramObject;
                // A null result leaves the previous list and grid as they were.
                if (rewardAmountModels != null) {
                    rewardAmountModelList.clear();
                    rewardAmountModelList.addAll(rewardAmountModels);
                    rewardMoneyAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void failed(ResultsModel paramResult) {
                hideLoading(paramResult.getErrorMsg());
            }
        });
    }


    @OnClick(R.id.tv_change_pay_type)
    void onChangePay() {
        if (payType) {
            payType = false;
            reward_payment_code = "wxpay";
            tv_pay_type.setText("微信支付");
        } else {
            payType = true;
            reward_payment_code = "alipay";
            tv_pay_type.setText("支付宝支付");
        }
    }

    @OnClick(R.id.tv_confirm)
    void onConfirm() {
        // Scans every item. If several are checked, the last one wins; if none is checked, amount
        // stays 0. Example: amounts 5, 10, 20 with only 10 checked gives amount = 10.
        int amount = 0;
        for (int i = 0; i < rewardAmountModelList.size(); i++) {
            RewardAmountModel model = rewardAmountModelList.get(i);
            if (model.isChecked()) {
                amount = model.reward_amount;
            }
        }

        // This also rejects a checked item whose reward_amount is 0 or negative.
        if (amount <= 0) {
            ToastUtil.showToast("请选择金额");
            return;
        }
        RewardModel rewardModel = new RewardModel();

        // The amount is sent as a decimal string, so 10 becomes "10", together with whichever
        // payment code the toggle last set.
        rewardModel.sns_reward_add(DatasStore.getCurMember().key, cartoon_id, 5, amount + "", reward_payment_code, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object paramObject) {
                hideLoading();

            }

            @Override
            public void failed(ResultsModel paramResult) {
                hideLoading(paramResult.getErrorMsg());
            }
        });


    }
}
