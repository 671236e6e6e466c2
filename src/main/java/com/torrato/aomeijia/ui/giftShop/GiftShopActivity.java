/*
 * Runs the gift shop screen: a pull-to-refresh goods grid under a header with a banner carousel,
 * order, basket and coin buttons and a horizontal recommended list. onCreate sends users who are
 * not logged in to login; otherwise it builds the header, sizes grid items, requests shop data and
 * wires refresh, click and scroll handling. One HomeModel from the request fills the grid, banner
 * and recommended list, and the item click handler indexes into it. Scrolling swaps the top bar
 * for a back-to-top button, and onClick routes each button by id.
 */
package com.torrato.aomeijia.ui.giftShop;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.ui.MyOrderListActivity;
import com.torrato.aomeijia.cartModule.ui.NewCartActivity;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.HomeModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.giftShop.adapter.HomePageAdapter;
import com.torrato.aomeijia.ui.giftShop.adapter.ShopGridAdapter;
import com.torrato.aomeijia.ui.giftShop.adapter.ShopRecommendGiftAdapter;
import com.torrato.aomeijia.ui.giftShop.gridView.HeaderGridView;
import com.torrato.aomeijia.ui.giftShop.gridView.PTRGridView;
import com.torrato.aomeijia.ui.home.adapter.LocalImageHolderView;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;
import com.torrato.aomeijia.ui.mine.mengde.MengdeCoinActivity;

import java.util.LinkedList;

