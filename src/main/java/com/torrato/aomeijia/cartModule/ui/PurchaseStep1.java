/*
 * Runs the order confirmation screen: it loads a pre-order for the goods passed in, fetches
 * freight for an address, and lets the user deduct an entered balance and a jifenET count, pick an
 * address and pick a payment method before submitting. onCreate reads the intent extras and the
 * current member, sets up views and listeners, then calls requestOrderInfo. Its success fills
 * preOrderModel and chains into getFreight, which rebuilds orderSum and refreshes the total. An
 * address chosen with request 9 re-runs getFreight, and a payment chosen with CHOOSE_PAYMENT fills
 * paymentModel. postOrder validates the inputs and fills curorOrderModel before SubmitOrder.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.PreOrderListViewAdapter;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.AddressModel;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CartModel;
import com.torrato.aomeijia.model.FreightModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.MemberOrderModel;
import com.torrato.aomeijia.model.MemberPayModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.StoreModel;
import com.torrato.aomeijia.system.DatasStore;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class PurchaseStep1 extends BaseActivity {
    /**
     * Request code for PaymentActivity; it is distinct from the literal 9 used for address
     * selection, so onActivityResult can tell the two results apart.
     */
    private static final int CHOOSE_PAYMENT = 651;
    @InjectView(id = R.id.addressLiner)
    private RelativeLayout addressLiner;
    private AddressModel curMemberAddressModel;
    private MemberModel curmMemberModel;
    private String cart_id;
    /**
     * Pre-order returned by requestOrderInfo. It supplies freight_hash and store_cart_list to
     * later getFreight calls and the goods names after submission, so those paths expect it to be
     * loaded already.
     */
    private MemberOrderModel preOrderModel;
    /**
     * Created once in InintDatas and filled field by field on each postOrder, so a retried submit
     * overwrites the earlier values.
     */
    private MemberOrderModel curorOrderModel;
    /**
     * Taken from the "ifCart" extra, with -1 when the extra is absent; postOrder sends ifcart true
     * only when this is exactly 1.
     */
    private int ifCart;
    @InjectView(id = R.id.tv_order_number)
    private TextView tv_order_number;
    @InjectView(id = R.id.kyyeTV)
    private TextView kyyeTV;

    @InjectView(id = R.id.et_use_balance)
    private EditText mBalance;

    @InjectView(id = R.id.tv_explain_price)
    private TextView tv_explain;
    @InjectView(id = R.id.payPWDET)
    private EditText payPWDET;
    @InjectView(id = R.id.jifenET)
    private EditText jifenET;
    @InjectView(id = R.id.ll_psw)
    private LinearLayout mPayPsw;

    @InjectView(id = R.id.leftBtn2)
    private ImageButton leftBtn2;
    @InjectView(id = R.id.rightBtn2)
    private ImageButton rightBtn2;
    @InjectView(id = R.id.ll_pay_help)
    private LinearLayout ll_pay_help;
    @InjectView(id = R.id.yuerLayout)
    private LinearLayout yuerLayout;
    @InjectView(id = R.id.tv_nickname)
    private TextView tv_nickname;
    @InjectView(id = R.id.tv_phone)
    private TextView tv_phone;
    @InjectView(id = R.id.btn_submit)
    private Button btn_submit;
    @InjectView(id = R.id.textView1)
    private TextView textView1;
    @InjectView(id = R.id.tv_need_to_pay)
    private TextView tv_need_to_pay;
    @InjectView(id = R.id.TextView01)
    private TextView TextView01;

    @InjectView(id = R.id.LinearLayout01)
    private LinearLayout LinearLayout01;
    @InjectView(id = R.id.lv_order_list)
    private MyListView oderList;
    private DecimalFormat df;
    /**
     * Goods totals plus freight from the latest getFreight success. It stays 0 until then, so
     * calcuTotalPrice shows ¥0.00 before freight arrives.
     */
    double orderSum;
    /**
     * Stays null until PaymentActivity returns a choice; checkParas refuses to submit while it is
     * null.
     */
    private MemberPayModel paymentModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.tht_tab_b_home_purchase_step1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("确认订单");
        // InintDatas must run first because initWidget reads curmMemberModel and DoMainAffair
        // needs cart_id and ifCart.
        InintDatas();
        initWidget();
        initEvent();
        DoMainAffair();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // This branch checks only that data is non-null, not resultCode.
            case 9:// 取得地址信息
                if (data != null) {
                    String amjson = data.getExtras().getString("addressJson");
                    AddressModel addressModel = (AddressModel) new AddressModel().fromJson(amjson);
                    setCurMemberAddressModel(addressModel);
                    // Freight depends on the destination, so a new address re-runs getFreight with
                    // the pre-order's hash and store list; this requires requestOrderInfo to have
                    // succeeded.
                    getFreight(DatasStore.getCurMember().key, preOrderModel.freight_hash, addressModel.city_id, addressModel.area_id, preOrderModel.store_cart_list);
                }
                break;
            case CHOOSE_PAYMENT:
                if (data != null && resultCode == RESULT_OK) {
                    // The payment JSON comes from PaymentActivity's "pay" extra; only its
                    // payment_name is shown, and the whole model is kept for checkParas.
                    paymentModel = (MemberPayModel) new MemberPayModel().fromJson(data.getStringExtra("pay"));
                    TextView01.setText(paymentModel.payment_name);
                }
                break;
            default:
                break;
        }
    }

    private void InintDatas() {
        Intent intent = getIntent();
        // The "goodsJson" extra is kept as an opaque string and passed unchanged to purchase and
        // SubmitOrder.
        cart_id = intent.getStringExtra("goodsJson");
        ifCart = intent.getIntExtra("ifCart", -1);
        // This setter looks the two text views up by id if they are still null, then shows the raw
        // balance and points; initWidget later rewrites kyyeTV with a prefix or hides its layout.
        setCurmMemberModel(DatasStore.getCurMember());
        curorOrderModel = new MemberOrderModel();
    }

    private void initWidget() {
        initkyyeTV();
        initll_pay_help();
    }

    private void initkyyeTV() {
        if (curmMemberModel != null) {
            // A balance of zero or less hides the whole balance row. With a null member the views
            // keep whatever setCurmMemberModel wrote.
            if (curmMemberModel.available_predeposit > 0) {
                kyyeTV.setText("可用余额：" + String.valueOf(curmMemberModel.available_predeposit));
            } else {
                yuerLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initll_pay_help() {
        if (curmMemberModel != null) {
            if (curmMemberModel.member_points > 0) {
                tv_order_number.setText(String.valueOf(curmMemberModel.member_points));
            } else {
                ll_pay_help.setVisibility(View.GONE);
            }
        }
    }

    private void initEvent() {
        leftBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decrement floors at 0: with "0" the check fails and 0 is written back, and
                // non-numeric text also parses to 0.
                if (getJiFen() - 1 >= 0) {
                    jifenET.setText("" + (getJiFen() - 1));
                } else {
                    jifenET.setText("0");
                }

            }
        });
        rightBtn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The increment stops at member_points: with 5 points and a field showing 5, the
                // value 6 is refused with a toast.
                if (getJiFen() + 1 <= curmMemberModel.member_points) {
                    jifenET.setText("" + (getJiFen() + 1));
                } else {
                    ToastUtil.showToast("积分不足!");
                }

            }
        });
        addressLiner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                jump2ChooseAddress();// 跳转到地址选择页面
            }
        });
        LinearLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2ChoosePayment();
            }
        });
        mBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calcuTotalPrice();
                // Any edit shows the password row, even one that clears the field; postOrder asks
                // for the password only when the parsed balance is above 0.
                mPayPsw.setVisibility(View.VISIBLE);
            }
        });
        jifenET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over the limit, the total is not recalculated, so the shown price keeps its last
                // value; checkParas rejects the same case at submit time.
                if (getJiFen() > curmMemberModel.member_points) {
                    // 积分不足
                    ToastUtil.showToast("积分不足！");
                } else {
                    calcuTotalPrice();
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 提交订单
                postOrder();
            }
        });
    }

    private void DoMainAffair() {
        // 取得订单页面需要的信息
        requestOrderInfo(DatasStore.getCurMember().key);
    }

    private void postOrder() {
        // A positive balance marks pd_pay with the parsed amount and returns early if no password
        // is typed, before any address check runs.
        if (getPreFee() > 0) {
            curorOrderModel.pd_pay = true;
            curorOrderModel.pd_amount = getPreFee();
            if (TextUtils.isEmpty(payPWDET.getText().toString())) {
                ToastUtil.showToast("请输入支付密码");
                return;
            }
        } else {
            curorOrderModel.pd_pay = false;
            curorOrderModel.pd_amount = 0d;
        }
        if (getJiFen() > 0) {
            curorOrderModel.points_pay = true;
            curorOrderModel.points_amount = getJiFen();
        } else {
            curorOrderModel.points_pay = false;
            curorOrderModel.points_amount = 0;
        }
        curorOrderModel.ifcart = ifCart == 1;
        if (curMemberAddressModel == null) {
            ToastUtil.showToast("请选择地址");
        } else {
            curorOrderModel.address_id = curMemberAddressModel.address_id;
            String cart_idString = cart_id;
            // The password travels to SubmitOrder inside the member model, so it is copied there
            // only when the balance is used.
            if (getPreFee() > 0) {
                curmMemberModel.member_paypwd = payPWDET.getText().toString();
            }
            if (checkParas()) {
                // getSum already has the points deducted. With a sum of 99.00 and 150 points, 0.99
                // < 150, so the order is refused; sums of 10 or less skip this rule.
                if (getSum() > 10 && (getSum() * 0.01 < getJiFen())) {
                    ToastUtil.showToast("抱歉，积分每次只能支付总金额的百分之一");
                } else {
                    postOrderWith(this.curmMemberModel, this.curorOrderModel, curMemberAddressModel.city_id, cart_idString);
                }
            }
        }
    }

    private void requestOrderInfo(String key) {
        MemberOrderModel orderModel = new MemberOrderModel();
        orderModel.purchase(key, cart_id, ifCart, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object object) {
                hideLoading();

                preOrderModel = (MemberOrderModel) object;
                int num = 0;
                // Adds up store_goods_sum over all stores for the item count label; for example,
                // stores with 2 and 3 items show 5.
                for (StoreModel model : preOrderModel.store_cart_list) {
                    num += model.store_goods_sum;
                }
                tv_explain.setText(String.format("共%d件含运费", num));
                ArrayList<StoreModel> list = preOrderModel.store_cart_list;
                // The first freight request uses the pre-order's default address.
                // setCurMemberAddressModel then dereferences address_info, which must be non-null.
                getFreight(key, preOrderModel.freight_hash, preOrderModel.address_info.city_id, preOrderModel.address_info.area_id, list);
                setCurMemberAddressModel(preOrderModel.address_info);

            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                ToastUtil.showToast("获取订单信息失败：" + rm.getErrorMsg());
            }

            @Override
            public void StartOp() {
                showLoading("正在加载...");
            }
        });
    }

    /**
     * storeModels is final because the callback uses it to build the adapter and to pair each
     * store with its freight entry.
     */
    protected void getFreight(String key, String freight_hash, int city_id, int area_id, final ArrayList<StoreModel> storeModels) {
        FreightModel freightModel = new FreightModel();
        freightModel.getFreight(key, freight_hash, city_id, area_id, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object object) {
                hideLoading();
                FreightModel model = (FreightModel) object;
                // freight_list is read by index alongside storeModels, so entry i must belong to
                // store i and be at least as long.
                final ArrayList<StoreModel> freightList = model.freight_list;
                PreOrderListViewAdapter adapter = new PreOrderListViewAdapter(storeModels, PurchaseStep1.this, freightList);
                oderList.setAdapter(adapter);

                // 运费随地址变化，总额重新计算
                orderSum = 0;
                for (int i = 0; i < storeModels.size(); i++) {
                    // orderSum is reset before the loop so that repeated address changes do not
                    // accumulate. For example, stores of 100 with freight "8.00" and 50 with
                    // freight "0" give 158.0; store_freight is parsed text, so a malformed value
                    // throws.
                    orderSum = orderSum + storeModels.get(i).store_goods_total + Double.parseDouble(freightList.get(i).store_freight);
                }
                calcuTotalPrice();
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                ToastUtil.showToast("获取运费信息失败:" + rm.getErrorMsg());
            }

            @Override
            public void StartOp() {
                showLoading("正在获取运费...");
            }
        });
    }

    /**
     * 提交订单
     */
    private void postOrderWith(MemberModel member, MemberOrderModel order, int city_id, String cart_id) {
        MemberOrderModel memberOrderModel = new MemberOrderModel();
        memberOrderModel.SubmitOrder(member, order, city_id, cart_id, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object object) {
                hideLoading();
                MemberOrderModel mom = (MemberOrderModel) object;//提交成功
                StringBuilder nameString = new StringBuilder();
                // Joins every goods name across all stores' cart_list with "、", giving for example
                // A、B、C; the names come from preOrderModel, not from the submit response.
                for (StoreModel model : preOrderModel.store_cart_list) {
                    for (CartModel cartModel : model.cart_list) {
                        if (nameString.length() == 0) {
                            nameString.append(cartModel.goods_name);
                        } else {
                            nameString.append("、" + cartModel.goods_name);
                        }
                    }
                }
                mom.goods_name = nameString.toString();
                jump2PaymentWith(mom);
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                ToastUtil.showToast(rm.getErrorMsg());
            }

            @Override
            public void StartOp() {
                showLoading("提交订单...");
            }
        });
    }

    /**
     * 使用余额购买
     */
    protected void payByBanlance(MemberOrderModel mom) {
        // Shows a success toast, opens MyOrderActivity and finishes this screen, so Back does not
        // return to the confirmed order.
        ToastUtil.showToast("支付成功！");
        Intent intent = new Intent(this, MyOrderActivity.class);
        startActivity(intent);
        finish();
    }

    private void jump2ChooseAddress() {
        Intent mIntent = new Intent(this, MyAddressActivity.class);
        mIntent.putExtra("requestCode", 9);
        startActivityForResult(mIntent, 9);
    }

    private void jump2ChoosePayment() {
        Intent intent = new Intent(this, PaymentActivity.class);
        startActivityForResult(intent, CHOOSE_PAYMENT);
    }

    private void jump2PaymentWith(MemberOrderModel mom) {
        ToastUtil.showToast("发起支付");
    }

    /**
     * The checks run in order and only the first failure shows a toast; the null-address case is
     * already caught in postOrder before this is called.
     */
    private Boolean checkParas() {
        if (curMemberAddressModel == null) {
            ToastUtil.showToast("请选择收货地址");
            return false;
        } else if (this.getJiFen() > curmMemberModel.member_points) {
            ToastUtil.showToast("积分不足！");
            return false;
        } else if (curMemberAddressModel.address_id <= 0) {
            ToastUtil.showToast("请选择有效收货地址");
            return false;
        } else if (paymentModel == null) {
            ToastUtil.showToast("请选择支付方式");
            return false;
        }

        return true;
    }

    // 计算并绑定总价前端
    private void calcuTotalPrice() {
        double totalFee = getSum();
        tv_need_to_pay.setText(String.format("¥%.2f", totalFee));
    }

    private double getSum() {
        // Points count at 1/100 of a currency unit. With orderSum 120.50, a balance of 20 and 150
        // points, 120.50 - 20 - 1.50 = 99.00; any negative result is clamped to 0.
        double totalFee = orderSum - getPreFee() - getJiFen() / 100.0;
        if (totalFee < 0) {
            totalFee = 0;
        }
        return totalFee;
    }

    private Double getPreFee() {
        Double yuer = 0.00d;
        try {
            // Empty or non-numeric text throws, and the exception is swallowed, so the method
            // returns 0.0.
            yuer = Double.parseDouble(mBalance.getText().toString().trim());
        } catch (Exception e) {

        }
        return yuer;
    }

    private int getJiFen() {
        int jifen = 0;
        try {
            // Integer.parseInt rejects decimals such as "1.5", so these also fall back to 0, as
            // empty text does.
            jifen = Integer.parseInt(jifenET.getText().toString().trim());
        } catch (Exception e) {

        }
        return jifen;
    }

    public void setCurMemberAddressModel(
            AddressModel curMemberAddressModel) {
        this.curMemberAddressModel = curMemberAddressModel;
        // All four views are refreshed from the model, with area_info and address concatenated
        // with no separator; a null model would throw here.
        tv_nickname.setText(curMemberAddressModel.true_name);
        tv_phone.setText(curMemberAddressModel.mob_phone);
        textView1.setText(curMemberAddressModel.area_info + curMemberAddressModel.address);
    }

    public void setCurmMemberModel(MemberModel curmMemberModel) {
        this.curmMemberModel = curmMemberModel;
        // onCreate calls this from InintDatas, so the fields are looked up directly if injection
        // has not filled them yet.
        if (kyyeTV == null)
            kyyeTV = (TextView) findViewById(R.id.kyyeTV);
        if (tv_order_number == null)
            tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        kyyeTV.setText(String.valueOf(curmMemberModel.available_predeposit));// 余额
        tv_order_number.setText(String.valueOf(curmMemberModel.member_points));// 积分
    }
}
