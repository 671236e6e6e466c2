/*
 * Lets the user pay for an order with WeChat Pay or Alipay. The order comes in as an intent extra
 * placed by the static startActivity helper, and the screen closes at once if it is missing. On
 * start it loads the member's enabled payment methods and shows the row for each code it
 * recognizes. Tapping a row first asks the server to prepare the payment, through a WeChat unified
 * order or an Alipay signature. It then hands the result to the payment library, with
 * PayResultActivity as the result screen.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.LogUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.OrderModel;
import com.torrato.aomeijia.model.PayModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.wxapi.WXPayEntryActivity;
import com.torrato.paylibrary.payment.alipay.AliPay;
import com.torrato.paylibrary.payment.wxpay.WXPay;
import com.torrato.paylibrary.payment.wxpay.WXPayInfo;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class ChoicePaymentActivity extends BaseActivity implements View.OnClickListener {

    public static final String PAY_ALIPAY = "alipay";
    public static final String PAY_WXPAY = "wxpay";
    private static final String EXTRA_ORDERMODEL = "extra_ordermodel";
    private static final String EXTRA_ORDER_ISRIGHTNOW = "extra_order_isrightnow";
    /**
     * Static, so the WeChat amount stays readable outside this instance after the payment app
     * takes over; it is set only on the WeChat path.
     */
    public static double curPayAmount;
    @InjectView(id = R.id.wechatLl, click = true)
    private LinearLayout wechatLl;
    @InjectView(id = R.id.alipayLl, click = true)
    private LinearLayout alipayLl;
    private OrderModel mOrderMode;
    /**
     * Passed unchanged to both payment requests.
     */
    private boolean isRightNow;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_choicepayment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付方式");
        registerBack();
        // The extra keys are private, so only startActivity below supplies these values.
        mOrderMode = (OrderModel) getIntent().getSerializableExtra(EXTRA_ORDERMODEL);
        isRightNow = getIntent().getBooleanExtra(EXTRA_ORDER_ISRIGHTNOW, false);
        if (mOrderMode == null) {
            ToastUtil.showToast("未获取到订单信息, 请重试...");
            finish();
        } else {
            LogUtil.d("***", "mOrderMode_info: " + mOrderMode.toJson());
            MemberModel model = new MemberModel();
            model.payment_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading("正在获取支付列表...");
                }

                @Override
                public void successful(Object o) {
                    ArrayList<PayModel> pmList = (ArrayList<PayModel>) o;
                    // Only the "alipay" and "wxpay" codes change visibility; other codes are
                    // ignored.
                    for (int i = 0; i < pmList.size(); i++){
                        if (PAY_ALIPAY.equals(pmList.get(i).payment_code)){
                            alipayLl.setVisibility(View.VISIBLE);
                        }else if (PAY_WXPAY.equals(pmList.get(i).payment_code)){
                            wechatLl.setVisibility(View.VISIBLE);
                        }
                    }
                    hideLoading();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    ToastUtil.showToast("获取支付列表失败: " + resultsModel.getErrorMsg());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechatLl:
                // Recorded before the request, so it holds this order's amount whatever the
                // outcome.
                curPayAmount = mOrderMode.api_pay_amount;
                MemberModel model = new MemberModel();
                model.wxunifiedorder(DatasStore.getCurMember().key, isRightNow, getBody(), mOrderMode.pay_sn, mOrderMode.order_sn, mOrderMode.api_pay_amount, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在提交");
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        WXPayInfo payInfo = (WXPayInfo) o;
                        // The class name is stored in WXPayEntryActivity's static field before
                        // WXPay.pay is called, so the entry activity that receives the WeChat
                        // response can route to PayResultActivity.
                        WXPayEntryActivity.wxRechargeCallBack = PayResultActivity.class.getName();
                        WXPay.pay(ChoicePaymentActivity.this, payInfo);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                    }
                });
                break;
            case R.id.alipayLl:
                MemberModel model2 = new MemberModel();
                // The order string is built locally and signed by the server. The returned
                // order_info and sign are combined into the string the Alipay client accepts. The
                // goods name from getBody fills both text arguments.
                model2.create_sign(DatasStore.getCurMember().key, AliPay.getOrderInfoForOwnInterface(isRightNow, mOrderMode.pay_sn, mOrderMode.order_sn, getBody(), getBody(), mOrderMode.api_pay_amount), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在提交...");
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        PayModel payModel = (PayModel) o;
                        AliPay.pay(ChoicePaymentActivity.this, PayResultActivity.class, AliPay.getOrderInfoForAliClient(payModel.order_info, payModel.sign));
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                    }
                });
                break;
        }
    }


    /**
     * Uses the first goods name of the first store's cart list when present, otherwise the first
     * ordered goods, otherwise a fixed fallback text.
     */
    private String getBody() {
        if (mOrderMode.store_cart_list != null) {
            return mOrderMode.store_cart_list.get(0).cart_list.get(0).goods_name;
        } else if (mOrderMode.extend_order_goods != null) {
            return mOrderMode.extend_order_goods.get(0).goods_name;
        } else {
            return "蒙德兰礼物";
        }
    }

    /**
     * The only way this screen receives its order; the order model is attached as a serializable
     * extra.
     */
    public static void startActivity(Activity act, OrderModel om, boolean isRightNow) {
        Intent intent = new Intent(act, ChoicePaymentActivity.class);
        intent.putExtra(EXTRA_ORDERMODEL, om);
        intent.putExtra(EXTRA_ORDER_ISRIGHTNOW, isRightNow);
        act.startActivity(intent);
    }
}
