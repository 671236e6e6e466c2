/*
 * Serves two screens chosen by the "type" extra. With REWARD (222) it shows an amount field;
 * confirming stores the amount in RewardDialog, creates a reward order through sns_reward_add for
 * curId and curType, and starts Alipay or WeChat payment with the returned order data. With PAY
 * (223) or any other type it shows a WeChat/Alipay choice seeded from RewardDialog.curPayType and
 * writes the pick back there before closing. Amount and pay type live in RewardDialog's static
 * fields, so the pay type sent with a reward order is whatever was last stored there.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.ActivitiChoosePayTypeBinding;
import com.torrato.aomeijia.databinding.ActivityOtherRewardMoneyBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.RewardModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.utils.OnChooseListener;
import com.torrato.aomeijia.ui.aoman.utils.RewardDialog;
import com.torrato.payment.alipay.AliPay;
import com.torrato.payment.wxpay.WXPay;
import com.torrato.payment.wxpay.WXPayInfo;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.apache.commons.lang3.StringUtils;

public class OtherRewardMoneyActivity extends BaseActivity {
    public static final int REQUEST_CODE = 32; //判断请求码
    public static final int PAY = 223; //支付码
    public static final int REWARD = 222; //打赏码
    int type;    //打赏界面判断码
    /**
     * Target id and type of the reward; both stay -1 when the two-argument into is used, and
     * goConfirm then sends -1 as-is.
     */
    int curId;
    int curType;
    ActivitiChoosePayTypeBinding bindingPay;
    ActivityOtherRewardMoneyBinding bindingReward;

    public static void into(Activity mActivity,  int type) {
        Intent intent = new Intent(mActivity, OtherRewardMoneyActivity.class);
        intent.putExtra("type", type);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The form to use for REWARD mode, since goConfirm sends curId and curType to the server.
     */
    public static void into(Activity mActivity,  int type, int curId, int curType) {
        Intent intent = new Intent(mActivity, OtherRewardMoneyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("curId", curId);
        intent.putExtra("curType", curType);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // type is assigned in onCreateContentView; values other than 222 and 223 leave the title
        // unset.
        switch (type) {
            case REWARD:
                setTitle("其他金额");
                break;
            case PAY:
                setTitle("支付方式");
                break;
        }
        showBack();

    }

    @Override
    protected void goBack() {
        super.goBack();
    }

    @Override
    protected View onCreateContentView() {
        // Extras are read here because the choice of layout depends on type.
        type = getIntent().getIntExtra("type", -1);
        curId = getIntent().getIntExtra("curId", -1);
        curType = getIntent().getIntExtra("curType", -1);
        View view;
        if (type == REWARD) {
            bindingReward = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_other_reward_money, _containerLayout, false);
            bindingReward.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only emptiness is checked; the text goes to RewardDialog.setCurMoney
                    // unchanged and goConfirm sends RewardDialog.curMoney.
                    String money = bindingReward.etReward.getText().toString();
                    if (!StringUtils.isEmpty(money)) {
                        RewardDialog.setCurMoney(money);
                        goConfirm();
                    } else {
                        ToastUtil.showToast("请输入打赏金额");
                    }
                }
            });
            view = bindingReward.getRoot();
        } else {
            bindingPay = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activiti_choose_pay_type, _containerLayout, false);
            // Pre-checks the stored pay method; any other stored value leaves both boxes as the
            // layout defines them.
            if (RewardDialog.curPayType.equals("wxpay")) {
                bindingPay.cbZfb.setChecked(false);
                bindingPay.cbWexin.setChecked(true);
            } else if (RewardDialog.curPayType.equals("alipay")) {
                bindingPay.cbZfb.setChecked(true);
                bindingPay.cbWexin.setChecked(false);
            }

            // Tapping a row clears the other box and toggles its own, so at most one method is
            // checked, and both can end up unchecked: tapping the row of an already checked WeChat
            // box unchecks it.
            bindingPay.weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bindingPay.cbZfb.isChecked()) {
                        bindingPay.cbZfb.setChecked(false);
                    }
                    if (bindingPay.cbWexin.isChecked()) {
                        bindingPay.cbWexin.setChecked(false);
                    } else {
                        bindingPay.cbWexin.setChecked(true);
                    }
                }
            });
            bindingPay.zfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bindingPay.cbWexin.isChecked()) {
                        bindingPay.cbWexin.setChecked(false);
                    }
                    if (bindingPay.cbZfb.isChecked()) {
                        bindingPay.cbZfb.setChecked(false);
                    } else {
                        bindingPay.cbZfb.setChecked(true);
                    }
                }
            });
            bindingPay.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With neither box checked, curPayType keeps its previous value and the screen
                    // still closes.
                    if (bindingPay.cbWexin.isChecked()) {
                        RewardDialog.setCurPayType("wxpay");
                    } else if (bindingPay.cbZfb.isChecked()) {
                        RewardDialog.setCurPayType("alipay");
                    }
                    finish();
                }
            });
            view = bindingPay.getRoot();
        }

        return view;
    }

    OnChooseListener onChooseListener;

    public void setOnChooseRewardListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * 点击确定调用接口
     */
    private void goConfirm() {
        // Sends the member key with the amount and pay type stored in RewardDialog; the success
        // result is cast to WXPayInfo whichever pay type was chosen.
        new RewardModel().sns_reward_add(DatasStore.getCurMember().key, curId, curType, RewardDialog.curMoney, RewardDialog.curPayType, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                WXPayInfo info = (WXPayInfo) o;
                pay(RewardDialog.curPayType, info);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg().toString());
            }
        });
    }

    /**
     * 执行支付
     */
    private void pay(String curPayType, WXPayInfo info) {
        // Any pay type other than "alipay" goes to WeChat; Alipay gets order info built from the
        // returned order_info and sign.
        if (curPayType.equals("alipay")) {
            //支付宝支付
            AliPay.pay(this, null, AliPay.getOrderInfoForAliClient(info.order_info, info.sign));
        } else {
            //微信支付
            WXPay.pay(this, info);
        }
    }
}
