/*
 * Base for paged list screens. A subclass supplies the item layout, the item binding and
 * getList(), which fetches the current page and passes the result to loadDatas. In onCreate the
 * swipe direction comes from curSwipType. A top swipe sets page 1 and REFRESH, and a bottom swipe
 * adds one to page and sets LOADMORE. loadDatas then replaces or appends rows based on curStatus.
 * swipeLayout, emptyView and curSwipType only take effect if they are set before this onCreate
 * runs.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * T is the row item type and E is the binding of each row layout; both are passed unchanged to the
 * inner adapter.
 */
public abstract class WBaseActivity<T,E extends ViewDataBinding> extends BaseActivity {
	public RecyclerView recyclerView;
	public View emptyView;
	public SuperSwipeRefreshLayout swipeLayout;
	public BaseIViewDataRecyclerAdapter baseAdapter;
	/**
	 * REFRESH and LOADMORE are the two values of curStatus; loadDatas uses them to choose between
	 * clear-then-add and append.
	 */
	public final int REFRESH = 22;
	public final int LOADMORE = 23;
	/**
	 * page is 1-based: the top swipe and goRefreshing set it to 1, the bottom swipe adds one, and
	 * loadMoreFailed or an empty later page take one away.
	 */
	public int page = 1;
	public int curStatus = REFRESH;
	
	/**
	 * TOP, BOTTOM and BOTH are the values of curSwipType that onCreate maps to a layout Direction;
	 * any other value leaves the layout's own direction unchanged.
	 */
	public final int TOP = 88;
	public final int BOTTOM = 89;
	public final int BOTH = 90;
	public int curSwipType = BOTH;
	
	public BaseIViewDataRecyclerAdapter getAdapter() {
		return baseAdapter;
	}

	abstract public int getItemLayout(int viewType);
	abstract public void bindItemData(E viewDateBinding, T t, int position);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Direction and listener are set only if swipeLayout is already assigned, so setSwipeType
		// has an effect only when called before this point.
		if (swipeLayout != null) {
			switch (curSwipType) {
			case TOP:
				swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
				break;
			case BOTTOM:
				swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTTOM);
				break;
			case BOTH:
				swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
				break;
			default:
				break;
			}
			swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
					
					// The spinner is stopped as soon as getList returns, not when data arrives;
					// loadDatas stops it again if it is still showing.
					if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
						curStatus = REFRESH;
						page = 1;
						getList();
						swipeLayout.setRefreshing(false);
					} else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
						curStatus = LOADMORE;
						page ++;
						getList();
						swipeLayout.setRefreshing(false);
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
		
		// The first load runs with the defaults, page 1 and REFRESH.
		getList();
	}
	
	abstract public void getList();

	/** A failed load-more gives back the page the bottom swipe advanced to, so the next swipe asks for it again. */
	protected void loadMoreFailed() {
		if (curStatus == LOADMORE && page > 1) {
			page--;
		}
	}
	
	public void loadDatas(ArrayList<T> datas) {
		
		
		// The adapter is created on the first data delivery, so recyclerView must be non-null by
		// then.
		if (baseAdapter == null) {
			baseAdapter = new BaseIViewDataRecyclerAdapter();
			recyclerView.setAdapter(baseAdapter);
		}
		
		// Only an empty first page shows the empty view; page 3 with 0 items keeps the list
		// visible. showEmptyView uses both swipeLayout and emptyView, so both must be set.
		if(page == 1 && (datas == null || datas.size() <= 0)){
			showEmptyView(true);
		}else {
			showEmptyView(false);
		}

		 // An empty later page shows a toast, leaves the adapter untouched and steps page back,
		 // for example 3 to 2, so the next bottom swipe asks for 3 again.
		 if(page != 1 && (datas == null || datas.size() <= 0)) {
			 showToast("没有更多数据了~");
			 page--;
				if (swipeLayout != null && swipeLayout.isRefreshing()) {
					swipeLayout.setRefreshing(false);
				}
		} else {
			// REFRESH replaces every row and LOADMORE appends; both then redraw the whole list.
			if (curStatus == REFRESH) {
				baseAdapter.clear();
				baseAdapter.addInfos(datas);
			} 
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
	 * Starts a refresh from code, and is also what the empty view's click runs; the spinner is
	 * shown before the load starts.
	 */
	public void goRefreshing() {
		page = 1;
		curStatus = REFRESH;
		
		if (swipeLayout != null) {
			swipeLayout.setRefreshing(true);
		}
		
		getList();
	}
	
	public void showEmptyView(boolean isShow) {
		if (isShow) {
			swipeLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			swipeLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	
	}
	
	public void setSwipeType(int swipeType){
		curSwipType = swipeType;
	}

	/**
	 * An inner, non-static class, so it can forward layout and binding calls to this activity's
	 * abstract methods.
	 */
	public class BaseIViewDataRecyclerAdapter extends IViewDataRecyclerAdapter<T, E> {

		@Override
		protected int getItemLayoutId(int viewType) {
			return getItemLayout(viewType);
		}

		@Override
		protected void bindData(E viewDateBinding, T t, int position) {
			bindItemData(viewDateBinding,t,position);
		}
		
	}
}
