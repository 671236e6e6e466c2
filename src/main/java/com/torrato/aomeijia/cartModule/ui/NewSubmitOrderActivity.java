/*
 * Checkout screen for an OrderModel passed in the intent. It shows the first store's goods,
 * freight and total, the receiver address and the invoice choice, and submits the order with
 * buy_step2. Address and invoice are picked in other screens started with REQUEST_ADDRESS and
 * REQUEST_INVOICE. onActivityResult writes the picks back into mOrderModel, which is the object
 * buy_step2 sends. After a successful submit, a zero api_pay_amount leads to PayResultActivity;
 * any other amount leads to ChoicePaymentActivity with the returned order.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapterViewHolder;
import com.torrato.aomeijia.cartModule.widgets.GoodsViewGroup;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.StringUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.AddressModel;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CartModel;
import com.torrato.aomeijia.model.InvoiceModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.OrderModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.giftShop.GiftDetailsActivity;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class NewSubmitOrderActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.goodsLv)
    private MyListView goodsLv;
    @InjectView(id = R.id.postageTv)
    private TextView postageTv;
    @InjectView(id = R.id.totalTv)
    private TextView totalTv;
    @InjectView(id = R.id.phoneTv)
    private TextView phoneTv;
    @InjectView(id = R.id.receiverTv)
    private TextView receiverTv;
    @InjectView(id = R.id.addressTv)
    private TextView addressTv;
    @InjectView(id = R.id.invoiceTv)
    private TextView invoiceTv;
    @InjectView(id = R.id.invoiceInfoLl, click = true)
    private LinearLayout invoiceInfoLl;
    @InjectView(id = R.id.addressInfoRl, click = true)
    private RelativeLayout addressInfoRl;
    @InjectView(id = R.id.submitBtn, click = true)
    private Button submitBtn;

    /**
     * Replaced by the first store's cart_list in initListView. The item click handler indexes it
     * by position, so it must stay the same list the adapter shows.
     */
    private ArrayList<CartModel> cartList = new ArrayList<>();

    private static final String EXTRA_ORDERMODEL = "extra_ordermodel";

    /**
     * These request codes let onActivityResult tell the address result apart from the invoice
     * result.
     */
    public static final int REQUEST_ADDRESS = 100;
    public static final int REQUEST_INVOICE = 101;

    /**
     * This object is changed in place by the address and invoice picks and sent whole on submit.
     */
    private OrderModel mOrderModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_newsubmitorder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("结算订单");

        // Null when the extra is missing, and then the screen closes before any view is filled.
        mOrderModel = (OrderModel) getIntent().getSerializableExtra(EXTRA_ORDERMODEL);
        if (mOrderModel == null) {
            ToastUtil.showToast("未获取到商品信息, 请重试...");
            finish();
        } else {
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ADDRESS:
                // The picked address replaces address_info as a whole and the address rows are
                // redrawn.
                if (RESULT_OK == resultCode) {
                    AddressModel am = (AddressModel) data.getSerializableExtra("extra_address");
                    mOrderModel.address_info = am;
                    initAddressInfo();
                } else {
                    ToastUtil.showToast("未获取到地址信息");
                }
                break;

            case REQUEST_INVOICE:
                // Only inv_id is copied into inv_info; the title is used for display alone. An
                // empty title shows "个人发票" (personal invoice).
                if (RESULT_OK == resultCode) {
                    InvoiceModel im = (InvoiceModel) data.getSerializableExtra("extra_invoice");
                    mOrderModel.inv_info.inv_id = im.inv_id;
                    if (TextUtils.isEmpty(im.inv_title)) {
                        invoiceTv.setText("个人发票");
                    } else {
                        invoiceTv.setText(im.inv_title);
                    }
                } else {
                    ToastUtil.showToast("未获取到发票信息");
                }
                break;
        }

    }

    private void initData() {
        // The nested emptiness checks keep get(0) from throwing. The address row is hidden only
        // when the first store's first cart item is virtual, and initAddressInfo still fills its
        // fields.
        if (!mOrderModel.store_cart_list.isEmpty()) {
            if (!mOrderModel.store_cart_list.get(0).cart_list.isEmpty()) {
                if (1 == mOrderModel.store_cart_list.get(0).cart_list.get(0).is_virtual) {
                    addressInfoRl.setVisibility(View.GONE);
                }
            }
        }

        initAddressInfo();
        initListView();
    }

    private void initListView() {
        // Only store_cart_list.get(0) is displayed; any other stores in the list are not shown. An
        // empty list leaves the goods, freight and total unfilled.
        if (mOrderModel.store_cart_list.size() > 0) {
            // For example, a freight of 8.5 shows as "¥ 8.50".
            postageTv.setText(String.format("¥ %.2f", mOrderModel.store_cart_list.get(0).freight));
            totalTv.setText(StringUtil.imageText(mContext, mOrderModel.store_cart_list.get(0).store_goods_gold, mOrderModel.store_cart_list.get(0).store_goods_total, R.drawable.gift_shop_gold));
            cartList = mOrderModel.store_cart_list.get(0).cart_list;

            goodsLv.setAdapter(new CommonListAdapter<CartModel>(this, R.layout.item_submitorder_listview, cartList) {
                @Override
                public void convert(CommonListAdapterViewHolder holder, CartModel item, int position) {
                    Glide.with((Context) mContext).load(item.goods_image_url).into(holder.getImageView(R.id.imageIv));
                    holder.setText(R.id.nameTv, item.goods_name);

                    GoodsViewGroup specGp = (GoodsViewGroup) holder.findViewById(R.id.specGp);
                    // Removing earlier chips before adding new ones keeps a reused row view from
                    // showing the specs of a previous item.
                    specGp.removeAllViews();
                    if (item.spec_name != null) {
                        ArrayList<String> datas = new ArrayList<>();
                        for (int i = 0; i < item.spec_name.size(); i++) {

                            // Each chip reads "name value", joining spec_name and spec_value_name
                            // with one space.
                            datas.add(item.spec_name.get(i).spec_name + " " + item.spec_name.get(i).spec_value_name);
                        }
                        specGp.addItemViews(datas, "TEVMODE");
                    }

                    holder.setText(R.id.moneyTv, StringUtil.imageText(context, item.goods_gold, item.goods_price, R.drawable.gift_shop_gold));
                    // Appending "" turns the integer quantity into text for setText.
                    holder.setText(R.id.numTv, item.goods_num + "");
                }
            });

            goodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes cartList, which is the list the adapter shows, so the
                    // tapped row opens the details of its own goods_id.
                    GiftDetailsActivity.jumpActivity(mContext, cartList.get(position).goods_id);
                }
            });
        }
    }

    /**
     * The receiver name and phone are always set. An empty area_info or address shows the prompt
     * to set an address instead of joining the two.
     */
    private void initAddressInfo() {
        receiverTv.setText(mOrderModel.address_info.true_name);
        phoneTv.setText(mOrderModel.address_info.mob_phone);

        if (true == TextUtils.isEmpty(mOrderModel.address_info.area_info) || true == TextUtils.isEmpty(mOrderModel.address_info.address)) {
            addressTv.setText("点击设置收货地址");
        } else {
            addressTv.setText(mOrderModel.address_info.area_info + mOrderModel.address_info.address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressInfoRl:
                MyAddressActivity.startActivity(this, REQUEST_ADDRESS);
                break;
            case R.id.invoiceInfoLl:
                Intent it = new Intent(this, InvoiceInfoActivity.class);
                startActivityForResult(it, REQUEST_INVOICE);
                break;

            case R.id.submitBtn:
                MemberModel memberModel = new MemberModel();
                // buy_step2 is sent the current member's key and the whole mOrderModel, including
                // any address and invoice picked on this screen.
                memberModel.buy_step2(DatasStore.getCurMember().key, mOrderModel, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在提交订单...");
                    }

                    @Override
                    public void successful(Object obj) {
                        hideLoading();
                        OrderModel orderModel = (OrderModel) obj;
                        //api_pay_amount 兑换时为0.0
                        if (0 == orderModel.api_pay_amount){
                            ToastUtil.showToast("兑换成功");
                            // The flag 1 makes PayResultActivity show its success layout.
                            PayResultActivity.startActivity(NewSubmitOrderActivity.this, 1);
                            finish();
                        } else {
                            // The goods from this screen are copied onto the returned order for
                            // the payment screen. store_cart_list is preferred, and
                            // extend_order_goods is used only when store_cart_list is null.
                            if (mOrderModel.store_cart_list != null){
                                orderModel.store_cart_list = mOrderModel.store_cart_list;
                            } else if (mOrderModel.extend_order_goods != null) {
                                orderModel.extend_order_goods = mOrderModel.extend_order_goods;
                            }
                            ChoicePaymentActivity.startActivity(NewSubmitOrderActivity.this, orderModel, true);
                            finish();
                        }
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast("提交订单失败: " + resultsModel.getErrorMsg());
                    }
                });
                break;
        }
    }

    /**
     * The order travels as a serializable extra under EXTRA_ORDERMODEL, which onCreate reads back.
     */
    public static void startActivity(Activity act, OrderModel orderModel) {
        Intent it = new Intent(act, NewSubmitOrderActivity.class);
        it.putExtra(EXTRA_ORDERMODEL, orderModel);
        act.startActivity(it);
    }
}
