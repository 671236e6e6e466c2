/*
 * Binds refund records into the order-list row layout, showing refund status, application time and
 * refund amount in place of order details. The status text, its colour and whether the delete
 * button works are chosen from seller_state and refund_state. Only a finished refund, where
 * seller_state is 2 and refund_state is 3, gets a live delete button. That button asks for
 * confirmation, calls the member order delete request with the member key, and on success drops
 * the row from mlist and refreshes. The loading indicator is shown in StartOp and hidden in both
 * the success and failure callbacks.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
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
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberOrderModel;
import com.torrato.aomeijia.model.RefundModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

public class MyRefundAdapter extends ListViewAdapter<RefundModel> {
    private BaseActivity mContext;// 上下文对象
    private String key;
    private boolean progressShow;

    public MyRefundAdapter(ArrayList<RefundModel> mlist, BaseActivity content) {
        super(mlist, content);
        this.mContext = content;
        // The member key is read once when the adapter is built and reused for every delete
        // request.
        key = DatasStore.getCurMember().key;
    }

    private void requestGoodsSeller(int position) {
        ToastUtil.showToast("请求商品卖家信息, 跳转环信");
    }

    /**
     * The delete request runs only when the positive button is pressed. On success it removes the
     * entry at the position captured when the row was bound, so mlist must still have the same
     * order when the response arrives.
     */
    private void onBuyerOrderDelete(final int position, final Integer order_id) {
        new AlertDialog.Builder(mContext).setTitle("删除订单").setMessage("确定要删除该订单？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new MemberOrderModel().member_deleteOP(key, order_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object o) {
                        mContext.hideLoading();
                        ToastUtil.showToast("删除订单成功");
                        mlist.remove(position);
                        MyRefundAdapter.this.notifyDataSetChanged();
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RefundModel refundModel = mlist.get(position);
        // Kept final so the delete listener created below can send this row's order id.
        final Integer order_id = refundModel.order_id;
        ViewHolder mHolder;

        // A row is inflated and its views looked up only once. Recycled rows get their holder back
        // from the view tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.tht_item_myorder_list, null);
            mHolder.mStoreImg = (ImageView) convertView.findViewById(R.id.iv_store_icon);
            mHolder.mOrderStore = (LinearLayout) convertView.findViewById(R.id.ll_store);
            mHolder.mStoreTitle = (TextView) convertView.findViewById(R.id.tv_store_name);
            mHolder.mOrderStorePrice = (TextView) convertView.findViewById(R.id.tv_order_store_price);
            mHolder.mCancelOrder = (Button) convertView.findViewById(R.id.tv_cancel);
            mHolder.mOrderState = (TextView) convertView.findViewById(R.id.tv_order_state);
            mHolder.mPay = (Button) convertView.findViewById(R.id.btn_pay);
            mHolder.mDelete = (ImageButton) convertView.findViewById(R.id.ib_delete);
            mHolder.mContactSaler = (Button) convertView.findViewById(R.id.tv_contact_saler);
            mHolder.mStoreNum = (TextView) convertView.findViewById(R.id.tv_order_store_num);
            mHolder.mStorePrice = (TextView) convertView.findViewById(R.id.tv_order_store_price);
            mHolder.mtxt = (TextView) convertView.findViewById(R.id.txt);
            mHolder.mCartList = (MyListView) convertView.findViewById(R.id.lv_order_store_list);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Status is chosen in this order: seller_state 3 is rejected; seller_state 2 with
        // refund_state 3 is refund success; seller_state 2 otherwise is agreed but still
        // refunding; anything else is still being processed. For example, seller_state 2 with
        // refund_state 1 shows blue "卖家已同意，退款中" and a grey dustbin. Every branch sets both the
        // icon and the listener because rows are recycled. Without that, a reused row could keep
        // the delete action of an earlier refund-success row.
        if (refundModel.seller_state == 3) {
            mHolder.mOrderState.setText("卖家已拒绝");
            mHolder.mOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.my_red));
            mHolder.mDelete.setImageResource(R.drawable.icon_grey_dustbin);
            mHolder.mDelete.setOnClickListener(null);
        } else if (refundModel.seller_state == 2) {
            if (refundModel.refund_state == 3) { // 退款成功
                mHolder.mOrderState.setText("退款成功");
                mHolder.mOrderState.setTextColor(mContext.getResources().getColor(R.color.my_green));
                mHolder.mDelete.setImageResource(R.drawable.icon_red_dustbin);
                mHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBuyerOrderDelete(position, order_id);
                    }
                });
            } else {
                mHolder.mOrderState.setText("卖家已同意，退款中");
                mHolder.mOrderState.setTextColor(Color.BLUE);
                mHolder.mDelete.setImageResource(R.drawable.icon_grey_dustbin);
                mHolder.mDelete.setOnClickListener(null);
            }
        } else {
            mHolder.mOrderState.setText("卖家处理中");
            mHolder.mOrderState.setTextColor(Color.BLACK);
            mHolder.mDelete.setImageResource(R.drawable.icon_grey_dustbin);
            mHolder.mDelete.setOnClickListener(null);
        }

        // Clears any icons around the status text so only the plain status shows.
        mHolder.mOrderState.setCompoundDrawables(null, null, null, null);

        // Refund rows never offer payment, so the pay button is always hidden.
        mHolder.mPay.setVisibility(View.GONE);

        mHolder.mContactSaler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGoodsSeller(position);
            }
        });

        // A new goods adapter is built on each bind so the nested list shows this refund's goods.
        mHolder.mCartList.setAdapter(new OrderCartListAdapter(refundModel.extend_order_goods, mContext));
        mHolder.mCartList.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 列表商品具体信息点击
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        mHolder.mOrderStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("跳转店铺页面");
            }
        });

        // The cancel button is hidden and the dustbin shown on every row; only the branches above
        // decide whether the dustbin responds.
        mHolder.mCancelOrder.setVisibility(View.GONE);
        mHolder.mDelete.setVisibility(View.VISIBLE);
        // Shows the first 11 characters of add_time, for a stamp shaped "YYYY-MM-DD hh:mm:ss" that
        // is "YYYY-MM-DD ". A shorter add_time makes substring throw
        // StringIndexOutOfBoundsException.
        mHolder.mStoreNum.setText("申请时间:    " + refundModel.add_time.substring(0, 11));
        mHolder.mtxt.setText("退款金额:");
        // BitmapUtils loads the store avatar from store_avatar into the icon view.
        BitmapUtils bu = new BitmapUtils(mContext);
        bu.display(mHolder.mStoreImg, refundModel.store_avatar);
        mHolder.mStoreTitle.setText(refundModel.store_name);
        // The price field, relabelled "退款金额:" above, shows the refund amount after a yuan sign.
        mHolder.mOrderStorePrice.setText("¥" + refundModel.refund_amount);
        return convertView;
    }

}
