/*
 * Base for fragments that show a paged list in a RecyclerView inside a swipe layout with an empty
 * view. Subclasses set recyclerView, swipeLayout and emptyView, supply item layout and binding
 * through getItemLayout and bindItemData, and implement getList to fetch page number page and pass
 * the result to loadDatas. A top swipe or goRefreshing resets to page 1 in REFRESH state, and a
 * bottom swipe advances page in LOADMORE state; loadDatas then replaces or appends rows.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public abstract class WBaseFragment<T,E extends ViewDataBinding> extends BaseFragment{

    public RecyclerView recyclerView;
    public SuperSwipeRefreshLayout swipeLayout;
    public View emptyView;

    /**
     * Replaced on every REFRESH load, so getAdapter returns null before the first load and a new
     * object after each refresh.
     */
    public WBaseFragment<T, E>.BaseIViewDataRecyclerAdapter baseAdapter;
    public int page = 1;
    public static final int REFRESH = 22;
    public static final int LOADMORE = 23;
    /**
     * Tells loadDatas whether to replace or append rows; the swipe listener and goRefreshing set
     * it before each getList.
     */
    public int curStatus = REFRESH;
    public WBaseFragment<T, E>.BaseIViewDataRecyclerAdapter getAdapter() {
        return baseAdapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (swipeLayout != null) {
            // The direction is read only here, so setSwipeType must be called before
            // onActivityCreated; a value other than TOP, BOTTOM or BOTH leaves the layout's own
            // direction untouched.
            switch (curSwipType){
                case TOP:
                    swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
                    break;
                case BOTTOM:
                    swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTTOM);
                    break;
                case BOTH:
                    swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
                    break;
            }
            swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                    if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
                        curStatus = REFRESH;
                        page = 1;
                        WBaseFragment.this.getList();
                    } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
                        curStatus = LOADMORE;
                        // The page advances before the request is sent. An empty later page shows
                        // a toast and steps the page back.
                        page++;
                        WBaseFragment.this.getList();
                    }
                }
            });
        }
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goRefreshing();
                }
            });
        }
        // The first load runs even without a swipe layout, using the initial page 1 and REFRESH
        // state.
        getList();
    }

    public void loadDatas(final ArrayList<T> datas) {
        if(curStatus == REFRESH){
            // A refresh drops the old adapter and attaches a new one; if recyclerView is still
            // unset, the new adapter is kept but no rows are added.
            baseAdapter = null;
        }
        if (baseAdapter == null) {
            baseAdapter = new BaseIViewDataRecyclerAdapter();
            if (recyclerView == null) {
                return;
            }
            recyclerView.setAdapter(baseAdapter);
        }
        // Only an empty first page shows the empty view; an empty later page keeps the current
        // rows on screen.
        if (page == 1 && (datas == null || datas.size() <= 0)) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }


        // Example: a bottom swipe moved page from 2 to 3 and page 3 came back empty, so page
        // returns to 2 and the next swipe asks for 3 again.
        if (page != 1 && (datas == null || datas.size() <= 0)) {
            showToast("没有更多数据了~");
            page--;
            if (swipeLayout != null) {
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        } else {
            if(curStatus == REFRESH) {
                baseAdapter.clear();
                baseAdapter.addInfos(datas);
            }
            if(curStatus == LOADMORE) {
                baseAdapter.addInfos(datas);
            }
            baseAdapter.notifyDataSetChanged();
            if (swipeLayout != null) {
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        }
    }


    /**
     * Does nothing unless both swipeLayout and emptyView are set, since the empty view replaces
     * the whole swipe layout.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            if (swipeLayout != null && emptyView != null) {
                swipeLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (swipeLayout != null && emptyView != null) {
                swipeLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public abstract void getList();

    /** A failed load-more gives back the page the bottom swipe advanced to, so the next swipe asks for it again. */
    protected void loadMoreFailed() {
        if (curStatus == LOADMORE && page > 1) {
            page--;
        }
    }

    /**
     * Shows the spinner itself because no swipe gesture started it; used by the empty-view tap and
     * by subclasses.
     */
    public void goRefreshing(){
        page = 1;
        curStatus = REFRESH;
        if(swipeLayout != null){
            swipeLayout.setRefreshing(true);
        }
        getList();
    }

    /**
     * Forwards the layout and binding calls to the fragment's abstract methods, so subclasses need
     * no adapter of their own.
     */
    public class BaseIViewDataRecyclerAdapter extends IViewDataRecyclerAdapter<T, E> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return getItemLayout(viewType);
        }


        @Override
        protected void bindData(E e, T info, int position) {
            bindItemData(e, info, position);
        }
    }

    public abstract int getItemLayout(int viewTyoe);

    public abstract void bindItemData(E binding, T info, int position);

    /**
     * Values for setSwipeType, compared against curSwipType in onActivityCreated.
     */
    public final int TOP = 88;
    public final int BOTTOM = 89;
    public final int BOTH = 90;
    public int curSwipType = BOTH;

    public void setSwipeType(int type){
        this.curSwipType = type;
    }


}
