/*
 * Shows the book list for one class and tag pair inside the pager of BooksFragmentNew, using the
 * list, refresh and empty views managed by WBaseFragment. newInstance stores the ids in a
 * ViewPagerModel argument. onCreateView inflates the layout, and onViewCreated hands its views to
 * the base class and requests the first list. getDatas remembers the ids it was given, so the
 * parent can point an existing page at another tag, and getList later reloads with the same pair.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentBooksSecondBinding;
import com.torrato.aomeijia.databinding.ItemBookInFragmentBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.ViewPagerModel;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import java.util.ArrayList;

public class BooksSecondFragment extends WBaseFragment<BookModel, ItemBookInFragmentBinding> {
    int curBcId;
    int curBcTagId;
    FragmentBooksSecondBinding binding;

    @Override
    protected View onCreateContentView() {
        // Returns the root inflated in onCreateView, so this only works after that method has run.
        return binding.getRoot();
    }

    @Override
    public int getItemLayout(int viewTyoe) {
        return R.layout.item_book_in_fragment;
    }

    @Override
    public void bindItemData(ItemBookInFragmentBinding itemBookInFragmentBinding,final BookModel info, int position) {
        itemBookInFragmentBinding.setBookModel(info);
        itemBookInFragmentBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookIntroduceActivity.into(mActivity,info);
            }
        });
        ToolUtils.loadImageNomal(itemBookInFragmentBinding.civBook, info.book_covers, R.drawable.test_img);
    }

    @Override
    public void getList() {
        // Skips loading until onViewCreated has assigned recyclerView.
        if (recyclerView != null) {
            getDatas(curBcId, curBcTagId);
        }
    }

    public void getDatas(int bc_id, int bc_tag_id) {
        curBcId = bc_id;
        curBcTagId = bc_tag_id;
        // The request also sends the base class's page number and the current member's id. StartOp
        // shows the refresh spinner when the swipe layout exists.
        new BookModel().book_list(curBcId, curBcTagId, page, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(true);
                }
            }

            @Override
            public void successful(Object object) {
                ArrayList<BookModel> modelList = (ArrayList<BookModel>) object;
                // Results go to the base class's loadDatas, and failures go to loadMoreFailed; in
                // both cases the spinner is stopped only if it is still showing.
                loadDatas(modelList);
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                loadMoreFailed();
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }

            }
        });
    }

    public static Fragment newInstance(ViewPagerModel viewPagerModel) {
        Bundle args = new Bundle();
        // The model travels in the arguments bundle under the key "ViewPagerModel", which
        // onViewCreated reads back.
        args.putSerializable("ViewPagerModel", viewPagerModel);
        BooksSecondFragment fragment = new BooksSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; this root is also what onCreateContentView
        // returns.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.fragment_books_second, null, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPagerModel viewPagerModel = (ViewPagerModel) getArguments().getSerializable("ViewPagerModel");
        // These three views must be assigned before getDatas runs, because getList checks
        // recyclerView and the callbacks check swipeLayout.
        recyclerView = binding.recycler;
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        getDatas(viewPagerModel.bc_id, viewPagerModel.bc_tag_id);
    }
}
