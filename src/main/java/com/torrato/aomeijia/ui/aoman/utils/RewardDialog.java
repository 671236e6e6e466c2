/*
 * Builds a bottom reward dialog for an item given by id and type. It fetches preset reward
 * amounts, shows them in a three-column grid with an extra "other amount" tile, and starts a
 * reward order when an amount is tapped or confirm is pressed. The constructor runs getDatas,
 * initDialog and setCurPayType in that order, and the list callback fills the adapter that
 * initDialog creates. goConfirm sends member key, id, type, curMoney and curPayType to
 * sns_reward_add, then hands the result to pay, which launches Alipay or WeChat Pay. Payment type,
 * money, the pay-type label, the adapter and the sentinel item are static, so the static setters
 * can change them without holding the dialog.
 */
package com.torrato.aomeijia.ui.aoman.utils;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.ItemRewardBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.RewardAmountModel;
import com.torrato.aomeijia.model.aimeijianew.RewardModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.OtherRewardMoneyActivity;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.base.util.DensityUtil;
import com.torrato.aomeijia.ui.recommended.base.util.GridSpacingItemDecoration;
import com.torrato.payment.alipay.AliPay;
import com.torrato.payment.wxpay.WXPay;
import com.torrato.payment.wxpay.WXPayInfo;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;

public class RewardDialog {
    int curId;
    /**
     * Payment channel key shared by all dialogs; in pay only "alipay" routes to Alipay, and any
     * other value goes to WeChat Pay.
     */
    public static String curPayType = "wxpay";
    /**
     * Amount sent with the order, as a string; it is set by tapping a preset tile or through
     * setCurMoney, and is null until one of those happens.
     */
    public static String curMoney;
    int curType;


    /**
     * Sentinel "other amount" item, appended after each successful fetch; setCurMoney resets its
     * amount to 0.
     */
    static RewardAmountModel model;
    RecyclerView money_recyclerview;
    static RewardMoneyAdapter rewardMoneyAdapter;
    Dialog dialog;
    BaseActivity context;
    static TextView tv_pay_type;
    TextView tv_change_pay_type;
    TextView tv_confirm;

    /**
     * Needs a member key. With an empty key nothing is fetched and the login screen opens instead.
     * setCurPayType runs last, so each newly built dialog starts on WeChat Pay.
     */
    public RewardDialog(BaseActivity context, int id, int type) {
        this.context = context;
        this.curId = id;
        this.curType = type;
        getDatas();
        initDialog();
        setCurPayType("wxpay");

        // Registers a listener on a fresh OtherRewardMoneyActivity instance; for either flag it
        // only shows the chosen string as a long toast.
        new OtherRewardMoneyActivity().setOnChooseRewardListener(new OnChooseListener() {
            @Override
            public void choose(String str, int flag) {
                if (flag == OnChooseListener.OTHER_REWARD) {
                    ToastUtils.showLongToast(str);
                } else if (flag == OnChooseListener.PAY_TYPE) {
                    ToastUtils.showLongToast(str);
                }
            }
        });
    }

