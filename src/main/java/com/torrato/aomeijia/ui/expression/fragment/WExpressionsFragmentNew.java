/*
 * Shows a paged grid of emoticons for the country selected in the parent ExpressionFragment.
 * getList asks the server for the current page of that country, and its callback hands the list to
 * loadDatas. loadDatas either builds a new GridviewAdapter (REFRESH) or appends to the current one
 * (LOADMORE), then switches between the grid and the empty view and stops the swipe spinner. The
 * fields page and curStatus are set before each request by the swipe listener or by goRefreshing.
 * They are read again in the callbacks, which step page back when a load-more fails or comes back
 * empty.
 */
package com.torrato.aomeijia.ui.expression.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentWExpressionsNewBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.domyself.adapter.EmotionPreview;
import com.torrato.aomeijia.ui.domyself.adapter.GridviewAdapter;
import com.torrato.aomeijia.ui.expression.ExpressionFragment;
import com.umeng.analytics.MobclickAgent;

import foundation.base.fragment.BaseFragment;
import foundation.log.LogUtils;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class WExpressionsFragmentNew extends BaseFragment {

    /**
     * Inflated in onCreateContentView, and read by loadDatas and showEmptyView, so a response must
     * not arrive before the content view exists.
     */
    public FragmentWExpressionsNewBinding binding;

    public SuperSwipeRefreshLayout swipeLayout;

    public View emptyView;

    /**
     * Null means the next loadDatas builds a fresh adapter and attaches new grid listeners;
     * REFRESH sets it to null on purpose.
     */
    GridviewAdapter baseAdapter;
    /**
     * Handles long-click, touch and click on the grid; a new one is made with each new adapter, so
     * it always wraps the current adapter.
     */
    public EmotionPreview emotionPreview;

    public int page = 1;//当前页码
    public static final int REFRESH = 22;//刷新
    public static final int LOADMORE = 23;//加载更多
    /**
     * In loadDatas this decides whether a result replaces the grid or is appended to it; in failed
     * it decides whether page is rolled back.
     */
    public int curStatus = REFRESH;//当前刷新状态,默认是刷新

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the onPageEnd call in onPause so the analytics page span is
        // paired.
        MobclickAgent.onPageStart("表情专辑");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Glide's clearMemory must run on the main thread, so it is only called there. Any
        // exception is swallowed so the onPageEnd call below still runs.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(getActivity()).clearMemory();  //清除内存缓存（必须在UI线程中调用）
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MobclickAgent.onPageEnd("表情专辑");
    }

    @Override
    protected View onCreateContentView() {
        // attachToRoot is false; the root is handed back to the caller as the content view instead
        // of being added here.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_w_expressions_new,
                _containerLayout, false);
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        ToolUtils.setEmptyView(emptyView, "咦？好像什么都没有", R.drawable.default_img);
        //设置刷新方向为底部
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTTOM);
        //  设置下拉刷新的监听事件
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // A top pull restarts from page 1, so loadDatas rebuilds the adapter instead of
                // appending to it.
                if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
                    curStatus = REFRESH;
                    page = 1;
                    // 刷新逻辑，如请求网络数据
                    getList();//请求列表数据
                } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
                    // page is raised before the request, so a bottom pull with page 2 asks for
                    // page 3; failed or an empty result steps it back.
                    curStatus = LOADMORE;
                    page = page + 1;
                    getList();//请求列表数据
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Does nothing unless the parent is an ExpressionFragment with a selected country. Otherwise
     * it only logs, and no callback runs to stop a spinner that is already showing.
     */
    public void getList() {
        if (getParentFragment() != null) {
            ExpressionFragment expressionFragment = (ExpressionFragment) getParentFragment();
            if (expressionFragment != null && expressionFragment.curCountryModel != null) {
                // Captured at request time so the callback can tell whether the country changed
                // while the request was in flight.
                final int country_id = expressionFragment.curCountryModel.country_id;
                new ExpressionModel().emoticon_list("", page, expressionFragment.curCountryModel.country_id, DatasStore.getCurMember().member_id, 0,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void successful(Object object) {
                                // A response for a country that is no longer selected is dropped.
                                if (expressionFragment.curCountryModel == null || expressionFragment.curCountryModel.country_id != country_id) {
                                    return;
                                }
                                ArrayList<EmoticonModel> modelList = (ArrayList<EmoticonModel>) object;
                                loadDatas(modelList);
                                //关闭下拉刷新
                                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                                    swipeLayout.setRefreshing(false);
                                }
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                showToast(resultsModel.getErrorMsg().toString());
                                // Undoes the increment from the bottom pull: a failed request for
                                // page 3 leaves page at 2, so the next pull asks for page 3 again.
                                if (curStatus == LOADMORE) {
                                    page = page - 1;
                                }
                                //关闭下拉刷新
                                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                                    swipeLayout.setRefreshing(false);
                                }
                            }
                        });
            } else {
                LogUtils.d(TAG, "空指针");
            }
        }
    }

    public void loadDatas(ArrayList<EmoticonModel> datas) {
        if (curStatus == REFRESH) {//刷新,清空集合
            baseAdapter = null;
        }
        // After a REFRESH the adapter is built straight from datas, so it already holds the rows.
        // The LOADMORE append further down only applies to an adapter kept from an earlier load.
        if (baseAdapter == null) {
            baseAdapter = new GridviewAdapter(mActivity, datas, GridviewAdapter.FROM_EXPRESSIONS);
            if (binding.gridview == null)
                return;
            binding.gridview.setAdapter(baseAdapter);
            emotionPreview = new EmotionPreview(mActivity, baseAdapter,
                    binding.swipeLayout, ((ExpressionFragment) getParentFragment()).binding, 2);
            binding.gridview.setOnItemLongClickListener(emotionPreview);
            binding.gridview.setOnTouchListener(emotionPreview);
            binding.gridview.setOnItemClickListener(emotionPreview);
        }
        // The empty view appears only when the first page is empty; an empty later page keeps the
        // grid and its rows on screen.
        if (page == 1 && (datas == null || datas.size() <= 0)) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }

        // page steps back after an empty load-more. The next bottom swipe asks for the same page
        // again.
        if (page != 1 && (datas == null || datas.size() <= 0)) {
            showToast("没有更多数据了~");
            page--;
            if (swipeLayout != null && swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        } else {
            // notifyDataSetChanged runs after either kind of load so the grid redraws with the new
            // adapter contents.
            if (curStatus == LOADMORE) {
                baseAdapter.addInfos(datas);
            }
            baseAdapter.notifyDataSetChanged();
            if (swipeLayout != null && swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Swaps the swipe layout and the empty view; if either view is null, neither visibility
     * changes.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            if (swipeLayout != null && binding.emptyView != null) {
                swipeLayout.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (swipeLayout != null && binding.emptyView != null) {
                swipeLayout.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads from page 1 and shows the spinner before the request, so the spinner check in the
     * callback turns it off again.
     */
    public void goRefreshing() {
        page = 1;
        curStatus = REFRESH;
        if (swipeLayout != null) binding.swipeLayout.setRefreshing(true);
        getList();
    }
}
