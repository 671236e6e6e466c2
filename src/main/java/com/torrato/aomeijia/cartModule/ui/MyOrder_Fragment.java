/*
 * Shows a paged, pull-to-refresh list of the current member's orders, filtered by an integer state
 * read from the fragment arguments. onCreate reads that state, and onActivityCreated builds the
 * adapter and list before requesting the first page. The shared callback bib either replaces or
 * extends orderList and then advances curPager. Each row shows an action panel chosen by the
 * order's state. The delete, cancel and confirm-receipt actions reset curPager to 1 and reload, so
 * the whole list is rebuilt from the first page.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapterViewHolder;
import com.torrato.aomeijia.cartModule.adapter.OrderListInnerAdapter;
import com.torrato.aomeijia.foundation.common.utils.StringUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.MemberOrderModel;
import com.torrato.aomeijia.model.OrderModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class MyOrder_Fragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Bundle key for the order-state filter. Callers must store an int under it: onCreate reads it
     * with getInt, which yields 0 if the key is absent, and getArguments() must not be null.
     */
    public static final String ARGUMENTS_STATE = "arguments_state";

    @InjectView(id = R.id.listView)
    private PullToRefreshListView listView;

    /**
     * State filter sent unchanged with every order_list request; it is set once in onCreate.
     */
    private int ORDER_STATE;
    private ArrayList<OrderModel> orderList = new ArrayList<>();
    /**
     * One-based number of the next page to request. It advances only after a successful load and
     * is reset to 1 whenever the list must be replaced rather than extended.
     */
    private int curPager = 1;
    /**
     * Wraps orderList itself, so changes to that list become visible after notifyDataSetChanged.
     */
    private CommonListAdapter<OrderModel> adapter;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_myorder);
    }

    public MyOrder_Fragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ORDER_STATE = getArguments().getInt(ARGUMENTS_STATE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before getOrderList, because the load callback uses adapter and
        // listView.
        initView();
        getOrderList();
    }

    private void initView() {
        // convert binds one OrderModel to a row and wires that row's buttons to this order's
        // order_id.
        adapter = new CommonListAdapter<OrderModel>(mActivity, R.layout.item_myorder_all_listview, orderList) {
            @Override
            public void convert(CommonListAdapterViewHolder holder, final OrderModel orderModel, int position) {
                holder.setText(R.id.orderNum, "订单编号: " + orderModel.order_sn);

                MyListView goodsListView = (MyListView) holder.findViewById(R.id.goodsListView);
                // A new inner adapter is created on every bind to list the order's goods.
                goodsListView.setAdapter(new OrderListInnerAdapter(mActivity, orderModel.extend_order_goods));

                holder.setText(R.id.goodsNumTv, orderModel.order_goods_num + "件礼品");
                holder.setText(R.id.totalPriceTv, StringUtil.imageText(mActivity, orderModel.gd_amount, orderModel.order_amount, R.drawable.gift_shop_gold));

                // All four action panels are hidden first, so the switch leaves exactly one
                // visible. An order_state not listed below leaves none visible and does not set
                // orderStateTv.
                holder.findViewById(R.id.allLl).setVisibility(View.GONE);
                holder.findViewById(R.id.receiveLl).setVisibility(View.GONE);
                holder.findViewById(R.id.sendLl).setVisibility(View.GONE);
                holder.findViewById(R.id.payLl).setVisibility(View.GONE);
                // Example: order_state 20 shows only sendLl, whose detail button opens the order;
                // order_state 30 shows receiveLl with both a detail button and a confirm-receipt
                // button.
                switch (orderModel.order_state) {
                    // States 0 and 40 share the allLl panel, with a detail button and a delete
                    // button.
                    case 0:
                        holder.setText(R.id.orderStateTv, "已取消");

                        holder.findViewById(R.id.allLl).setVisibility(View.VISIBLE);

                        holder.findViewById(R.id.detailBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jump2OrderDetail(orderModel.order_id);
                            }
                        });

                        holder.findViewById(R.id.deleteBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteOrder(orderModel.order_id);
                            }
                        });
                        break;
                    // Unpaid state: the payLl panel offers cancel, or hands the whole OrderModel
                    // to the payment screen.
                    case 10:
                        holder.setText(R.id.orderStateTv, "未付款");

                        holder.findViewById(R.id.payLl).setVisibility(View.VISIBLE);

                        holder.findViewById(R.id.payCancelBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder(orderModel.order_id);
                            }
                        });
                        holder.findViewById(R.id.payBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoicePaymentActivity.startActivity(mActivity, orderModel, false);
                            }
                        });
                        break;
                    case 20:
                        holder.setText(R.id.orderStateTv, "待发货");

                        holder.findViewById(R.id.sendLl).setVisibility(View.VISIBLE);

                        holder.findViewById(R.id.sendDetailBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jump2OrderDetail(orderModel.order_id);
                            }
                        });
                        break;
                    case 30:
                        holder.setText(R.id.orderStateTv, "待收货");

                        holder.findViewById(R.id.receiveLl).setVisibility(View.VISIBLE);

                        holder.findViewById(R.id.receiveDetailBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jump2OrderDetail(orderModel.order_id);
                            }
                        });
                        holder.findViewById(R.id.receiveEnterBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                enterReceive(orderModel.order_id);
                            }
                        });
                        break;
                    case 40:
                        holder.setText(R.id.orderStateTv, "交易完成");

                        holder.findViewById(R.id.allLl).setVisibility(View.VISIBLE);

                        holder.findViewById(R.id.detailBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jump2OrderDetail(orderModel.order_id);
                            }
                        });

                        holder.findViewById(R.id.deleteBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteOrder(orderModel.order_id);
                            }
                        });
                        break;
                }
            }
        };

        // Shown by the list whenever the adapter has no rows, for example before the first load
        // finishes or when a page-1 load returns nothing.
        View noting = getLayoutInflater().inflate(R.layout.bg_orderlist_noting, null);
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh through the listener set on the next line.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setEmptyView(noting);
        listView.setAdapter(adapter);
    }

    private void getOrderList() {
        // Requests page curPager for ORDER_STATE using the current member's key. The result
        // arrives through bib, and this method does not change curPager itself.
        new MemberModel().order_list(DatasStore.getCurMember().key, ORDER_STATE, curPager, bib);
    }

    /**
     * Single callback shared by every list load, whether triggered on first start, by a pull
     * gesture, or after an order action.
     */
    BaseModel.BaseModelIB bib = new BaseModel.BaseModelIB() {
        @Override
        public void StartOp() {
            showLoading("正在获取订单信息...");
        }

        @Override
        public void successful(Object o) {
            // Page 1 replaces the list and later pages append to it. Example: after pages 1 and 2
            // have loaded, curPager is 3. A pull-down sets it to 1, the result replaces orderList,
            // and curPager becomes 2.
            if (1 == curPager) {
                orderList.clear();
                // Unchecked cast: the result object is assumed to be an ArrayList of OrderModel.
                orderList.addAll((ArrayList<OrderModel>) o);
            } else {
                orderList.addAll((ArrayList<OrderModel>) o);
            }

            adapter.notifyDataSetChanged();

            // Advanced only on success, so a page that failed to load is requested again on the
            // next pull-up.
            curPager++;
            hideLoading();
            // Stops the pull-to-refresh indicator. The failure branch does the same, so the
            // gesture ends either way.
            listView.onRefreshComplete();
        }

        @Override
        public void failed(ResultsModel resultsModel) {
            hideLoading();
            listView.onRefreshComplete();
            // curPager is left unchanged on failure, and the existing rows stay on screen.
            ToastUtil.showToast("获取订单失败: " + resultsModel.getErrorMsg());
        }
    };

    private void jump2OrderDetail(int order_id) {
        NewOrderDetailActivity.startActivity(mActivity, order_id);
    }

    private void deleteOrder(int order_id) {
        // On success, the list is reloaded from page 1 so the deleted order disappears and page
        // numbering starts over.
        new MemberOrderModel().member_deleteOP(DatasStore.getCurMember().key, order_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在删除订单");
            }

            @Override
            public void successful(Object o) {
                curPager = 1;
                getOrderList();
                hideLoading();
                ToastUtil.showToast("订单已删除");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("删除失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    private void cancelOrder(int order_id) {
        // On success, the list is reloaded from page 1 so the order reappears with its new state,
        // or drops out if the current filter excludes it.
        new MemberOrderModel().order_cancel(DatasStore.getCurMember().key, order_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在提交...");
            }

            @Override
            public void successful(Object o) {
                curPager = 1;
                getOrderList();
                hideLoading();
                ToastUtil.showToast("订单已取消");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("订单取消失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    private void enterReceive(int order_id) {
        // Reached only from the confirm button shown for order_state 30. On success, the list is
        // reloaded from page 1 to reflect the changed state.
        new MemberOrderModel().order_receiveWithKey(DatasStore.getCurMember().key, order_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在提交...");
            }

            @Override
            public void successful(Object o) {
                curPager = 1;
                getOrderList();
                hideLoading();
                ToastUtil.showToast("确认收货");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("确认收货失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 1 makes bib replace the list instead of appending to it.
        curPager = 1;
        getOrderList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one loaded; bib appends the results to the end of
        // orderList.
        getOrderList();
    }
}
