/*
 * Shows a paged catalogue of goods as either a list or a two-column grid, with tabs for two
 * exchange categories and three sort modes. onCreate reads the category, sort and keyword extras,
 * then initDatas loads page one. Pull-down and every tab or sort change call initDatas again,
 * while pull-up calls loadData for the next page. Both adapters share strList: initDatas swaps in
 * a new list and new adapters, while loadData appends to the existing list. curpage and
 * loadGeneration keep a page requested before a reload from being appended, and refreshView
 * mirrors orderby and curScreen in the sort header.
 */
package com.torrato.aomeijia.ui.giftShop;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.giftShop.adapter.GoodsGridAdapter;
import com.torrato.aomeijia.ui.giftShop.adapter.GoodsListAdapter;

import java.util.ArrayList;

public class GoodsListActivity extends BaseActivity {
    @Bind(R.id.shopBackIv)
    ImageView shopBackIv;
    @Bind(R.id.listSwitchBarIv)
    ImageView listSwitchBarIv;
    @Bind(R.id.shopSearchBarIv)
    ImageView shopSearchBarIv;
    @Bind(R.id.layout_header)
    RelativeLayout layoutHeader;
    @Bind(R.id.goodsSynthesizeTv)
    TextView goodsSynthesizeTv;
    @Bind(R.id.goodsSynthesizeRl)
    RelativeLayout goodsSynthesizeRl;
    @Bind(R.id.goodsPriceTv)
    TextView goodsPriceTv;
    @Bind(R.id.goodsPriceScreen)
    ImageView goodsPriceScreen;
    @Bind(R.id.goodsPriceRl)
    RelativeLayout goodsPriceRl;
    @Bind(R.id.goodsHotTv)
    TextView goodsHotTv;
    @Bind(R.id.goodsHotScreen)
    ImageView goodsHotScreen;
    @Bind(R.id.goodsHotRl)
    RelativeLayout goodsHotRl;
    @Bind(R.id.goodsListRb1)
    RadioButton goodsListRb1;
    @Bind(R.id.goodsListRb2)
    RadioButton goodsListRb2;
    @Bind(R.id.goodsListRg)
    RadioGroup goodsListRg;
    @Bind(R.id.goodsListGv)
    PullToRefreshGridView goodsListGv;
    @Bind(R.id.goodsListLv)
    PullToRefreshListView goodsListLv;
    @Bind(R.id.toTopIv)
    ImageView toTopIv;
    /**
     * Re-read from the current member before every request rather than cached once.
     */
    private String key;
    private GoodsListAdapter mListAdapter;
    private GoodsGridAdapter mGridAdapter;
    private MemberModel memberModel;
    /**
     * Backing list shared by both adapters, so one addAll updates the list and the grid together.
     * initDatas replaces the reference, which is why it must also build new adapters.
     */
    private ArrayList<GoodsModel> strList = new ArrayList<>();
    /**
     * Item width in dp passed to both adapters, set by getItemWidth before any adapter exists.
     */
    private int itemWidth;
    /**
     * 1 checks goodsListRb2 and 2 checks goodsListRb1; the radio listener writes these values
     * back.
     */
    private int is_exchange = 1;
    private int orderby = 1;           //排序方式 1为综合默认排序  2为价格排序  3为人气排序
    /**
     * Next page to request. It is 2 right after a successful initDatas, and each non-empty page
     * from loadData raises it by one.
     */
    private int curpage = 1;
    /**
     * Counts reloads from page 1, so a page request made before the latest reload is not appended.
     */
    private int loadGeneration;
    /**
     * True while the list is showing; listSwitch flips it.
     */
    private boolean listflag = true;
    /**
     * Replaced by the intent extra in onCreate, which is null if the caller supplied none. It is
     * passed to the request as-is.
     */
    private String keyword = "";
    /**
     * 0 for the default sort; 1 and 2 give the direction under price or popularity sort.
     * refreshView shows a down arrow for 1 and an up arrow otherwise.
     */
    private int curScreen = 0;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_goods_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag exists only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Intent intent = getIntent();
        // Missing extras fall back to category 1 and default sort 1.
        is_exchange = intent.getIntExtra("is_exchange", 1);
        orderby = intent.getIntExtra("orderby", 1);
        keyword = intent.getStringExtra("keyword");
        memberModel = new MemberModel();
        // Order matters here. The item width must be known before adapters are built, and the
        // views must be set up before the first load's callbacks touch them.
        getItemWidth();
        initView();
        initDatas();
    }

    private void initView() {
        // Starts with only the list shown, matching listflag being true.
        goodsListGv.setVisibility(View.GONE);
        listSwitchBarIv.setVisibility(View.VISIBLE);
        // BOTH enables pull-down, which reloads page one, and pull-up, which fetches the next
        // page.
        goodsListGv.setMode(PullToRefreshBase.Mode.BOTH);
        goodsListLv.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView();
        // The radio button is checked before the change listener is registered, so this initial
        // selection does not fire a second load. Any value other than 1 or 2 leaves both buttons
        // unchecked.
        switch (is_exchange) {
            case 1:
                goodsListRb2.setChecked(true);
                break;
            case 2:
                goodsListRb1.setChecked(true);
                break;
        }
        goodsListRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching category always reloads from page 1 with the current sort and keyword.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.goodsListRb1:
                        is_exchange = 2;
                        initDatas();
                        break;
                    case R.id.goodsListRb2:
                        is_exchange = 1;
                        initDatas();
                        break;
                }
            }
        });
        goodsListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes strList directly, so the list must be the one the grid adapter
                // was given.
                GiftDetailsActivity.jumpActivity(GoodsListActivity.this, strList.get(position).goods_id);
            }
        });
        goodsListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh indicator is closed right away rather than when the response
                // arrives; the initDatas success path never closes it itself.
                initDatas();
                goodsListLv.onRefreshComplete();
                goodsListGv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests curpage. The page counter only advances when that page comes back
                // non-empty.
                loadData();
            }
        });
        goodsListGv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                initDatas();
                goodsListLv.onRefreshComplete();
                goodsListGv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadData();
            }
        });
        goodsListLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The back-to-top button appears once the first visible row is no longer row 0.
                if (firstVisibleItem == 0) {
                    toTopIv.setVisibility(View.GONE);
                } else {
                    toTopIv.setVisibility(View.VISIBLE);
                }
            }
        });

        goodsListGv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    toTopIv.setVisibility(View.GONE);
                } else {
                    toTopIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadData() {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        key = DatasStore.getCurMember().key;
        // Captured now so the callback can tell whether initDatas ran while this request was in
        // flight.
        final int generation = loadGeneration;
        memberModel.member_onsell_list(key, is_exchange, orderby, keyword, curpage, curScreen, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // The fields are null after onDestroy unbinds them, so a late response returns
                // without touching views. In that case hideLoading is not called.
                if (goodsListLv == null) {
                    return;
                }
                ArrayList<GoodsModel> list = (ArrayList<GoodsModel>) o;
                // Example: loadGeneration is 3 when a pull-up starts. A sort tap then raises it to
                // 4, so when the page arrives 3 differs from 4 and the page is discarded.
                if (generation != loadGeneration) {
                    // Requested before the latest reload from page 1, so it does not belong to strList.
                } else if (list.isEmpty()) {
                    // curpage is left unchanged, so the next pull-up asks for the same page again.
                    ToastUtil.showToast("没有更多数据");
                } else {
                    // Example: after initDatas curpage is 2; this request fetched page 2, and
                    // curpage now becomes 3.
                    curpage++;
                    strList.addAll(list);
                    // Adapters are created here only if no initDatas call has succeeded yet, for
                    // example after the first load failed.
                    if (mListAdapter == null) {
                        mListAdapter = new GoodsListAdapter(GoodsListActivity.this, strList, itemWidth);
                        goodsListLv.setAdapter(mListAdapter);
                    }
                    if (mGridAdapter == null) {
                        mGridAdapter = new GoodsGridAdapter(GoodsListActivity.this, strList, itemWidth);
                        goodsListGv.setAdapter(mGridAdapter);
                    }
                    mListAdapter.notifyDataSetChanged();
                    mGridAdapter.notifyDataSetChanged();
                }
                // Reached by the stale, empty and appended cases alike, so the pull-up indicator
                // always closes.
                goodsListLv.onRefreshComplete();
                goodsListGv.onRefreshComplete();
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (goodsListLv == null) {
                    return;
                }
                goodsListLv.onRefreshComplete();
                goodsListGv.onRefreshComplete();
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();

    }

    private void initDatas() {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        key = DatasStore.getCurMember().key;
        // Resetting the page and raising the generation together makes any loadData response still
        // in flight get dropped instead of appended.
        curpage = 1;
        loadGeneration++;
        memberModel.member_onsell_list(key, is_exchange, orderby, keyword, curpage, curScreen, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                if (goodsListLv == null) {
                    return;
                }
                // Page 1 is now loaded, so the next pull-up asks for page 2.
                curpage++;
                // The old adapters still hold the previous list, so new ones are built for the new
                // reference. Setting them also drops any lazily created ones.
                strList = (ArrayList<GoodsModel>) o;
                mGridAdapter = new GoodsGridAdapter(GoodsListActivity.this, strList, itemWidth);
                mListAdapter = new GoodsListAdapter(GoodsListActivity.this, strList, itemWidth);
                goodsListGv.setAdapter(mGridAdapter);
                goodsListLv.setAdapter(mListAdapter);
                mGridAdapter.notifyDataSetChanged();
                mListAdapter.notifyDataSetChanged();
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (goodsListLv == null) {
                    return;
                }
                goodsListLv.onRefreshComplete();
                goodsListGv.onRefreshComplete();
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    public void getItemWidth() {
        WindowManager wm = this.getWindowManager();
        // The screen width in pixels is converted to dp. Example: 360 dp gives (360 - 50) / 2 =
        // 155; 361 also gives 155 because of integer division.
        int width = DpUtil.px2dip(wm.getDefaultDisplay().getWidth());
        itemWidth = (width - 50) / 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which the null checks in the request callbacks rely on.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.goodsSynthesizeRl, R.id.goodsPriceRl, R.id.goodsHotRl, R.id.toTopIv, R.id.shopBackIv, R.id.listSwitchBarIv, R.id.shopSearchBarIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goodsSynthesizeRl:    //综合
                curScreen = 0;
                // The default sort has no direction, so curScreen goes back to 0.
                orderby = 1;
                initDatas();
                refreshView();
                break;
            case R.id.goodsPriceRl://价格
                // Tapping the active sort flips its direction between 1 and 2; tapping it from
                // another sort starts at 1. Example: orderby 1, then a tap gives orderby 2 with
                // curScreen 1, and a second tap gives curScreen 2. With curScreen 0 under price
                // sort, a tap gives 1.
                if (2 == orderby) {
                    curScreen = (1 == curScreen) ? 2 : 1;
                } else {
                    curScreen = 1;
                    orderby = 2;
                }
                // The load is asynchronous, so refreshView updates the header at once, before
                // results arrive.
                initDatas();
                refreshView();
                break;
            case R.id.goodsHotRl://人气
                if (3 == orderby) {
                    curScreen = (1 == curScreen) ? 2 : 1;
                } else {
                    curScreen = 1;
                    orderby = 3;
                }
                initDatas();
                refreshView();
                break;
            case R.id.toTopIv:
                // Both views are reset, since either may be the visible one.
                goodsListLv.getRefreshableView().setSelection(0);
                goodsListGv.getRefreshableView().setSelection(0);
                break;
            case R.id.shopBackIv:
                goBack();
                break;
            case R.id.listSwitchBarIv:
                listSwitch();
                break;
            case R.id.shopSearchBarIv:
                SearchListActivity.jumpActivity(mContext, 1);
                break;
        }
    }

    /**
     * Every label and arrow is reset first, then only the active sort is highlighted. orderby 2
     * with curScreen 0 therefore shows an up arrow.
     */
    private void refreshView() {
        goodsSynthesizeTv.setTextColor(getResources().getColor(R.color.second_text));
        goodsPriceTv.setTextColor(getResources().getColor(R.color.second_text));
        goodsHotTv.setTextColor(getResources().getColor(R.color.second_text));
        goodsPriceScreen.setImageResource(R.drawable.goods_arrows);
        goodsHotScreen.setImageResource(R.drawable.goods_arrows);
        switch (orderby) {
            case 1:
                goodsSynthesizeTv.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                goodsPriceTv.setTextColor(getResources().getColor(R.color.black));
                if (1 == curScreen) {
                    goodsPriceScreen.setImageResource(R.drawable.goods_arrows_down);
                } else {
                    goodsPriceScreen.setImageResource(R.drawable.goods_arrows_up);
                }
                break;
            case 3:
                goodsHotTv.setTextColor(getResources().getColor(R.color.black));
                if (1 == curScreen) {
                    goodsHotScreen.setImageResource(R.drawable.goods_arrows_down);
                } else {
                    goodsHotScreen.setImageResource(R.drawable.goods_arrows_up);
                }
                break;
        }
    }

    private void listSwitch() {
        // When the list is showing, this switches to the grid and sets the button icon to the list
        // mode it now offers.
        if (listflag) {
            listSwitchBarIv.setImageResource(R.drawable.goods_list_btn);
            goodsListLv.setVisibility(View.GONE);
            goodsListGv.setVisibility(View.VISIBLE);
            // Built lazily if no load has created the adapter yet. It shares strList, so notifying
            // it is enough to show the current items.
            if (mGridAdapter == null) {
                mGridAdapter = new GoodsGridAdapter(this, strList, itemWidth);
                goodsListGv.setAdapter(mGridAdapter);
            }
            mGridAdapter.notifyDataSetChanged();
        } else {
            listSwitchBarIv.setImageResource(R.drawable.goods_grid_btn);
            goodsListGv.setVisibility(View.GONE);
            goodsListLv.setVisibility(View.VISIBLE);
            if (mListAdapter == null) {
                mListAdapter = new GoodsListAdapter(this, strList, itemWidth);
                goodsListLv.setAdapter(mListAdapter);
            }
            mListAdapter.notifyDataSetChanged();
        }
        listflag = !listflag;
    }

    /**
     * The three extras written here are the ones onCreate reads back; a null keyword arrives as
     * null.
     */
    public static void jumpActivity(Context context, int is_exchange, int orderby, String keyword) {
        Intent intent = new Intent();
        intent.putExtra("is_exchange", is_exchange);
        intent.putExtra("orderby", orderby);
        intent.putExtra("keyword", keyword);
        intent.setClass(context, GoodsListActivity.class);
        context.startActivity(intent);
    }
}
