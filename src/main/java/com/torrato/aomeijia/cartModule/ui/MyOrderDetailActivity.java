/*
 * Shows one order's details from a MemberOrderModel serialized as JSON in the "orderModelJson"
 * extra. initData parses that extra and reads the "from" extra to label the contact view for a
 * buyer or a seller. InitWidget then fills the state, amounts, store, goods list, receiver and
 * order number from the parsed model. Without the JSON extra the model stays null and every view
 * keeps its layout content. Taps on goods rows and on the store only show toasts.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.OrderCartListAdapter;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.MemberOrderModel;

import org.droidparts.annotation.inject.InjectView;

public class MyOrderDetailActivity extends BaseActivity {

    private MemberOrderModel mOrderModel;

    @InjectView(id = R.id.iv_store_icon)
    private ImageView storeLogo;
    @InjectView(id = R.id.tv_store_name)
    private TextView storeName;

    @InjectView(id = R.id.tv_nickname)
    private TextView receiver;
    @InjectView(id = R.id.tv_phone)
    private TextView receiverPhone;
    @InjectView(id = R.id.tv_address)
    private TextView receiverAddr;


    @InjectView(id = R.id.lv_order_store_list)
    private MyListView storeList;
    @InjectView(id = R.id.tv_contact_saler)
    private TextView contact;

    @InjectView(id = R.id.tv_order_freight)
    private TextView orderFreight;
    @InjectView(id = R.id.tv_order_amount)
    private TextView orderAmount;
    @InjectView(id = R.id.tv_oder_state)
    private TextView orderState;

    @InjectView(id = R.id.tv_detail_order_sn)
    private TextView orderSn;
    @InjectView(id = R.id.tv_detail_finish_time)
    private TextView finishTime;
    @InjectView(id = R.id.ll_store)
    private LinearLayout store;

    private MyOrderDetailActivity mActivity;
    private boolean isSeller;
    private boolean progressShow;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.tht_myorder_detail_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        registerBack();
        setTitle("订单详情");
        initData();
        InitWidget();
    }

    private void initData() {
        String mModelStr = getIntent().getStringExtra("orderModelJson");
        String from = getIntent().getStringExtra("from");
        // "buyer" and "saler" each set the label and isSeller. Any other value, or no extra at
        // all, leaves the layout's text and isSeller false.
        if ("buyer".equals(from)) {
            contact.setText("联系卖家");
            isSeller = false;
        } else if ("saler".equals(from))

        {
            contact.setText("联系买家");
            isSeller = true;
        }
        if (mModelStr != null) {
            mOrderModel = (MemberOrderModel) new MemberOrderModel().fromJson(mModelStr);
        }
    }

    private void InitWidget() {
        if (mOrderModel != null) {
            orderState.setText(mOrderModel.state_desc);
            // An api_pay_amount of 0 makes the total fall back to order_amount, shown with two
            // decimals; for example, an order_amount of 88.5 is displayed as ¥88.50.
            if (mOrderModel.api_pay_amount == 0) {
                orderAmount.setText(String.format("订单金额（含运费）:  ¥%.2f", mOrderModel.order_amount));
            } else {
                orderAmount.setText(String.format("订单金额（含运费）:  ¥%.2f", mOrderModel.api_pay_amount));
            }
            orderFreight.setText(String.format("运费:  ¥%.2f", mOrderModel.shipping_fee));
            Glide.with(this).load(mOrderModel.store_avatar).into(storeLogo);
            storeName.setText(mOrderModel.store_name);
            storeList.setAdapter(new OrderCartListAdapter(mOrderModel.extend_order_goods, mActivity));
            storeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ToastUtil.showToast("跳转商品详情页");
                }
            });
            store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("跳转店铺");
                }
            });
            receiver.setText(mOrderModel.reciver_info.true_name);
            // Concatenating with an empty string passes text to setText, so a numeric phone value
            // is not taken as a resource id.
            receiverPhone.setText("" + mOrderModel.reciver_info.mob_phone);
            receiverAddr.setText(mOrderModel.reciver_info.address);
            orderSn.setText("订单号:" + mOrderModel.order_sn);
            finishTime.setText("成交时间:" + mOrderModel.add_time);
        }

    }

    /**
     * Only the contact view reacts, and only with a toast; every other view passed in is ignored.
     */
    public void onClick(View view) {
        if (view == contact) ToastUtil.showToast("联系卖家买家");
    }
}