public class GiftShopActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.giftShopGv)
    PTRGridView giftShopGv;
    @Bind(R.id.shopBackIv)
    ImageView shopBackIv;
    @Bind(R.id.shopSearchBarIv)
    ImageView shopSearchBarIv;
    @Bind(R.id.layout_header)
    RelativeLayout layoutHeader;
    @Bind(R.id.shopToTopIv)
    ImageView shopToTopIv;

    private LinkedList<String> mListItems;
    private int mItemCount = 10;
    //下拉头部相关
    private View shopHeaderView;
    private ConvenientBanner itemShopVp;
    private CardView shopOrderBtn;
    private CardView shopBasketBtn;
    private CardView shopMoneyBtn;
    private int itemWidth;
    private ShopGridAdapter mAdapter;
    private HomePageAdapter mPageAdapter;
    private RecyclerView commentsShopLv;
    private ImageView toGoodListIv;
    /**
     * Holds the latest shop response. Its goods_list feeds both the grid adapter and the item
     * click handler, and it stays null until a request succeeds.
     */
    private HomeModel homeModel;
    private MemberModel memberModel;//网络请求模型
    // 条目被点击的回调
    private AdapterView.OnItemClickListener onItemClickListener;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_gift_shop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the status bar is made translucent.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Without a login the screen opens LoginActivity and finishes. The return skips header
        // setup and the shop request, which needs the current member's key.
        if (!DatasStore.isLogin()) {
            ToastUtil.showToast("请登录...");
            LoginActivity.jumpActivity(this);
            finish();
            return;
        }
        memberModel = new MemberModel();

        // Order matters here: the header must exist before DoSetRefresh hands it to the grid, and
        // itemWidth must be set before initDatas passes it to ShopGridAdapter. These calls also
        // use the bound views, so they must be set once super.onCreate returns.
        initShopHeaderView();
        getItemWidth();
        initDatas();
        DoSetRefresh();
        initPTRGrideView();
        //item点击回调
        giftShopGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Grid positions count views placed ahead of the goods, so position 2 maps to
            // goods_list index 0 and position 5 to index 3. The lookup relies on homeModel having
            // been loaded.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到商品详情页面
                GiftDetailsActivity.jumpActivity(GiftShopActivity.this, homeModel.goods_list.get(position - 2).goods_id);
            }
        });

        giftShopGv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // getLocationInWindow writes the banner's window x and y into rect. y turns negative
            // once the banner's top is above the window, e.g. -40 when it sits 40 pixels up. Then
            // the top bar hides and the back-to-top button shows; at 0 or more it is the reverse.
            // This is checked on every scroll callback.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //根据轮播图的y坐标切换头部显示
                int[] rect = new int[2];
                itemShopVp.getLocationInWindow(rect);

                int currentY = rect[1];
                if (currentY < 0) {
                    //显示回到顶部按钮，隐藏搜索按钮
                    layoutHeader.setVisibility(View.INVISIBLE);
                    shopToTopIv.setVisibility(View.VISIBLE);
                } else {
                    //显示搜索按钮，隐藏回到顶部按钮
                    layoutHeader.setVisibility(View.VISIBLE);
                    shopToTopIv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        // The banner turns a page every 3000 ms while the screen is in front. onStop halts it
        // before super.onStop so it does not keep turning while hidden.
        super.onResume();
        //开始自动翻页
        itemShopVp.startTurning(3000);
    }

    @Override
    protected void onStop() {
        //停止翻页
        itemShopVp.stopTurning();
        super.onStop();
    }

    /**
     * 导入下拉头部布局
     */
    private void initShopHeaderView() {
        //导入轮播view
        shopHeaderView = View.inflate(mContext, R.layout.item_shop_header, null);
        //轮播图
        itemShopVp = (ConvenientBanner) shopHeaderView.findViewById(R.id.itemShopVp);
        //订单按钮
        shopOrderBtn = (CardView) shopHeaderView.findViewById(R.id.shopOrderBtn);
        //购物车按钮
        shopBasketBtn = (CardView) shopHeaderView.findViewById(R.id.shopBasketBtn);
        //夢德按钮
        shopMoneyBtn = (CardView) shopHeaderView.findViewById(R.id.shopMoneyBtn);
        //推荐商品列表
        commentsShopLv = (RecyclerView) shopHeaderView.findViewById(R.id.commentsShopLv);
        toGoodListIv = (ImageView) shopHeaderView.findViewById(R.id.toGoodListIv);
        //相关点击事件监听
        shopBackIv.setOnClickListener(this);
        // The bound top-bar views and the header's views all share this activity as listener, and
        // onClick tells them apart by id.
        shopSearchBarIv.setOnClickListener(this);
        shopOrderBtn.setOnClickListener(this);
        shopBasketBtn.setOnClickListener(this);
        shopMoneyBtn.setOnClickListener(this);
        toGoodListIv.setOnClickListener(this);
        shopToTopIv.setOnClickListener(this);
        //itemShopVp适配屏幕,高度
        itemShopVp.setLayoutParams(new LinearLayout.LayoutParams((int) MainActivity.mSrceenWidth, (int) ((double) MainActivity.mSrceenWidth * (8.0 / 15.0))));

        // The banner above takes the full screen width and 8/15 of it as height, e.g. 1080 by 576
        // pixels. The recommended list below scrolls horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        commentsShopLv.setLayoutManager(manager);
    }

    /**
     * 礼品系模块网络请求
     */
    private void initDatas() {
        // The model is recreated if missing, so the method can run again on each pull-down. Each
        // success replaces the grid adapter, banner pages and recommended adapter outright instead
        // of merging into them.
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.shop_home(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                // goods_list fills the grid, banner fills the carousel and goods_list_remmon fills
                // the recommended list. Both callbacks call hideLoading to undo the showLoading
                // from StartOp.
                homeModel = (HomeModel) obj;
                mAdapter = new ShopGridAdapter(GiftShopActivity.this, homeModel.goods_list, itemWidth);
                giftShopGv.setAdapter(mAdapter);
                //banner 页面请求到了
                itemShopVp.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, homeModel.banner)
                        .setPageIndicator(new int[]{R.drawable.shape_point_white, R.drawable.shape_point_white_light})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                commentsShopLv.setAdapter(new ShopRecommendGiftAdapter(homeModel.goods_list_remmon));
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure, homeModel and the adapters already shown stay as they were; only the
                // error message appears.
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    /**
     * 上啦下拉刷新事件监听
     */
    private void initPTRGrideView() {
        // Pull-down reruns initDatas and ends the refresh state right after starting it. Pull-up
        // loads nothing and only ends the state, briefly showing the all-loaded label set in
        // DoSetRefresh.
        giftShopGv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                initDatas();
                giftShopGv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                giftShopGv.onRefreshComplete();
            }
        });
    }

    /**
     * grideView初始化设置
     */
    private void DoSetRefresh() {
        // Mode.BOTH allows pulls at both ends. The proxies taken with (true, false) and (false,
        // true) set the top and bottom loading labels separately. The header is handed over
        // through a callback, so shopHeaderView must be built before this runs.
        giftShopGv.setScrollingWhileRefreshingEnabled(true);
        giftShopGv.setMode(PullToRefreshBase.Mode.BOTH);
        giftShopGv.setShowIndicator(false);
        giftShopGv.setFocusable(true);
        //添加头部view
        giftShopGv.initHeadView(mContext, new PTRGridView.ViewCallback() {
            @Override
            public View setHeadView() {
                return shopHeaderView;
            }
        });
        //下拉刷新的label
        ILoadingLayout startLabels = giftShopGv.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("刷新中...");// 刷新时
        startLabels.setReleaseLabel("松开刷新数据...");// 下来达到一定距离时，显示的提示

        //上拉加载更多的label
        ILoadingLayout endLabels = giftShopGv.getLoadingLayoutProxy(false, true);
        // The empty pull and release labels leave the bottom layout showing text only while
        // refreshing, where it reads as all loaded.
        endLabels.setPullLabel("");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("已全部加载完毕");// 刷新时
        endLabels.setReleaseLabel("");// 上拉达到一定距离时，显示的提示
        endLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.shape_emtry_loding));
    }



    /**
     * 动态获取宽度适应手机
     */
    public void getItemWidth() {
        // 按屏幕宽度计算条目宽度
        WindowManager wm = getWindowManager();
        // Two items share the converted screen width after 50 is taken off. For example, a
        // converted width of 360 gives (360 - 50) / 2 = 155, and integer division drops any
        // remainder.
        int width = DpUtil.px2dip(wm.getDefaultDisplay().getWidth());
        itemWidth = (width - 50) / 2;
    }


    /**
     * 从其他界面跳转到礼品商城
     */
    public static void jumpActivity(Context context) {
        // Opens the shop with an explicit intent and no extras; the login check in onCreate still
        // applies.
        Intent intent = new Intent();
        intent.setClass(context, GiftShopActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id and ignores any id not listed. Back-to-top smooth-scrolls the
        // grid's inner view to position 0 with zero offset.
        switch (v.getId()) {
            case R.id.shopToTopIv:
                //滑动到顶部
                giftShopGv.getRefreshableView().smoothScrollToPositionFromTop(0, 0);
                break;
            case R.id.shopOrderBtn:
                //我的订单
                MyOrderListActivity.startActivity(GiftShopActivity.this);
                break;
            case R.id.shopBasketBtn:
                //购物车
                NewCartActivity.startActivity(GiftShopActivity.this);
                break;
            case R.id.shopMoneyBtn:
                //从礼品系统到夢德营养币
                MengdeCoinActivity.comeToMeFromGiftShop(GiftShopActivity.this);
                break;
            case R.id.toGoodListIv:
                //全部商品
                GoodsListActivity.jumpActivity(this, 1, 1, "");
                break;
            case R.id.shopBackIv:
                goBack();
                break;
            case R.id.shopSearchBarIv:
                //搜索栏
                SearchListActivity.jumpActivity(mContext, 1);
                break;
        }
    }
}
