/*
 * Shows a paged, pull-to-refresh list of books for the class and tag ids passed in the arguments,
 * with a like toggle and a read-progress shortcut on each row. A refresh resets page to 1 and
 * calls getDatas; it happens on first display, a top pull, an empty-view tap, or a resume while
 * the static flag is set. A bottom pull keeps the current page and loads it as more. getDatas
 * sends the page to the server and passes the result to loadDatas, which rebuilds or appends to
 * the adapter and advances page unless a later page came back empty. A successful like or unlike
 * updates that row in place and sets isRefresh, so the list reloads the next time an instance
 * resumes.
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
import com.torrato.aomeijia.databinding.FragmentBooksThirdNewBinding;
import com.torrato.aomeijia.databinding.ItemBookInFragmentBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookClassTagModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.MonographModel;
import com.torrato.aomeijia.ui.aoman.activity.PictureBookReadActivity;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import foundation.base.fragment.BaseFragment;
import foundation.notification.NotificationCenter;
import foundation.notification.NotificationListener;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class BooksThirdFragmentNew extends BaseFragment implements NotificationListener {

    private ArrayList<BookModel> modelList;
    FragmentBooksThirdNewBinding binding;
    /**
     * Next page to request, starting at 1. loadDatas raises it after each accepted page, so once
     * page 1 arrives it already points at page 2 for the next bottom pull.
     */
    public int page = 1;
    /**
     * Tells loadDatas whether to replace the rows (REFRESH) or append to them (LOADMORE).
     * goRefreshing and the swipe listener set it before each request.
     */
    public int curStatus = REFRESH;
    public static final int REFRESH = 22;
    public static final int LOADMORE = 23;
    MyAdapter baseAdapter;
    /**
     * Static, so one flag is shared by every instance. It is set after a like or unlike succeeds
     * and checked in onResume. Whichever instance first completes a page-1 refresh clears it for
     * all of them.
     */
    public static boolean isRefresh = false;

    /**
     * Stores the tag model under the key that onViewCreated reads back. onViewCreated needs these
     * arguments, so instances should be created through this method.
     */
    public static Fragment newInstance(BookClassTagModel bookClassTagModel) {
        Bundle mBundles = new Bundle();
        mBundles.putSerializable("BookClassTagModel", bookClassTagModel);
        BooksThirdFragmentNew fragment = new BooksThirdFragmentNew();
        fragment.setArguments(mBundles);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("书刊预览");
        // Only on the main thread, this clears Glide's memory cache and asks for garbage
        // collection. Any exception is printed and ignored, so pausing still completes.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(getActivity()).clearMemory();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 if a like or unlike has succeeded since the last page-1 refresh
        // cleared the shared flag.
        if (isRefresh) {
            goRefreshing();
        }
        MobclickAgent.onPageStart("书刊预览");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_books_third_new, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Casts back to the type that newInstance stored. Only the two ids are kept, and they are
        // used for every request.
        BookClassTagModel bookClassTagModel = (BookClassTagModel) getArguments().getSerializable("BookClassTagModel");
        curBcId = bookClassTagModel.bc_id;
        curBcTagId = bookClassTagModel.bc_tag_id;
        if (binding.swipeLayout != null) {
            // BOTH enables pull-down to refresh and pull-up to load more. The listener tells the
            // two apart by direction.
            binding.swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
            binding.swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                    if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
                        curStatus = REFRESH;
                        page = 1;
                        getDatas();
                    } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
                        // page is left unchanged, because loadDatas has already moved it past the
                        // last accepted page.
                        curStatus = LOADMORE;
                        getDatas();
                    }
                }
            });
        }
        ToolUtils.setEmptyView(binding.emptyView, "咦？好像什么都没有", R.drawable.default_img);
        binding.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goRefreshing();
            }
        });
        goRefreshing();
        // Registers for this key. onNotification only reports whether an incoming notification
        // matches it.
        NotificationCenter.defaultCenter.addListener("notificAdapterChanges", this);
    }

    int curBcId = 0;
    int curBcTagId = 0;

    /**
     * 获取数据
     */
    private void getDatas() {
        BookModel bookModel = new BookModel();
        // Requests one page for the class, the tag and the current member. The same callbacks
        // serve both refresh and load more; only curStatus and page tell them apart.
        bookModel.book_list(curBcId, curBcTagId, page, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                if (binding.swipeLayout != null) {
                    binding.swipeLayout.setRefreshing(true);
                }
            }

            @Override
            public void successful(Object data) {
                modelList = (ArrayList<BookModel>) data;
                // Clears the shared flag only when this reply answers a page-1 refresh; a
                // load-more reply leaves it set.
                if (page == 1 && curStatus == REFRESH && isRefresh) {
                    isRefresh = false;
                }
                // Example: a null result for page 1 takes loadDatas' accepting branch, which
                // raises page to 2, so the check below returns it to 1. A null result for page 3
                // takes the no-more branch instead, so page stays 3 and nothing is undone.
                int requestedPage = page;
                loadDatas(modelList);
                if (binding.swipeLayout != null && binding.swipeLayout.isRefreshing()) {
                    binding.swipeLayout.setRefreshing(false);
                }
                if (data == null && page != requestedPage) {
                    page--;
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (binding.swipeLayout != null && binding.swipeLayout.isRefreshing()) {
                    binding.swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 加载数据到列表
     */
    public void loadDatas(ArrayList<BookModel> datas) {
        // Dropping the adapter makes the next block build a fresh one and attach it, so a refresh
        // never keeps rows from an earlier list.
        if (curStatus == REFRESH) {
            baseAdapter = null;
        }
        if (baseAdapter == null) {
            baseAdapter = new MyAdapter();
            // With no recycler the method returns here, before the empty view, the rows or page
            // are touched.
            if (binding.recycler == null) {
                return;
            }
            binding.recycler.setAdapter(baseAdapter);
        }
        // The empty view replaces the list only when page 1 is empty or null; any other outcome
        // shows the list.
        if (page == 1 && (null == datas || datas.size() <= 0)) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
        // An empty later page leaves page unchanged, so the next bottom pull asks for the same
        // page again.
        if (page != 1 && (null == datas || datas.size() <= 0)) {
            showToast("没有更多数据了~");
            if (binding.swipeLayout != null) {
                if (binding.swipeLayout.isRefreshing()) binding.swipeLayout.setRefreshing(false);
            }
        } else {
            // Otherwise the rows are accepted: a refresh replaces the adapter contents, load more
            // appends to them, and then page moves on by one.
            if (curStatus == REFRESH) {
                baseAdapter.clear();
                baseAdapter.addInfos(datas);
            }
            if (curStatus == LOADMORE) {
                baseAdapter.addInfos(datas);
            }
            baseAdapter.notifyDataSetChanged();
            if (binding.swipeLayout != null) {
                if (binding.swipeLayout.isRefreshing()) binding.swipeLayout.setRefreshing(false);
            }
            page++;
        }
    }

    /**
     * Changes visibility only when both views exist, so one is never shown without the other being
     * hidden.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            if (binding.swipeLayout != null && binding.emptyView != null) {
                binding.swipeLayout.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.swipeLayout != null && binding.emptyView != null) {
                binding.swipeLayout.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entry point for every full reload. It sets page and curStatus before the request, so the
     * callbacks treat the reply as page 1 of a refresh.
     */
    public void goRefreshing() {
        this.page = 1;
        this.curStatus = REFRESH;
        if (binding.swipeLayout != null) {
            binding.swipeLayout.setRefreshing(true);
        }
        getDatas();
    }

    /**
     * 给作品进行点赞
     */
    private void goSetZan(final boolean isChecked, final BookModel bookModel, final ItemBookInFragmentBinding itemBookInFragmentBinding) {
        // With no login key the user is sent to log in and the box is flipped back, so the like
        // state is not changed locally.
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(mActivity);
            itemBookInFragmentBinding.cbZan.setChecked(!isChecked);
            return;
        }
        // isChecked is the box's new state: unchecked removes the like, checked adds it.
        if (!isChecked) {
            //取消赞
            SnsLikeModel snsLikeModel = new SnsLikeModel();
            snsLikeModel.sns_like_del(DatasStore.getCurMember().key, bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object data) {
                    hideLoading((String) data);
                    // Updates the shown count and like state locally instead of reloading. Setting
                    // isRefresh makes the list reload on the next resume.
                    bookModel.book_likes--;
                    bookModel.is_snslike = 0;
                    isRefresh = true;
                    itemBookInFragmentBinding.setBookModel(bookModel);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                    // On failure the box goes back to its previous state and the error message is
                    // passed to hideLoading.
                    itemBookInFragmentBinding.cbZan.setChecked(!isChecked);
                }
            });
        } else {
            //设置赞
            SnsLikeModel snsLikeModel = new SnsLikeModel();
            snsLikeModel.sns_like_add(DatasStore.getCurMember().key, bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object data) {
                    hideLoading((String) data);
                    // Mirrors the unlike path: the count goes up by one, the book is marked liked,
                    // and this row is rebound.
                    bookModel.book_likes++;
                    bookModel.is_snslike = 1;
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

    @Override
    public boolean onNotification(Notification notification) {
        // Only reports whether the key matches; no list change is made here.
        return notification.key.equals("notificAdapterChanges");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Row adapter for the book list. Each bind sets up that row's own click and checkbox
     * listeners.
     */
    class MyAdapter extends IViewDataRecyclerAdapter<BookModel, ItemBookInFragmentBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_book_in_fragment;
        }

        @Override
        protected void bindData(final ItemBookInFragmentBinding itemBookInFragmentBinding, final BookModel info, final int position) {
            itemBookInFragmentBinding.setBookModel(info);
            // The progress label is hidden when no progress is stored for this book. Otherwise it
            // reads "继续阅读" if this is the last book opened, and shows the stored progress text for
            // any other book.
            final int lastBookId = DatasStore.getLastBook();
            final String readProgress = DatasStore.getReadProgress(info.book_id);
            if (TextUtils.isEmpty(readProgress)) {
                itemBookInFragmentBinding.tvReadProgress.setVisibility(View.GONE);
            } else {
                itemBookInFragmentBinding.tvReadProgress.setVisibility(View.VISIBLE);
                if (lastBookId == info.book_id) {
                    itemBookInFragmentBinding.tvReadProgress.setText("继续阅读");
                } else {
                    itemBookInFragmentBinding.tvReadProgress.setText(readProgress);
                }
            }
            itemBookInFragmentBinding.tvReadProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonographModel monographModel = new MonographModel();
                    monographModel.bookModel = info;
                    // Opens the reader at the page saved for this book in the local history.
                    int mPosition = DatasStore.getPictureBookHistoryPage(info.book_id);
                    monographModel.position = mPosition;
                    PictureBookReadActivity.into(mActivity, monographModel);
                }
            });
            ToolUtils.loadImageNomal(itemBookInFragmentBinding.civBook, info.book_covers, R.drawable.text_img_manhua);
            itemBookInFragmentBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookIntroduceActivity.into(mActivity, info, position);
                }
            });
            itemBookInFragmentBinding.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only changes made while the box is pressed go on, so checked-state changes
                    // made from code outside a touch do not send like requests.
                    if (!buttonView.isPressed()) return;
                    goSetZan(isChecked, info, itemBookInFragmentBinding);
                }
            });
        }

    }
}
