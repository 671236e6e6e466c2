/*
 * Shows the signed-in member's orders in one refreshable list, which a radio group switches
 * between the unpaid, paid, shipped, received and refund views. Every load goes through
 * DoMainAffair. It sends state 50 to the refund request and the other state codes to the order
 * request, and both are keyed by the current member. A first-page request clears all the lists and
 * then replaces the list for that state with the response. It also builds a new adapter on that
 * list and attaches the refresh, load-more and click listeners again. Later pages are appended to
 * the same list and advance curpageMark, the next page that load-more will request.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.MyRefundAdapter;
import com.torrato.aomeijia.cartModule.adapter.OrderAdapter;
import com.torrato.aomeijia.cartModule.widgets.CustomListView;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberOrderModel;
import com.torrato.aomeijia.model.MemberPayModel;
import com.torrato.aomeijia.model.RefundModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class MyOrderActivity extends BaseActivity {

    @InjectView(id = R.id.rg_order)
    private RadioGroup mOrderRadioGroup;

    /**
     * 需要动态展示的列表
     */
    @InjectView(id = R.id.lv_my_order_list)
    private com.torrato.aomeijia.cartModule.widgets.CustomListView mOrderListView;

    /**
     * 加载的指示
     */
    @InjectView(id = R.id.indicator_loading)
    private RelativeLayout mIndicator;
    private ImageButton mBack;
    /**
     * 订单列表的adapter
     */
    private OrderAdapter mOrderAdapter;
    /**
     * 退款的adapter
     */
    private MyRefundAdapter mRefundAdapter;
    /**
     * 订单列表的page
     */
    private int curpageMark = 2;
    /**
     * 未付款的订单
     */
    private ArrayList<MemberOrderModel> mUnpaidOrderList;
    /**
     * 已付款的订单
     */
    private ArrayList<MemberOrderModel> mPaidOrderList;
    /**
     * 已发货的订单
     */
    private ArrayList<MemberOrderModel> mDirected;
    /**
     * 已收货的订单
     */
    private ArrayList<MemberOrderModel> mReceived;
    /**
     * Refund rows for state 50. The refund adapter reads this list, and a first refund page
     * replaces it with the response object.
     */
    private ArrayList<RefundModel> mRefundOrderModels;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.tht_my_order_activity);
    }

    /**
     * initData must run before the first load, because that load's StartOp clears the lists and
     * notifies both adapters that initData creates; the unpaid tab's first page is requested last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("我的订单");
        initData();
        initWidget();
        initEvent();
        //加载待付款订单
        DoMainAffair(10, 1);
    }

    private void initData() {
        paySuccess = getIntent().getBooleanExtra("paySuccess", false);
        mUnpaidOrderList = new ArrayList<>();
        mPaidOrderList = new ArrayList<>();
        mDirected = new ArrayList<>();
        mReceived = new ArrayList<>();
        mRefundOrderModels = new ArrayList<>();
        /** 订单列表的第一次展示 */
        mOrderAdapter = new OrderAdapter(mUnpaidOrderList, this, 0);
        //退款订单
        mRefundAdapter = new MyRefundAdapter(mRefundOrderModels,this);
    }

    /**
     * The evaluation branch relies on OrderAdapter.mEditPosition, a static index that is set
     * outside this class for the received row being evaluated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //评价完成后刷新已收货列表
        if (requestCode == 456 &&
                resultCode == 789) {
            // The row is flagged as evaluated and redrawn through a new adapter of type 4, the
            // type the received list uses. The static index is then reset to -1.
            mReceived.get(OrderAdapter.mEditPosition).evaluation_state = 1;
            mOrderAdapter = new OrderAdapter(mReceived, this, 4);
            mOrderListView.setAdapter(mOrderAdapter);
            //置回默认值
            OrderAdapter.mEditPosition = -1;
        }
        //付款返回
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            String payJson = data.getStringExtra("pay");
            MemberPayModel model = (MemberPayModel) new MemberPayModel().fromJson(payJson);
            // Request 111 is a payment return. The goods names of payModel, the order whose pay
            // button was tapped last, are joined with '、', so goods A and B give "A、B".
            StringBuilder sb = new StringBuilder();
            for (GoodsModel goodsModel : payModel.extend_order_goods) {
                if (sb.length() == 0) {
                    sb.append(goodsModel.goods_name);
                } else {
                    sb.append("、" + goodsModel.goods_name);
                }
            }
            payModel.goods_name = sb.toString();
            ToastUtil.showToast("发起支付");
        }
    }

    /**加载listview*/
    private void initWidget() {
        // Both gestures are enabled here, but their handlers are attached only after a first page
        // arrives.
        mOrderListView.setCanRefresh(true);
        mOrderListView.setCanLoadMore(true);
    }

    /**事件设置*/
    private void initEvent() {
        mOrderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchOrderList(checkedId);
            }
        });
    }

    /**
     * Each tab requests page 1 of its state code and resets curpageMark to 2, so the next
     * load-more asks for the second page; an unknown id does nothing.
     */
    private void switchOrderList(int checkedId) {
        switch (checkedId) {
            //待付款
            case R.id.radio0:
                DoMainAffair(10, 1);
                curpageMark = 2;
                break;
            //已付款
            case R.id.radio1:
                DoMainAffair(20, 1);
                curpageMark = 2;
                break;
            //已发货
            case R.id.radio2:
                DoMainAffair(30, 1);
                curpageMark = 2;
                break;
            //已收货
            case R.id.radio3:
                DoMainAffair(40, 1);
                curpageMark = 2;
                break;
            //退款
            case R.id.radio4:
                DoMainAffair(50, 1);
                curpageMark = 2;
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多监听
     */
    private void setLoadMoreListener(final int order_state) {
        // The listener captures order_state but reads curpageMark only when it fires, so it always
        // asks for the next page of the tab that installed it.
        mOrderListView.setOnLoadListener(new com.torrato.aomeijia.cartModule.widgets.CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DoMainAffair(order_state, curpageMark);
            }
        });
    }

    /**
     * 下拉刷新监听
     */
    private void setRefreshListener(final int order_state) {
        // A refresh always reloads page 1 of the captured state; its StartOp then clears every
        // list first.
        mOrderListView.setOnRefreshListener(new com.torrato.aomeijia.cartModule.widgets.CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DoMainAffair(order_state, 1);
            }
        });
    }

    /**
     * 上拉加载更多
     */
    private void onLoadingMore(ArrayList<MemberOrderModel> mOrderList, ArrayList<MemberOrderModel> mList) {
        // An empty page only shows a toast and leaves curpageMark unchanged, so the next load-more
        // asks for the same page again.
        if (mOrderList.size() > 0) {
            // mList is the object the current adapter was built on, so appending to it and
            // notifying shows the new rows without a new adapter.
            mList.addAll(mOrderList);
            //数据通知改变
            mOrderAdapter.notifyDataSetChanged();
            //表示需要加载下一页
            curpageMark++;
        } else {
            ToastUtil.showToast("没有数据了");
        }
    }

    /**
     * ListView点击
     */
    private void onOrderListClicked(final ArrayList<MemberOrderModel> mList, final String stateName) {
        // The captured list is the same object the adapter shows, and later pages are added to it
        // in place, so clicks on appended rows still find their order.
        mOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jump2OrderDetailActivity(mList, stateName, position);
            }
        });
    }

    /**
     * 切换模块的时候和刷新的时候需要清空所有的数据
     */
    private void onSwitchOrRefresh() {
        // Lists are cleared in place because the adapters hold these same objects. Notifying each
        // adapter empties the visible rows before the new request returns.
        mUnpaidOrderList.clear();
        mPaidOrderList.clear();
        mDirected.clear();
        mReceived.clear();
        mOrderAdapter.notifyDataSetChanged();
        mRefundOrderModels.clear();
        mRefundAdapter.notifyDataSetChanged();
    }

    /**
     * Code 50 is the refund view and any other code is an order state. For example,
     * DoMainAffair(30, 1) loads the first page of shipped orders.
     */
    private void DoMainAffair(int order_state, int curpage) {
        if (order_state == 50) { //如果是退款
            getRefundOrder(DatasStore.getCurMember().key, order_state, curpage);
        } else {
            getOrderList(DatasStore.getCurMember().key, order_state, curpage);
        }
    }

    private void getOrderList(String key, final int order_state, final int curpage) {
        MemberOrderModel memberOrderModel = new MemberOrderModel();
        memberOrderModel.order_listWithKey(key, order_state, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object response) {
                // The loading indicator is hidden on every success, whatever the page.
                onOrderListLoaded();
                ArrayList<MemberOrderModel> mOrderList = (ArrayList<MemberOrderModel>) response;
                // Each state has its own list field; page 1 replaces that field with the response,
                // and later pages are appended to it.
                switch (order_state) {
                    /** 待付款 */
                    case 10:
                        //分页的第二页以及以后
                        if (curpage > 1) {
                            //让上啦加载完成
                            onLoadMoreDid();
                            //将获取到的数据反馈给adapter
                            onLoadingMore(mOrderList, mUnpaidOrderList);
                        } else {
                            //让下拉刷新完成
                            onLPullRefreshed();
                            //如果是第一页
                            mUnpaidOrderList = mOrderList;
                            /** 订单列表的第一次展示 */
                            mOrderAdapter = new OrderAdapter(mUnpaidOrderList, MyOrderActivity.this, 0);
                            // Only the unpaid list gets a pay handler. It stores the tapped order
                            // in payModel, which the payment branch of onActivityResult reads.
                            mOrderAdapter.setOnPayBtnClickedListener(new OrderAdapter.PayBtnClickedListener() {
                                @Override
                                public void onPayBtnClicked(MemberOrderModel memberOrderModel) {
                                    payModel = memberOrderModel;
                                    ToastUtil.showToast("跳转支付方式页面");
                                }
                            });
                            // Listeners are set again on every first page so that refresh,
                            // load-more and clicks act on this state and on this list object.
                            mOrderListView.setAdapter(mOrderAdapter);
                            //加载更多监听
                            setLoadMoreListener(order_state);
                            //下拉刷新监听（关键参数有整型的order_state）
                            setRefreshListener(order_state);
                            //itemClicked(关键参数有集合mUnpaidOrderList以及String类型的stateName)
                            onOrderListClicked(mUnpaidOrderList, "待付款");
                        }
                        break;
                    /** 已付款 */
                    case 20:
                        //分页的第二页以及以后
                        if (curpage > 1) {
                            //让上啦加载完成
                            onLoadMoreDid();
                            //将获取到的数据反馈给adapter
                            onLoadingMore(mOrderList, mPaidOrderList);
                        } else {
                            //让下拉刷新完成
                            onLPullRefreshed();
                            //如果是第一页
                            mPaidOrderList = mOrderList;
                            /** 订单列表的第一次展示 */
                            mOrderAdapter = new OrderAdapter(mPaidOrderList, MyOrderActivity.this, 1);
                            mOrderListView.setAdapter(mOrderAdapter);
                            //加载更多监听
                            setLoadMoreListener(order_state);
                            //下拉刷新监听（关键参数有整型的order_state）
                            setRefreshListener(order_state);
                            //itemClicked(关键参数有集合mPaidOrderList以及String类型的stateName)
                            onOrderListClicked(mPaidOrderList, "已付款");
                        }
                        break;
                    /** 已发货 */
                    case 30:
                        //分页的第二页以及以后
                        if (curpage > 1) {
                            //让上啦加载完成
                            onLoadMoreDid();
                            //将获取到的数据反馈给adapter
                            onLoadingMore(mOrderList, mDirected);
                        } else {
                            //让下拉刷新完成
                            onLPullRefreshed();
                            //如果是第一页
                            mDirected = mOrderList;
                            /** 订单列表的第一次展示 */
                            mOrderAdapter = new OrderAdapter(mDirected, MyOrderActivity.this, 2);
                            mOrderListView.setAdapter(mOrderAdapter);
                            //加载更多监听
                            setLoadMoreListener(order_state);
                            //下拉刷新监听
                            setRefreshListener(order_state);
                            //itemClicked(关键参数有集合mDirected以及String类型的stateName)
                            onOrderListClicked(mDirected, "已发货");
                        }
                        break;
                    /** 已收货 */
                    case 40:
                        //分页的第二页以及以后
                        if (curpage > 1) {
                            //让上啦加载完成
                            onLoadMoreDid();
                            //将获取到的数据反馈给adapter
                            onLoadingMore(mOrderList, mReceived);
                        } else {
                            //让下拉刷新完成
                            onLPullRefreshed();
                            //如果是第一页
                            mReceived = mOrderList;
                            /** 订单列表的第一次展示 */
                            mOrderAdapter = new OrderAdapter(mReceived, MyOrderActivity.this, 4);
                            // The adapter type 4 here matches the adapter rebuilt after an
                            // evaluation in onActivityResult.
                            mOrderListView.setAdapter(mOrderAdapter);
                            //加载更多监听
                            setLoadMoreListener(order_state);
                            //下拉刷新监听
                            setRefreshListener(order_state);
                            //itemClicked(关键参数有集合mReceived以及String类型的stateName)
                            onOrderListClicked(mReceived, "已收货");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure both the refresh and the load-more states are ended, because the
                // failed request could have been either one.
                onOrderListLoaded();
                //订单列表的上拉刷新完成
                onLoadMoreDid();
                //订单列表的下拉刷新完成
                onLPullRefreshed();
                ToastUtil.showToast(resultsModel.getErrorMsg());
                //如果数据出现异常或者失败
                if (curpage > 2) {
                    // A failed request for page 3 or later sets curpageMark to that page, so the
                    // next load-more retries it.
                    curpageMark = curpage;
                }
            }

            @Override
            public void StartOp() {
                // Only a first-page request clears the lists and shows the indicator; a load-more
                // keeps the rows already shown.
                if (curpage == 1) {
                    onSwitchOrRefresh();
                    onOrderListLoading();
                }
            }
        });
    }

    /**
     * Only the key and the page are sent to the server; order_state is kept just to attach the
     * refresh and load-more listeners again.
     */
    private void getRefundOrder(String key, final int order_state, final int curpage) {
         /*获取数据  订单状态 10 待付款 20 已付款 30 已发货 40 已收货 50以上是退款 */
        MemberOrderModel model = new MemberOrderModel();
        model.refund_order_listWithKey(key, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object response) {
                onOrderListLoaded();
                // Later refund pages are appended in place, and curpageMark advances only when the
                // page has rows.
                if (curpage > 1) {
                    onLoadMoreDid();  //上拉加载结束
                    //如果有数据返回
                    if (((ArrayList<RefundModel>) response).size() > 0) {
                        mRefundOrderModels.addAll((ArrayList<RefundModel>) response);
                        mRefundAdapter.notifyDataSetChanged();
                        curpageMark++;
                    } else {
                        ToastUtil.showToast("没有数据了");
                    }

                } else {
                    onLPullRefreshed(); //下拉刷新结束
                    // A first refund page replaces the list and the adapter and removes the row
                    // click listener. Refund rows therefore do not open order detail through the
                    // listener left from an order tab.
                    mRefundOrderModels = (ArrayList<RefundModel>) response;
                    mRefundAdapter = new MyRefundAdapter(mRefundOrderModels, MyOrderActivity.this);
                    mOrderListView.setAdapter(mRefundAdapter);
                    setRefreshListener(order_state);
                    setLoadMoreListener(order_state);
                    //点击事件
                    mOrderListView.setOnItemClickListener(null);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                onOrderListLoaded();
                onLPullRefreshed(); //下拉刷新结束
                onLoadMoreDid();  //上拉加载结束
                ToastUtil.showToast(resultsModel.getErrorMsg());
                //如果数据出现异常或者失败
                if (curpage > 2) {
                    curpageMark = curpage;
                }
            }

            @Override
            public void StartOp() {
                if (curpage == 1) {
                    onSwitchOrRefresh();
                    onOrderListLoading();
                }
            }
        });
    }

    //====================付款相关========================//
    private boolean paySuccess;
    /**
     * 当前操作的订单，支付回调的时候有用
     */
    private MemberOrderModel payModel;

    /**
     * 开始加载订单列表
     */
    protected void onOrderListLoading() {
        // The indicator is shown only by a first-page StartOp and hidden by every success or
        // failure.
        mIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * 订单列表已经加载完成
     */
    protected void onOrderListLoaded() {
        mIndicator.setVisibility(View.GONE);
    }

    /**
     * 下拉刷新已经完成
     */
    private void onLPullRefreshed() {
        mOrderListView.onRefreshComplete();
    }

    /**
     * 上拉加载已经完成
     */
    private void onLoadMoreDid() {
        mOrderListView.onLoadMoreComplete();
    }

    //==跳转方法==//
    private void jump2OrderDetailActivity(ArrayList<MemberOrderModel> mList, String stateName, int position) {
        Intent mIntent = new Intent(MyOrderActivity.this, MyOrderDetailActivity.class);
        // The click position is shifted down by one, so position 1 opens the first order in the
        // list.
        mIntent.putExtra("orderModelJson", mList.get(position - 1).toJson());
        startActivity(mIntent);
    }
}
