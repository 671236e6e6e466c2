/*
 * Shows the details of one order, fetched from the server by its id. startActivity puts the id in
 * the intent, and onCreate reads it back; a non-zero id makes getOrderDetail request the order
 * with the current member's key. The success callback stores the result in mOrderModel and calls
 * initData, which fills the views. The first goods item's is_virtual flag picks one of two
 * layouts: a shipping layout or an exchange layout. In the exchange layout, tapping the other-info
 * text posts an event, asks AppManager to finish the order list and gift shop screens, and closes
 * this one.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapterViewHolder;
import com.torrato.aomeijia.cartModule.widgets.OrderViewGroup;
import com.torrato.aomeijia.foundation.AppManager;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.StringUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.OrderModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.giftShop.GiftShopActivity;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;
import org.greenrobot.eventbus.EventBus;

public class NewOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * click = true sends taps to onClick, but only the virtual-order branch of initData gives this
     * view its castle hint text.
     */
    @InjectView(id = R.id.otherInfoTv, click = true)
    private TextView otherInfoTv;
    @InjectView(id = R.id.orderNumTv)
    private TextView orderNumTv;
    @InjectView(id = R.id.orderStateTv)
    private TextView orderStateTv;
    @InjectView(id = R.id.addressTv)
    private TextView addressTv;
    @InjectView(id = R.id.logNumTv)
    private TextView logNumTv;
    @InjectView(id = R.id.logTv)
    private TextView logTv;
    @InjectView(id = R.id.deliveryTimeTv)
    private TextView deliveryTimeTv;
    @InjectView(id = R.id.receivingTimeTv)
    private TextView receivingTimeTv;
    @InjectView(id = R.id.receiverTv)
    private TextView receiverTv;
    @InjectView(id = R.id.phoneTv)
    private TextView phoneTv;
    @InjectView(id = R.id.totalTv)
    private TextView totalTv;
    @InjectView(id = R.id.freightTv)
    private TextView freightTv;
    @InjectView(id = R.id.paidAmountTv)
    private TextView paidAmountTv;
    @InjectView(id = R.id.createTimeTv)
    private TextView createTimeTv;
    @InjectView(id = R.id.payTimeTv)
    private TextView payTimeTv;
    @InjectView(id = R.id.listView)
    private MyListView listView;
    @InjectView(id = R.id.addresslineView)
    private View addresslineView;
    @InjectView(id = R.id.receiverInfoLl)
    private LinearLayout receiverInfoLl;
    @InjectView(id = R.id.logLl)
    private LinearLayout logLl;
    @InjectView(id = R.id.gameLl)
    private LinearLayout gameLl;

    @InjectView(id = R.id.expiryDateTv)
    private TextView expiryDateTv;

    @InjectView(id = R.id.exchangeTimeTv)
    private TextView exchangeTimeTv;

    /**
     * Stays null until the detail request succeeds; initData runs only after the success callback
     * has checked it is non-null with at least one goods item.
     */
    private OrderModel mOrderModel;
    /**
     * The same key is written by startActivity and read in onCreate.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * 0 doubles as "no order", because getIntExtra returns the default 0 when the extra is absent.
     */
    private int order_id;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_neworderdetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        order_id = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        // A missing or zero id finishes the screen without sending any request.
        if (order_id == 0) {
            ToastUtil.showToast("未获取到订单信息, 请重试...");
            finish();
        } else {
            registerBack();
            setTitle("订单详情");

            getOrderDetail();
        }
    }

    /**
     * The request carries the current member's key and order_id; StartOp shows the spinner, and
     * successful or failed both hide it.
     */
    private void getOrderDetail() {
        MemberModel memberModel = new MemberModel();
        memberModel.member_order_info(DatasStore.getCurMember().key, order_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在获取订单信息...");
            }

            @Override
            public void successful(Object obj) {
                mOrderModel = (OrderModel) obj;
                // initData reads extend_order_goods.get(0), so an empty list is stopped here. The
                // toast is shown, but the screen stays open with unfilled views.
                if (mOrderModel == null || mOrderModel.extend_order_goods.size() <= 0) {
                    ToastUtil.showToast("未获取到订单信息, 请重试...");
                } else {
                    initData();
                }
                // The spinner is hidden only after initData has filled the views.
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // On failure the screen stays open with its layout defaults and only the server's
                // error message is shown.
                ToastUtil.showToast("获取失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    private void initData() {
        // The first goods item decides the layout for the whole order. With is_virtual 0 the
        // address, carrier and shipping times are filled. Any other value hides those sections and
        // shows gameLl and the exchange time instead.
        if (mOrderModel.extend_order_goods.get(0).is_virtual == 0) {
            addressTv.setText(mOrderModel.reciver_info.reciver_info.area + mOrderModel.reciver_info.reciver_info.address);
            // An empty carrier name or tracking number shows "无" instead of a blank after the
            // label.
            logTv.setText("物流公司: " + (true == TextUtils.isEmpty(mOrderModel.reciver_info.reciver_info.e_name) ? "无" : mOrderModel.reciver_info.reciver_info.e_name));
            logNumTv.setText("快递单号: " + (true == TextUtils.isEmpty(mOrderModel.shipping_code) ? "无" : mOrderModel.shipping_code));
            // shipping_time and finnshed_time both go through StringUtil.formatTime with the same
            // date-time pattern.
            deliveryTimeTv.setText("发货时间: " + StringUtil.formatTime("yyyy-MM-dd HH:mm:ss", mOrderModel.shipping_time));
            receivingTimeTv.setText("收货时间: " + StringUtil.formatTime("yyyy-MM-dd HH:mm:ss", mOrderModel.finnshed_time));
            receiverTv.setText("收货人: " + mOrderModel.reciver_info.reciver_name);
            phoneTv.setText("电话: " + mOrderModel.reciver_info.reciver_info.mob_phone);


        } else {
            addresslineView.setVisibility(View.GONE);
            receiverInfoLl.setVisibility(View.GONE);
            logLl.setVisibility(View.GONE);
            deliveryTimeTv.setVisibility(View.GONE);
            receivingTimeTv.setVisibility(View.GONE);

            // gameLl and exchangeTimeTv are each made visible twice in this branch; the second
            // calls change nothing.
            gameLl.setVisibility(View.VISIBLE);
            exchangeTimeTv.setVisibility(View.VISIBLE);

            gameLl.setVisibility(View.VISIBLE);
            expiryDateTv.setVisibility(View.GONE);

            otherInfoTv.setText("其他信息: 点击城堡查看已兑换礼品");
            exchangeTimeTv.setVisibility(View.VISIBLE);
            // For virtual orders, finnshed_time is labelled as the exchange time rather than the
            // receiving time.
            exchangeTimeTv.setText("兑换时间: " + StringUtil.formatTime("yyyy-MM-dd HH:mm:ss", mOrderModel.finnshed_time));
        }

        orderNumTv.setText("订单编号: " + mOrderModel.order_sn);


        // The state code maps as 0 cancelled, 10 unpaid, 20 paid, 30 shipped, 40 received; any
        // other value leaves the layout's default text.
        switch (mOrderModel.order_state) {
            case 0:
                orderStateTv.setText("已取消");
                break;
            case 10:
                orderStateTv.setText("未付款");
                break;
            case 20:
                orderStateTv.setText("已支付");
                break;
            case 30:
                orderStateTv.setText("已发货");
                break;
            case 40:
                orderStateTv.setText("已收货");
                break;
        }

        // Each goods item becomes one row of the inner list, filled by convert.
        listView.setAdapter(new CommonListAdapter<GoodsModel>(this, R.layout.item_myorder_innerlistview, mOrderModel.extend_order_goods) {
            @Override
            public void convert(CommonListAdapterViewHolder holder, GoodsModel item, int position) {
                // Images get GlideRoundTransform's rounded corners, and DiskCacheStrategy.ALL
                // keeps them in Glide's disk cache.
                Glide.with(NewOrderDetailActivity.this).load(item.goods_image_url).transform(new GlideRoundTransform(NewOrderDetailActivity.this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getImageView(R.id.photoIv));
                holder.setText(R.id.nameTv, item.goods_name);

                // StringUtil.imageText builds the price from the gold amount, the cash price and
                // the gold icon drawable.
                holder.setText(R.id.unitPriceTv, StringUtil.imageText(NewOrderDetailActivity.this, item.goods_gold, item.goods_price, R.drawable.gift_shop_gold));
                holder.setText(R.id.numTv, String.format("x%d", item.goods_num));

                // Only spec_value_name is collected, not the spec name; the list goes to
                // OrderViewGroup in "TEVMODE".
                ArrayList<String> datas = new ArrayList<>();
                for (int i = 0; i < item.goods_spec.size(); i ++) {
                    datas.add(item.goods_spec.get(i).spec_value_name);
                }
                OrderViewGroup specGp = (OrderViewGroup) holder.findViewById(R.id.specGp);
                specGp.addItemViews(datas, "TEVMODE");
            }
        });

        // The total combines order_gold with order_amount, and the paid amount combines gd_amount
        // with pd_amount, each with the gold icon.
        totalTv.setText(StringUtil.imageText(this, mOrderModel.order_gold, mOrderModel.order_amount, R.drawable.gift_shop_gold));
        // Freight is shown with two decimals; for example 5.0 becomes "¥5.00".
        freightTv.setText(String.format("¥%.2f", mOrderModel.shipping_fee));
        paidAmountTv.setText(StringUtil.imageText(this, mOrderModel.gd_amount, mOrderModel.pd_amount, R.drawable.gift_shop_gold));
        // add_time is shown as it arrives and does not go through formatTime like the other times.
        createTimeTv.setText("创建时间: " + mOrderModel.add_time);
        payTimeTv.setText("付款时间: " + StringUtil.formatTime("yyyy-MM-dd HH:mm:ss", mOrderModel.payment_time));
    }

    /**
     * This is the entry point callers use; an order_id of 0 makes the new screen close at once.
     */
    public static void startActivity(Activity act, int order_id) {
        Intent it = new Intent(act, NewOrderDetailActivity.class);
        it.putExtra(EXTRA_ORDER_ID, order_id);
        act.startActivity(it);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.otherInfoTv:
                // The event is posted before the activities are closed;
                // MainActivity.ExchangeToCastle is sent on the default EventBus.
                EventBus.getDefault().post(new MainActivity.ExchangeToCastle());
                AppManager.getAppManager().finishActivity(MyOrderListActivity.class);
                AppManager.getAppManager().finishActivity(GiftShopActivity.class);
                finish();
                break;
        }
    }
}
