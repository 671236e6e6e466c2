/*
 * Shows the current member's recommended book groups as an outer list, where each group row holds
 * its own nested list of book cards. Every load goes through goRefreshing or the pull-down
 * listener, which reset paging to REFRESH before getDatas fetches the groups and
 * loadDatasRecommend rebuilds the outer adapter. Binding a group row calls loadDatas, which builds
 * a MyAdapter for that row's books. Like toggles on a book card go through goSetZan, and a success
 * there sets the static isRefresh flag so the next onResume reloads everything.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentBooksThirdRecommendBinding;
import com.torrato.aomeijia.databinding.ItemBookInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemBookInFragmentRecommendBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.BookRecommendModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.MonographModel;
import com.torrato.aomeijia.ui.aoman.activity.PictureBookReadActivity;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter2;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import foundation.base.fragment.BaseFragment;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class BooksThirdFragmentRecommend extends BaseFragment
{
	/**
	 * Value of curStatus that makes loadDatas and loadDatasRecommend drop their adapter and
	 * replace the list content; every reload path in this class sets it.
	 */
	public static final int REFRESH = 22;
	public static final int LOADMORE = 23;
	FragmentBooksThirdRecommendBinding binding;
	MyAdapter                          baseAdapter;
	MyAdapterlist baseAdapternew;
	/**
	 * Every reload path sets this back to 1, and loadDatasRecommend only shows the empty view when
	 * it is 1.
	 */
	public int  page        = 1;
	public int  curStatus   = REFRESH;                    //当前状态
	int         curBcId     = 0;
	int         curBcTagId  = 0;
	/**
	 * Static, so it is shared by every instance: set after a like or unlike succeeds, checked in
	 * onResume, and cleared when a first-page refresh comes back.
	 */
	public static boolean isRefresh=false;
	
	public static Fragment newInstance()
	{
		BooksThirdFragmentRecommend fragment = new BooksThirdFragmentRecommend();
		return fragment;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("书刊预览");
		// Glide's clearMemory must run on the main thread, hence the looper check; exceptions are
		// only printed so the pause still completes.
		try {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				Glide.get(getActivity()).clearMemory();
				System.gc();
				
				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	//	查看当前点赞情况
	@Override
	public void onResume() {
		super.onResume();
		// Reloads so counts changed by a like while this page was visible or away are fetched
		// again from the server.
		if (isRefresh){
			goRefreshing();
		}
		MobclickAgent.onPageStart("书刊预览");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with attach set to false because the fragment returns the root itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_books_third_recommend, _containerLayout, false);
		return binding.getRoot();
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		
		if (binding.swipeLayout != null)
		{
			// Only pulling from the top is enabled, and the listener checks TOP again before
			// resetting to page 1.
			binding.swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
			binding.swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener()
			{
				@Override
				public void onRefresh(SuperSwipeRefreshLayout.Direction direction)
				{
					if (direction == SuperSwipeRefreshLayout.Direction.TOP)
					{
						curStatus = REFRESH;
						page = 1;
						getDatas();
					}
				}
			});
		}
		
		ToolUtils.setEmptyView(binding.emptyView, "咦？好像什么都没有", R.drawable.default_img);
		// Tapping the empty view retries the whole load.
		binding.emptyView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goRefreshing();
			}
		});
		goRefreshing();
	}
	
	private void getDatas()
	{
		// The callback drives the spinner: StartOp turns it on, and both successful and failed
		// turn it off.
		new BookModel().book_list_recomend(
				DatasStore.getCurMember().member_id,
				new BaseModel.BaseModelIB() {
					@Override
					public void StartOp() {
						if (binding.swipeLayout != null) {
							binding.swipeLayout.setRefreshing(true);
						}
					}
					
					@Override
					public void successful(Object object) {
						ArrayList<BookRecommendModel> modelList = (ArrayList<BookRecommendModel>) object;
						// Only a first-page refresh counts as the reload that isRefresh asked for,
						// so only then is the flag cleared.
						if (page == 1 && curStatus == REFRESH && isRefresh){
							isRefresh=false;
						}
						loadDatasRecommend(modelList);
						if (binding.swipeLayout != null && binding.swipeLayout.isRefreshing()){
							binding.swipeLayout.setRefreshing(false);
						}
					}
					
					@Override
					public void failed(ResultsModel resultsModel) {
						if (binding.swipeLayout != null && binding.swipeLayout.isRefreshing()){
							binding.swipeLayout.setRefreshing(false);
						}
					}
				});
	}
	
	/**
	 * Called while each group row binds, so the shared baseAdapter field is replaced once per row
	 * on REFRESH and ends up holding the last bound row's adapter. If the row has no recycler, the
	 * new adapter is kept but never filled or attached.
	 */
	public void loadDatas(ArrayList<BookModel> datas,final ItemBookInFragmentRecommendBinding binding1)
	{
		if (curStatus == REFRESH)
		{
			baseAdapter = null;
		}
		if (baseAdapter == null)
		{
			baseAdapter = new MyAdapter();
			if (binding1.recycler == null)
			{
				return;
			}
			
			baseAdapter.addInfos(datas);
			binding1.recycler.setAdapter(baseAdapter);
		}
		baseAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Rebuilds the outer group list from a getDatas result and settles the empty view and spinner.
	 */
	public void loadDatasRecommend(ArrayList<BookRecommendModel> datas)
	{
		if (curStatus == REFRESH)
		{
			baseAdapternew = null;
		}
		
		if (baseAdapternew == null)
		{
			baseAdapternew = new MyAdapterlist();
			if (binding.recycler == null)
			{
				return;
			}
			binding.recycler.setAdapter(baseAdapternew);
		}
		// Example: page 1 with a null or zero-length list hides the swipe layout and shows the
		// empty view; any non-empty list does the reverse.
		if ((page == 1) && (datas == null || datas.size() <= 0))
		{
			showEmptyView(true);
		}
		else
		{
			showEmptyView(false);
		}
		// Contents are cleared and refilled only on REFRESH; in any other state only a redraw is
		// requested.
		if (curStatus == REFRESH)
		{
			baseAdapternew.clear();
			baseAdapternew.addInfos(datas);
		}
		
		baseAdapternew.notifyDataSetChanged();
		if (binding.swipeLayout == null)
		{
			return;
		}
		
		if (binding.swipeLayout.isRefreshing())
		{
			binding.swipeLayout.setRefreshing(false);
		}
	}
	
	/**
	 * Switches between the list and the empty view, and does nothing if either view is missing
	 * from the layout.
	 */
	private void showEmptyView(boolean isShow)
	{
		if (isShow)
		{
			if (binding.swipeLayout == null || binding.emptyView == null)
			{
				return;
			}
			binding.swipeLayout.setVisibility(View.GONE);
			binding.emptyView.setVisibility(View.VISIBLE);
		}
		else
		{
			if (binding.swipeLayout == null || binding.emptyView == null)
			{
				return;
			}
			binding.swipeLayout.setVisibility(View.VISIBLE);
			binding.emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Resets paging before the request so the result replaces the list instead of adding to it.
	 */
	public void goRefreshing()
	{
		page = 1;
		curStatus = REFRESH;
		if (binding.swipeLayout != null)
		{
			binding.swipeLayout.setRefreshing(true);
		}
		getDatas();
	}
	
	/**
	 * Binds one book card inside a group row: cover, read-progress label, open actions and like
	 * toggle.
	 */
	class MyAdapter extends IViewDataRecyclerAdapter<BookModel, ItemBookInFragmentBinding>
	{
		
		@Override
		protected int getItemLayoutId(int viewType)
		{
			return R.layout.item_book_in_fragment;
		}
		
		@Override
		protected void bindData(ItemBookInFragmentBinding itemBookInFragmentBinding, final BookModel info, int position)
		{
//			显示阅读进度
			itemBookInFragmentBinding.setBookModel(info);
			// The label is hidden when no progress is stored. Otherwise the last opened book shows
			// the continue text and others show their stored string; e.g. if the last book is 12,
			// book 12 shows the continue text and book 15 shows its own progress.
			int lastBookId = DatasStore.getLastBook();
			String readProgress = DatasStore.getReadProgress(info.book_id);
			if (TextUtils.isEmpty(readProgress))
			{
				itemBookInFragmentBinding.tvReadProgress.setVisibility(View.GONE);
			}
			else
			{
				itemBookInFragmentBinding.tvReadProgress.setVisibility(View.VISIBLE);
				if (lastBookId == info.book_id)
				{
					itemBookInFragmentBinding.tvReadProgress.setText("继续阅读");
				}
				else
				{
					itemBookInFragmentBinding.tvReadProgress.setText(readProgress);
				}
			}
			itemBookInFragmentBinding.tvReadProgress.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Opens the reader at the page saved for this book rather than at the start.
					MonographModel model = new MonographModel();
					model.bookModel = info;
					int mPosition=DatasStore.getPictureBookHistoryPage(info.book_id);
					model.position=mPosition;
					PictureBookReadActivity.into(mActivity,model);
				}
			});
			
			ToolUtils.loadImageNomal(itemBookInFragmentBinding.civBook, info.book_covers, R.drawable.text_img_manhua);
			
			itemBookInFragmentBinding.rootView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					BookIntroduceActivity.into(mActivity, info);
				}
			});
			itemBookInFragmentBinding.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					// Only a user press sends a request; setChecked calls from rebinding or from
					// the revert in goSetZan do not, which stops them from looping back.
					if (buttonView.isPressed())
					{
						goSetZan(isChecked, info,itemBookInFragmentBinding);
					}
				}
			});
		}
	}
	
	/**
	 * Binds one recommendation group: its name, then its books through loadDatas.
	 */
	class MyAdapterlist extends IViewDataRecyclerAdapter2<BookRecommendModel, ItemBookInFragmentRecommendBinding>
	{
		
		@Override
		protected int getItemLayoutId(int viewType)
		{
			return R.layout.item_book_in_fragment_recommend;
		}
		
		@Override
		protected void bindData(ItemBookInFragmentRecommendBinding itemBookInFragmentRecommendBinding, final BookRecommendModel info, int position)
		{
			itemBookInFragmentRecommendBinding.setBookRecommendModel(info);
			itemBookInFragmentRecommendBinding.bookListName.setText(info.bc_name);
			
			loadDatas(info.book_list,itemBookInFragmentRecommendBinding);
			
		}
	}
	
	/**
	 * Without a member key it opens login and reverts the checkbox. Otherwise it removes or adds
	 * the like; on success it adjusts the local count and flag, sets isRefresh and rebinds the
	 * card, and on failure it shows the error and reverts the checkbox.
	 */
	private void goSetZan(final boolean isChecked, final BookModel bookModel, final ItemBookInFragmentBinding itemBookInFragmentBinding)
	{
		
		if (TextUtils.isEmpty(DatasStore.getCurMember().key)){
			LoginActivity.jumpActivity(mActivity);
			itemBookInFragmentBinding.cbZan.setChecked(!isChecked);
			return;
		}
		if (!isChecked) {
			//			取消赞
			new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, bookModel.book_id, 3, new BaseModel.BaseModelIB() {
				@Override
				public void StartOp() {
					showLoading();
				}
				
				@Override
				public void successful(Object object) {
					String msg = (String) object;
					hideLoading(msg);
					// Local update so the card changes at once, e.g. 10 likes become 9 with
					// is_snslike 0, without waiting for a reload.
					bookModel.book_likes--;
					bookModel.is_snslike=0;
					isRefresh = true;
					itemBookInFragmentBinding.setBookModel(bookModel);
				}
				
				@Override
				public void failed(ResultsModel resultsModel) {
					hideLoading(resultsModel.getErrorMsg().toString());
					itemBookInFragmentBinding.cbZan.setChecked(!isChecked);
				}
			});
			
		} else {
			//			赞
			
			new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, bookModel.book_id, 3, new BaseModel.BaseModelIB() {
				@Override
				public void StartOp() {
					showLoading();
				}
				
				@Override
				public void successful(Object object) {
					String msg = (String) object;
					hideLoading(msg);
					bookModel.book_likes++;
					bookModel.is_snslike=1;
					isRefresh = true;
					itemBookInFragmentBinding.setBookModel(bookModel);
				}
				
				@Override
				public void failed(ResultsModel resultsModel) {
					hideLoading(resultsModel.getErrorMsg().toString());
					itemBookInFragmentBinding.cbZan.setChecked(!isChecked);
				}
			});
		}
	}
}
