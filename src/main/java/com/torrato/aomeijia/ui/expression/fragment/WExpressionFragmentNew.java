/*
 * Shows expressions in a GridView and keeps its own paging, instead of using the RecyclerView base
 * class. A top pull restarts at page 1 and a bottom pull asks for the next page; both set
 * curStatus and then call getList, which fetches for the parent's selected country, or 0 when
 * there is none. loadDatas either rebuilds the adapter (REFRESH) or appends to it (LOADMORE),
 * switches the empty view, and steps page back when a later page comes back empty. Failed
 * load-more requests also step page back, so page always names the last page that loaded. One
 * EmotionPreview handles long-press, touch and click on the grid.
 */
package com.torrato.aomeijia.ui.expression.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentWExpressionNewBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.domyself.adapter.EmotionPreview;
import com.torrato.aomeijia.ui.domyself.adapter.GridviewAdapter;
import com.torrato.aomeijia.ui.expression.ExpressionFragment;
import com.umeng.analytics.MobclickAgent;

import foundation.base.fragment.BaseFragment;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class WExpressionFragmentNew extends BaseFragment {
    /**
     * curStatus holds one of these two codes: loadDatas uses it to choose between replacing and
     * appending, and failed uses it to decide whether to undo a page increment.
     */
    public static final int REFRESH = 22;
    public static final int LOADMORE = 23;
    /**
     * 1-based page index; page 1 is the only page that can show the empty view.
     */
    public int page = 1;
    public SuperSwipeRefreshLayout swipeLayout;
    public View emptyView;
    public FragmentWExpressionNewBinding binding;
    public int curStatus = REFRESH;
    GridviewAdapter baseAdapter;
    public EmotionPreview emotionPreview;

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The main-looper check keeps Glide's clearMemory on the main thread, which is where
            // Glide runs it.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(getActivity()).clearMemory();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same label is used in onResume, so page start and page end pair up in Umeng
        // analytics.
        MobclickAgent.onPageEnd("表情单品");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("表情单品");
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_w_expression_new, _containerLayout, false);
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        ToolUtils.setEmptyView(emptyView, "咦？好像什么都没有", R.drawable.default_img);
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTTOM);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // Example: page is 3 and the user pulls from the bottom, so page becomes 4 before
                // the request; if page 4 comes back empty, loadDatas puts it back to 3.
                if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
                    curStatus = REFRESH;
                    page = 1;
                    getList();
                } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
                    curStatus = LOADMORE;
                    page++;
                    getList();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public void getList() {
        int countryid = 0;
        // Unlike the other expression fragments, a missing parent or country does not skip the
        // request; country id 0 is sent instead.
        if (getParentFragment() != null && ((ExpressionFragment) getParentFragment()).curCountryModel != null) {
            countryid = ((ExpressionFragment) getParentFragment()).curCountryModel.country_id;
        }
        // A final copy is needed so the callback can compare the country it asked for with the one
        // selected when the reply arrives.
        final int country_id = countryid;
        new ExpressionModel().emoticon_expression_list(0, "", page, countryid, DatasStore.getCurMember().member_id, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object model) {
                // A response for a country that is no longer selected is dropped.
                if (getParentFragment() != null && ((ExpressionFragment) getParentFragment()).curCountryModel != null
                        && ((ExpressionFragment) getParentFragment()).curCountryModel.country_id != country_id) {
                    return;
                }
                ArrayList<ExpressionModel> list = (ArrayList<ExpressionModel>) model;
                loadDatas(list);
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void failed(ResultsModel error) {

                // The page > 1 guard keeps page at least 1; for example, a failed load of page 2
                // sets it back to 1.
                if (curStatus == LOADMORE && page > 1) {
                    page--;
                }
                // Assumes the error carries a non-null message.
                showToast(error.getErrorMsg().toString());
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    public void loadDatas(ArrayList<ExpressionModel> list) {
        if (curStatus == REFRESH) {
            // Dropping the adapter on REFRESH makes the next step build a new one from this list,
            // replacing the old rows.
            baseAdapter = null;
        }
        if (baseAdapter == null) {
            // On a new adapter the list goes in through the constructor, so the append step below
            // calls addInfos only for LOADMORE.
            baseAdapter = new GridviewAdapter(mActivity, list, GridviewAdapter.FROM_EXPRESSION);
            // If the view is already gone the adapter is kept but not attached, and the method
            // returns before touching the empty view or the spinner.
            if (binding == null || binding.gridview == null) {
                return;
            }
            binding.gridview.setAdapter(baseAdapter);
            // Casts the parent without a null check, so by now this fragment must be nested in an
            // ExpressionFragment.
            emotionPreview = new EmotionPreview(mActivity, baseAdapter, binding.swipeLayout, ((ExpressionFragment) getParentFragment()).binding, 1);
            binding.gridview.setOnItemLongClickListener(emotionPreview);
            binding.gridview.setOnTouchListener(emotionPreview);
            binding.gridview.setOnItemClickListener(emotionPreview);
        }
        // Example: page 1 with an empty list shows the empty view, while page 2 with an empty list
        // keeps the grid visible and is handled as the end of the data below.
        if (page == 1 && (list == null || list.size() <= 0)) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
        // An empty later page means the end was reached. Nothing is appended, the adapter is not
        // notified and page steps back.
        if (page != 1 && (list == null || list.size() <= 0)) {
            showToast("没有更多数据了~");
            page--;
            if (swipeLayout != null && swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        } else {
            if (curStatus == LOADMORE) {
                baseAdapter.addInfos(list);
            }
            // Called on both paths: after a rebuild it redraws the fresh adapter, and after
            // addInfos it shows the appended rows.
            baseAdapter.notifyDataSetChanged();
            if (swipeLayout != null && swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * The empty state hides the whole swipe layout, so the grid and its pull gestures disappear
     * with it; both branches do nothing if either view is missing.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            if (swipeLayout == null || binding.emptyView == null) {
                return;
            }
            swipeLayout.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            if (swipeLayout == null || binding.emptyView == null) {
                return;
            }
            swipeLayout.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry for a forced reload: page and status are reset before the request so loadDatas
     * replaces the rows, and the spinner switched on here is switched off by the reply handlers.
     */
    public void goRefreshing() {
        page = 1;
        curStatus = REFRESH;
        if (swipeLayout != null) {
            binding.swipeLayout.setRefreshing(true);
        }
        getList();
    }
}