    /**
     * Loads preset amounts only when a member key exists; loading shows while the request runs,
     * and on failure the error message goes to hideLoading.
     */
    private void getDatas() {
        if (!TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            new RewardModel().sns_reward_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    context.showLoading();
                }

                @Override
                public void successful(Object data) {
                    context.hideLoading();
                    // The result is cast unchecked to a list of amount models; a null list leaves
                    // the grid empty.
                    ArrayList<RewardAmountModel> models = (ArrayList<RewardAmountModel>) data;
                    if (models != null) {

                        // Appends the sentinel tile with id 223 and amount 0, which bindData
                        // labels as other amount. For example, three presets from the server give
                        // four tiles, the last being the sentinel.
                        model = new RewardAmountModel();
                        model.reward_amount = 0;
                        model.reward_amount_id = 223;
                        models.add(model);

                        // The adapter and recycler view used here are the ones initDialog created.
                        rewardMoneyAdapter.addInfos(models);
                        money_recyclerview.setAdapter(rewardMoneyAdapter);
                    }
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    context.hideLoading(resultsModel.getErrorMsg());
                }
            });
        }
    }

    /**
     * Builds the view only on the first call and reuses it afterwards, then shows it; without a
     * member key it opens login and leaves dialog null.
     */
    private void initDialog() {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(context);
        }else {
            if (dialog == null) {
                dialog = ToolUtils.getDialog(context, Gravity.BOTTOM);
                View view = context.getLayoutInflater().inflate(R.layout.dialog_reward, null);

                money_recyclerview = (RecyclerView) view.findViewById(R.id.money_recyclerview);
                // Three-column grid; DensityUtil converts 10dp to pixels for both spacing
                // arguments of GridSpacingItemDecoration.
                money_recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
                money_recyclerview.addItemDecoration(new GridSpacingItemDecoration(3,
                        DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), true));

                rewardMoneyAdapter = new RewardMoneyAdapter();

                tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
                tv_change_pay_type = (TextView) view.findViewById(R.id.tv_change_pay_type);
                // Opens OtherRewardMoneyActivity in PAY mode to pick a payment channel, while this
                // dialog stays open.
                tv_change_pay_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择支付
                        OtherRewardMoneyActivity.into(context, OtherRewardMoneyActivity.PAY);
                    }
                });

                tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
                // Confirm submits whatever curMoney and curPayType hold at that moment.
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定
                        goConfirm();
                    }
                });
                dialog.setContentView(view);
            }
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Re-shows the built dialog; does nothing if initDialog never built one because there was no
     * member key.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Highlights one tile at a time by comparing each position with curPos, which starts at -1 so
     * that nothing is highlighted at first.
     */
    class RewardMoneyAdapter extends IViewDataRecyclerAdapter<RewardAmountModel, ItemRewardBinding> {
        int curPos = -1;

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_reward;
        }

        @Override
        protected void bindData(ItemRewardBinding itemRewardBinding, final RewardAmountModel  info, final int position) {
            // Only the entry with id 223 and amount 0 gets the other-amount label; any other entry
            // shows its amount after a yuan sign, so 5 becomes "¥ 5".
            if (info.reward_amount_id==223&&info.reward_amount==0){
                itemRewardBinding.tvMoney.setText("其他金额");
            }else {
                itemRewardBinding.tvMoney.setText("¥ "+info.reward_amount);
            }
            itemRewardBinding.setOn(position == curPos);
            itemRewardBinding.tvMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This test checks id 223 alone. It opens OtherRewardMoneyActivity in REWARD
                    // mode with the current id and type, and closes this dialog instead of
                    // submitting.
                    if (info.reward_amount_id==223){
                        //其他金额
                        OtherRewardMoneyActivity.into(context, OtherRewardMoneyActivity.REWARD,curId,curType);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }else {
                        //确定
                        curMoney =String.valueOf(info.reward_amount);
                        goConfirm();
                    }
                    // Refreshes the previous and the new position so the highlight moves; on the
                    // first tap lastPos is -1.
                    int lastPos = curPos;
                    curPos = position;
                    notifyItemChanged(lastPos);
                    notifyItemChanged(curPos);

                }
            });
        }
    }


    /**
     * Submits the reward order. On success it closes the dialog and treats the result as a
     * WXPayInfo whichever channel is chosen, then calls pay.
     */
    private void goConfirm() {
        new RewardModel().sns_reward_add(
                DatasStore.getCurMember().key,
                curId,
                curType,
                curMoney,
                curPayType,
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        context.showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        context.hideLoading();
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                        // The same WXPayInfo carries order_info and sign for Alipay as well as the
                        // fields used by WeChat Pay.
                        WXPayInfo wxPayInfo = (WXPayInfo) data;
                            pay(curPayType,wxPayInfo);

                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        context.hideLoading(resultsModel.getErrorMsg().toString());
                    }
                }
        );
    }


    private void pay(String type, WXPayInfo wxPayInfo) {
        // Anything other than "alipay", including "wxpay", uses WeChat Pay; AliPay builds its
        // client order string from order_info and sign.
        if (type.equals("alipay")) {
            AliPay.pay(context, null, AliPay.getOrderInfoForAliClient(wxPayInfo.order_info, wxPayInfo.sign));
        } else {
            WXPay.pay(context, wxPayInfo);
        }
    }


    /**
     * Static, so another screen can switch the channel without the dialog instance; an unknown
     * type is stored but leaves the label unchanged.
     */
    public static void setCurPayType(String type){
        curPayType = type;
        // the label only exists once the dialog has been built
        if (tv_pay_type == null) {
            return;
        }
        if (type.equals("wxpay")){
            tv_pay_type.setText("微信支付");
        }else if (type.equals("alipay")){
            tv_pay_type.setText("支付宝支付");
        }
    }

    /**
     * Stores a typed amount, sets the sentinel's amount back to 0 so it still reads other amount,
     * and redraws the grid. This relies on model and rewardMoneyAdapter having been set by a
     * loaded dialog.
     */
    public static void setCurMoney(String money){
        curMoney = money;
        model.reward_amount=0;
        rewardMoneyAdapter.notifyDataSetChanged();
    }
}
