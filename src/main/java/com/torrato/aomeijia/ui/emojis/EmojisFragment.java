/*
 * Shows a paged, pull-to-refresh list of emoticon or user-made expression items for one country at
 * a time, with a banner and tab indicator of countries in the list header. `initData` fetches the
 * country list; `setCoutry` then builds the tabs and banner from it and loads the first country's
 * emoticons. The selected state of `paintIv` decides which list `getDatas` requests, `currentPage`
 * holds the chosen country id and `curPager` the page number. Load callbacks group results three
 * to a row with `initItemType`, then replace the adapter data on page 1 or append on later pages.
 */
package com.torrato.aomeijia.ui.emojis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CountryModel;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.model.ExpressionDiyModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.emojis.adapter.CountryImageHolderView;
import com.torrato.aomeijia.ui.emojis.adapter.EmojisAdapter;
import com.torrato.aomeijia.ui.emojis.adapter.ExpressionDiyAdapter;
import com.torrato.aomeijia.ui.emojis.bean.ItemType;
import com.torrato.aomeijia.ui.emojis.view.ImageViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/*** @方法说明：自定义表情
 */
public class EmojisFragment extends BaseFragment {

    /**
     * These fields are filled by the generated view binder and set to null by `ButterKnife.unbind`
     * in `onDestroyView`.
     */
    @Bind(R.id.list_lv)
    PullToRefreshListView listLv;
    @Bind(R.id.paint_iv)
    ImageView paintIv;
    @Bind(R.id.cancel_tv)
    TextView cancelTv;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.search_et)
    TextView searchEt;
    @Bind(R.id.to_top_iv)
    ImageView toTopIv;
    private ViewPager viewPager;
    private ListView refreshableView;
    private View headerView;
    private ImageViewPagerIndicator indicator_vi;
    private ConvenientBanner viewpage_vp;

    private MemberModel memberModel;
    private EmojisAdapter emojisAdapter;
    private ExpressionDiyAdapter expressionAdapter;
    /**
     * Despite its name, `currentPage` holds a country id from `CountryModel.country_id`. The page
     * number sent to the server is `curPager`, which starts at 1.
     */
    private int currentPage = 1;
    private int curPager = 1;
    private float downY;
    private float moveY;
    private float globalY;
    private float lastMoveY;

    @Override
    protected View onCreateContentView() {
        View contentView = inflateContentView(R.layout.fragment_emojis);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // `initView` must run before `initData`, because the country callback uses the header
        // views and adapters created here.
        initView();
        initData();
    }

    private void initView() {
        initHeaderView();
        // Both adapters start with no data; `setmDate` fills them once the first page arrives.
        emojisAdapter = new EmojisAdapter(mActivity, null);
        expressionAdapter = new ExpressionDiyAdapter(mActivity, null);
        refreshableView = listLv.getRefreshableView();
        // The header and footer are attached here, before any `setAdapter` call made later in
        // `setCoutry` or `setData`.
        refreshableView.addHeaderView(headerView);
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.footview_emojis_bottom, null);
        refreshableView.addFooterView(footView);
        //初始化状态
        paintIv.setSelected(true);

        // `BOTH` enables pulling down, which reloads page 1, and pulling up, which requests the
        // next page.
        listLv.setMode(PullToRefreshBase.Mode.BOTH);
        listLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                curPager = 1;
                getDatas();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. The load callbacks step it back when
                // that page comes back empty or fails, so the next pull-up retries the same
                // number.
                curPager++;
                getDatas();
            }
        });
        indicator_vi.setOnPageChangeListener(new ImageViewPagerIndicator.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab position indexes `cmList` directly, since `setCoutry` built the tabs
                // from that same list in order.
                CountryModel countryModel = cmList.get(position);
                currentPage = countryModel.country_id;
                //国家切换从第一页开始
                curPager = 1;
                showLoading();
                // The reload runs 100 ms later through `mHander`. `onDestroyView` removes the
                // pending message so it cannot fire after the views are unbound.
                mHander.sendEmptyMessageDelayed(0, 100);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The banner's window y-coordinate turns negative once it scrolls above the top of
                // the window. At that point the to-top button is shown and the search bar is
                // hidden; otherwise the reverse.
                int[] rect = new int[2];
                viewpage_vp.getLocationInWindow(rect);
                int currentY = rect[1];
                if (currentY < 0) {
                    toTopIv.setVisibility(View.VISIBLE);
                    searchLl.setVisibility(View.INVISIBLE);
                } else {
                    toTopIv.setVisibility(View.INVISIBLE);
                    searchLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /***
     * @方法说明：emoj数据整合
     */
    private List<ItemType> initItemType(List data) {
        // Packs the flat list into rows of three (left, mid, right). For example, 7 items give 3
        // rows: items 0–2, items 3–5, and item 6 alone in the left slot. Null or empty input gives
        // an empty list.
        List<ItemType> et = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return et;
        }
        ItemType itemType = null;
        for (int i = 0; i < data.size(); i++) {
            // Index 0 of every triple creates the row, so `itemType` is always set before the mid
            // and right cases use it.
            switch (i % 3) {
                case 0:
                    itemType = new ItemType();
                    itemType.setLeft(data.get(i));
                    et.add(itemType);
                    break;
                case 1:
                    itemType.setMid(data.get(i));
                    break;
                case 2:
                    itemType.setRight(data.get(i));
                    break;
            }
        }
        return et;
    }

    private void initHeaderView() {
        headerView = View.inflate(mActivity, R.layout.header_emojis, null);
        viewpage_vp = (ConvenientBanner) headerView.findViewById(R.id.viewpage_vp);
        indicator_vi = (ImageViewPagerIndicator) headerView.findViewById(R.id.indicator_vi);
        // The banner height is 8/15 of the screen width; for example, a width of 1080 gives 576.
        viewpage_vp.setLayoutParams(new LinearLayout.LayoutParams(MainActivity.mSrceenWidth, (int) ((double) 8 / 15 * MainActivity.mSrceenWidth)));
    }

    private void initData() {
        // Requests the country list with the current member's key. Success stores it in `cmList`
        // and builds the tabs.
        new MemberModel().country(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                // A null `listLv` means the view was already unbound, so the response is dropped
                // without touching any views.
                if (listLv == null) {
                    return;
                }
                listLv.onRefreshComplete();
                cmList = (ArrayList<CountryModel>) obj;
                setCoutry();
            }

            @Override
            public void failed(ResultsModel rm) {
                if (listLv == null) {
                    return;
                }
                listLv.onRefreshComplete();
                ToastUtil.showToast(rm.getErrorMsg());
            }
        });
    }

    /**
     * Set by `initData` and read by `setCoutry` and by tab selection to map a position to a
     * country id.
     */
    private ArrayList<CountryModel> cmList;

    @OnClick(R.id.to_top_iv)
    public void onClick() {
        // Selecting position 0 scrolls to the header, the first row of the list.
        refreshableView.setSelection(0);
    }

    /**
     * Any message it receives triggers `getDatas` for the current country, page and list type.
     */
    private class MyHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getDatas();
        }
    }

    MyHander mHander = new MyHander();

    private void loadEmojis(int country_id) {
        // Uses `curPager` as it stands when the call is made, so callers set the page before
        // calling.
        new MemberModel().emoticon_list(DatasStore.getCurMember().key, country_id, curPager, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                // An empty later page only shows a toast and keeps the rows already in the
                // adapter; an empty first page clears them.
                if (listLv == null) {
                    return;
                }
                listLv.onRefreshComplete();
                emList = (ArrayList<EmoticonModel>) obj;
                if (emList == null || emList.isEmpty()) {
                    if (1 == curPager) {
                        setData();
                    } else {
                        curPager--;
                    }
                    hideLoading();
                    ToastUtil.showToast("没有更多数据");
                } else {
                    setData();
                    hideLoading();
                }

            }

            @Override
            public void failed(ResultsModel rm) {
                // Loading is hidden before the null check, so it is cleared even when the view is
                // already gone.
                hideLoading();
                if (listLv == null) {
                    return;
                }
                // A failed later page rolls `curPager` back. Page 1 is never decremented below 1.
                if (curPager > 1) {
                    curPager--;
                }
                listLv.onRefreshComplete();
                ToastUtil.showToast(rm.getErrorMsg());
            }
        });
    }

    /***
     * @方法说明：获取diy表情
     */
    private void loadExpression(int country_id) {
        // Follows the same paging and empty-page rules as `loadEmojis`, but fetches the user-made
        // expression list and renders it through `setData_Ed`.
        new MemberModel().expression_list(DatasStore.getCurMember().key, country_id, curPager, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                if (listLv == null) {
                    return;
                }
                listLv.onRefreshComplete();
                edList = (ArrayList<ExpressionDiyModel>) obj;
                // An empty page 1 still calls `setData_Ed` so the list shows nothing; an empty
                // later page keeps the rows already loaded.
                if (edList == null || edList.isEmpty()) {
                    if (1 == curPager) {
                        setData_Ed();
                    } else {
                        curPager--;
                    }
                    hideLoading();
                    ToastUtil.showToast("没有更多数据");
                } else {
                    setData_Ed();
                    hideLoading();
                }
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                if (listLv == null) {
                    return;
                }
                if (curPager > 1) {
                    curPager--;
                }
                listLv.onRefreshComplete();
                ToastUtil.showToast(rm.getErrorMsg());
            }
        });
    }

    private void setCoutry() {
        // Expects at least one country. The first becomes the active country, matching tab 0
        // linked below.
        currentPage = cmList.get(0).country_id;
        // At most six country tabs are visible at once.
        indicator_vi.setVisibleTabCount(6);
        indicator_vi.setTabItemTitles(cmList);
        indicator_vi.setViewPager(viewpage_vp, 0);
        viewpage_vp.setPages(new CBViewHolderCreator<CountryImageHolderView>() {
            @Override
            public CountryImageHolderView createHolder() {
                return new CountryImageHolderView();
            }
        }, cmList).setPageIndicator(new int[]{R.drawable.shape_point_white, R.drawable.shape_point_white_light})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The emoticon adapter is set first because `paintIv` starts selected, so the first load
        // is the emoticon list.
        listLv.setAdapter(emojisAdapter);
        loadEmojis(currentPage);
    }

    private ArrayList<EmoticonModel> emList;
    private ArrayList<ExpressionDiyModel> edList;

    /**
     * On page 1 the emoticon adapter is set again, since the list may be showing the expression
     * adapter, and its data is replaced. Later pages append their rows.
     */
    private void setData() {
        initViewPager();
        List<ItemType> itemType = initItemType(emList);
        if (1 == curPager) {
            listLv.setAdapter(emojisAdapter);
            emojisAdapter.setmDate(itemType);
        } else {
            emojisAdapter.addList(itemType);
        }
        emojisAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors `setData` for the expression adapter, so switching list types on page 1 swaps the
     * adapter shown by `listLv`.
     */
    private void setData_Ed() {
        List<ItemType> itemType = initItemType(edList);
        if (1 == curPager) {
            listLv.setAdapter(expressionAdapter);
            expressionAdapter.setmDate(itemType);
        } else {
            expressionAdapter.addList(itemType);
        }
        expressionAdapter.notifyDataSetChanged();
    }

    private void initViewPager() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHander.removeCallbacksAndMessages(null);
        // Unbinding nulls the bound fields, which the still-running network callbacks check before
        // updating views.
        ButterKnife.unbind(this);
    }

    private void getDatas() {
        // The selection state of `paintIv` is the only switch between the two data sources.
        if (paintIv.isSelected()) {
            loadEmojis(currentPage);
        } else {
            loadExpression(currentPage);
        }
    }

    @OnClick({R.id.search_et, R.id.search_tv, R.id.cancel_tv, R.id.paint_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_et:
                EmojisSearchListActivity.jumpActivity(mActivity);
                break;
            case R.id.paint_iv:
                // Toggling the selection switches list type. Resetting `curPager` to 1 makes the
                // next `setData` or `setData_Ed` replace the list rather than append.
                if (paintIv.isSelected()) {
                    paintIv.setSelected(false);
                } else {
                    paintIv.setSelected(true);
                }
                curPager = 1;
                getDatas();
                break;
            case R.id.cancel_tv:
                // Hides both the cancel and search labels together.
                cancelTv.setVisibility(View.GONE);
                searchTv.setVisibility(View.GONE);
                break;
        }
    }
}
