/*
 * Renders each of the buyer's orders as a list row, with action buttons chosen by a tab index that
 * is fixed at construction. Each row shows the store header, the total and a nested goods list
 * built by OrderCartListAdapter. Tapping an action button opens a confirmation dialog. Confirming
 * sends a MemberOrderModel request with the member key. The activity's loading UI is shown in
 * StartOp and hidden in successful or failed, and on success the row is dropped from mlist and the
 * list is redrawn. Payment goes to an outside listener, and evaluation starts GoodsEvaluation for
 * a result after recording the row in the static mEditPosition.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.ui.GoodsEvaluation;
import com.torrato.aomeijia.cartModule.ui.MyOrderDetailActivity;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberOrderModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

public class OrderAdapter extends ListViewAdapter<MemberOrderModel> {
    private Dialog mLoading;
    private BaseActivity mContext;
    /**
     * Tab index that decides the row buttons: 0 shows cancel and pay, 1 refund only, 2 refund and
     * confirm receipt, 3 changes nothing, 4 evaluate and delete.
     */
    private int mSelected;
    /**
     * Read once from the current member at construction, so DatasStore.getCurMember() must be
     * non-null then. Every request in this adapter sends this value.
     */
    private String key;
    //正在评价的订单列表项位置
    public static int mEditPosition = -1;

    private boolean progressShow;
    /**
     * Optional; pay taps in tab 0 do nothing while it is null.
     */
    private PayBtnClickedListener listener;

    public OrderAdapter(ArrayList<MemberOrderModel> mlist, BaseActivity mContext, int select) {
        super(mlist, mContext);
        this.mSelected = select;
        this.mContext = mContext;
        key = DatasStore.getCurMember().key;
    }

    /**
     * Only shows a toast; the position argument is not used.
     */
    private void requestGoodsSeller(int i) {
        ToastUtil.showToast("请求商品卖家信息，打开环信");
    }

    /**
     * 删除订单
     */
    private void onBuyerOrderDelete(final int pos, final Integer order_id) {
        // The negative button has a null listener, so Android just dismisses the dialog; only the
        // positive button sends the delete request.
        new AlertDialog.Builder(mContext).setTitle("删除订单").setMessage("确定要删除该订单？").setNegativeButton("取消", null)
                .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        MemberOrderModel orderModel = new MemberOrderModel();
                        // The callback runs in order: StartOp shows the loading UI, then either
                        // successful or failed hides it.
                        orderModel.member_deleteOP(key, order_id, new BaseModel.BaseModelIB() {

                            @Override
                            public void successful(Object result) {
                                mContext.hideLoading();
                                ToastUtil.showToast("删除订单成功");

                                //执行删除操作
                                mlist.remove(pos);
                                // Removes the row by the index captured when getView bound the
                                // button. Redrawing then rebinds every visible row with its new
                                // position.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                mContext.hideLoading();
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                            }

                            @Override
                            public void StartOp() {
                                mContext.showLoading();
                            }
                        });
                    }
                }).show();
    }

    /**
     * 取消订单
     */
    private void onBuyerOrderCanceled(final int pos, final int order_id) {
        // The dialog is built with create() and its buttons are set afterwards, so the negative
        // button dismisses it explicitly.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.setTitle("取消订单");
        mDialog.setMessage("确定要删除该订单吗？");
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same request pattern as delete, but through the cancel call.
                        new MemberOrderModel().order_cancel(key, order_id, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                mContext.showLoading();
                            }

                            @Override
                            public void successful(Object result) {
                                mContext.hideLoading();
                                // The success toast casts the result to String, so this request
                                // must deliver a String on success.
                                ToastUtil.showToast((String) result);

                                //执行删除操作
                                mlist.remove(pos);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                mContext.hideLoading();
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                            }
                        });
                    }
                });
        mDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                "取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    /**
     * 申请退款
     */
    private void onBuyerApplyRefund(final int pos, final Integer order_id) {
        // Refund confirmation; confirming sends add_refund_all for the whole order.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.setTitle("申请退款");
        mDialog.setMessage("确定要申请退款吗？");
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MemberOrderModel orderModel = new MemberOrderModel();
                        orderModel.add_refund_all(key, order_id, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                mContext.showLoading();
                            }

                            @Override
                            public void successful(Object result) {
                                mContext.hideLoading();
                                ToastUtil.showToast("提交退款申请成功，等待卖家处理。");

                                //执行删除操作
                                mlist.remove(pos);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                mContext.hideLoading();
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                            }
                        });
                    }
                });
        mDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                "取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    /**
     * 确认收货
     */
    private void onBuyerMakeSure(final int pos, final Integer order_id) {
        // Receipt confirmation; on success the order is removed from this tab like the other
        // actions.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.setTitle("确认收货");
        mDialog.setMessage("确定要确认收货吗？");
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        new MemberOrderModel().order_receiveWithKey(key, order_id, new BaseModel.BaseModelIB() {

                            @Override
                            public void successful(Object result) {
                                mContext.hideLoading();
                                ToastUtil.showToast("商品确认收货成功");

                                //执行删除操作
                                mlist.remove(pos);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                mContext.hideLoading();
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                            }

                            @Override
                            public void StartOp() {
                                mContext.showLoading();
                            }
                        });
                    }
                });
        mDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                "取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // The final locals let each click listener built below capture this row's order and id,
        // not the adapter's current state.
        final MemberOrderModel orderModel = mlist.get(position);
        final Integer order_id = orderModel.order_id;
        // The layout is inflated and views are looked up only for a new row. The holder is kept in
        // the view tag so a recycled row skips the findViewById calls.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.tht_item_myorder_list, null);

            mHolder.mStoreImg = (ImageView) convertView.findViewById(R.id.iv_store_icon);
            mHolder.mOrderStore = (LinearLayout) convertView.findViewById(R.id.ll_store);
            mHolder.mStoreTitle = (TextView) convertView.findViewById(R.id.tv_store_name);
            mHolder.mOrderStorePrice = (TextView) convertView.findViewById(R.id.tv_order_store_price);

            mHolder.mCancelOrder = (Button) convertView.findViewById(R.id.tv_cancel);
            mHolder.mPay = (Button) convertView.findViewById(R.id.btn_pay);

            mHolder.mDelete = (ImageButton) convertView.findViewById(R.id.ib_delete);

            mHolder.mOrderState = (TextView) convertView.findViewById(R.id.tv_order_state);
            mHolder.mContactSaler = (Button) convertView.findViewById(R.id.tv_contact_saler);

            mHolder.mStoreNum = (TextView) convertView.findViewById(R.id.tv_order_store_num);
            mHolder.mStorePrice = (TextView) convertView.findViewById(R.id.tv_order_store_price);
            mHolder.mCartList = (MyListView) convertView.findViewById(R.id.lv_order_store_list);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }


        // Only listeners and labels for the chosen tab are set. Text, price, image and nested list
        // are bound after the switch for every tab.
        switch (mSelected) {
            case 0:
                // Tab 0 keeps the layout's labels for cancel and pay, and hides delete.
                mHolder.mDelete.setVisibility(View.GONE);
                mHolder.mCancelOrder.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBuyerOrderCanceled(position, order_id);
                    }
                });
                mHolder.mPay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onPayBtnClicked(orderModel);
                    }
                });
                break;

            case 1:
                // The cancel button is reused as a refund button, with a refund icon on its left.
                mHolder.mCancelOrder.setText("退款");

                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_refund);
                // setCompoundDrawables draws nothing unless bounds are set. Here the bounds take
                // the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mHolder.mCancelOrder.setCompoundDrawables(drawable, null, null, null);

                mHolder.mPay.setVisibility(View.GONE);
                mHolder.mDelete.setVisibility(View.GONE);
                mHolder.mCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBuyerApplyRefund(position, order_id);
                    }
                });
                break;
            case 2:
                mHolder.mCancelOrder.setText("退款");
                Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.icon_refund);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                mHolder.mCancelOrder.setCompoundDrawables(drawable2, null, null, null);
                // The pay button is reused for confirming receipt.
                mHolder.mPay.setText("确认收货");
                mHolder.mDelete.setVisibility(View.GONE);

                mHolder.mCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBuyerApplyRefund(position, order_id);
                    }
                });
                mHolder.mPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBuyerMakeSure(position, order_id);
                    }
                });
                break;
            case 3:
                // Tab 3 leaves the buttons as inflated or last bound.
                break;
            case 4:
                // evaluation_state decides between the evaluate button and the state text; the
                // delete button is shown in both cases.
                mHolder.mCancelOrder.setVisibility(View.GONE);
                // evaluation_state 1 means the order was already evaluated. Both branches set
                // both visibilities, so a recycled row never keeps the previous order's evaluate
                // button or state text.
                if (orderModel.evaluation_state == 1) {
                    mHolder.mPay.setVisibility(View.GONE);
                    mHolder.mOrderState.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mOrderState.setVisibility(View.GONE);
                    mHolder.mPay.setVisibility(View.VISIBLE);
                    mHolder.mPay.setText("评价");
                    mHolder.mPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row index is stored before the evaluation screen starts, so it
                            // is already set when the result comes back.
                            OrderAdapter.mEditPosition = position;
                            Intent mIntent = new Intent(mContext, GoodsEvaluation.class);
                            // Only the first goods item is passed to the evaluation screen; get(0)
                            // throws if the order has no goods.
                            mIntent.putExtra("evaluationJson", orderModel.extend_order_goods.get(0).toJson());
                            // The activity's onActivityResult must check request code 456 to
                            // handle the evaluation result.
                            mContext.startActivityForResult(mIntent, 456);
                        }
                    });
                }
                mHolder.mDelete.setVisibility(View.VISIBLE);
                mHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBuyerOrderDelete(position, order_id);
                    }
                });
                break;
        }
        // Contact seller is wired in every tab.
        mHolder.mContactSaler.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestGoodsSeller(position);
            }
        });
        // A new BitmapUtils is made per bind; display loads store_avatar into the row image.
        BitmapUtils bu = new BitmapUtils(mContext);

        bu.display(mHolder.mStoreImg, orderModel.store_avatar);
        mHolder.mOrderState.setText(orderModel.state_desc);
        mHolder.mStoreTitle.setText(orderModel.store_name);
        // The amount is appended as it stands after the yuan sign, with no formatting.
        mHolder.mOrderStorePrice.setText("¥" + orderModel.api_pay_amount);
        // %d needs order_goods_num to be an integer type; 3 gives "共3件商品".
        mHolder.mStoreNum.setText(String.format("共%d件商品", orderModel.order_goods_num));
        // A new nested adapter is set on every bind, so a recycled row always shows this order's
        // goods.
        mHolder.mCartList.setAdapter(new OrderCartListAdapter(orderModel.extend_order_goods, mContext));

        //item的点击
        mHolder.mCartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //跳转订单详情
                Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                // The inner position parameter shadows the outer one and is not used. A tap on any
                // goods item opens the detail of the whole order, passed as JSON with "from" set
                // to "buyer".
                intent.putExtra("orderModelJson", orderModel.toJson());
                intent.putExtra("from", "buyer");
                mContext.startActivity(intent);
            }
        });
        //店铺点击事件
        mHolder.mOrderStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //跳转店铺页面
                ToastUtil.showToast("跳转店铺页面");
            }
        });

        return convertView;
    }


    /**
     * The pay listeners read this field at click time, so setting it after rows are bound still
     * takes effect.
     */
    public void setOnPayBtnClickedListener(PayBtnClickedListener listener) {
        this.listener = listener;
    }

    public interface PayBtnClickedListener {
        void onPayBtnClicked(MemberOrderModel model);
    }
}
