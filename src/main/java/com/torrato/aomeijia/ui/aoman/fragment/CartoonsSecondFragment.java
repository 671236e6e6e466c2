/*
 * Shows one tag page: a three-column grid of cartoons for a category and tag, with a radio group
 * that picks the sort order. newInstance stores the page's ViewPagerModel in the arguments.
 * onViewCreated sets up the grid and refresh views and loads with those ids, and the parent also
 * calls getDatas when the page is selected. The last ids and sort code are kept in fields so that
 * a sort change or a getList call repeats the request with them. List display, paging and the
 * refresh and empty views come from WBaseFragment.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentCartoonsSecondBinding;
import com.torrato.aomeijia.databinding.ItemCartoonInFragmentBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.ViewPagerModel;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import foundation.util.GridSpacingItemDecoration;

import java.util.ArrayList;

public class CartoonsSecondFragment extends WBaseFragment<CartoonModel, ItemCartoonInFragmentBinding> {

    FragmentCartoonsSecondBinding binding;
    /**
     * Ids of the last request; getDatas overwrites them before each fetch.
     */
    int curTcId = 0;
    int curTcTagId = 0;
    /**
     * Sort code sent with each request; stays 0 until a radio button is checked.
     */
    int curPaiXu = 0;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.thirdSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked button is looked up by id so its label can be matched; a label not
                // listed below keeps the previous code.
                RadioButton rb = (RadioButton) getView().findViewById(group.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("点赞")) {
                    curPaiXu = 3;
                } else if (rb.getText().toString().equals("评论")) {
                    curPaiXu = 2;
                } else if (rb.getText().toString().equals("按时间顺序")) {
                    curPaiXu = 1;
                } else if (rb.getText().toString().equals("按字母顺序")) {
                    curPaiXu = 4;
                }
                // Reloads with the stored ids, so the new sort applies to the current category and
                // tag.
                getDatas(curTcId, curTcTagId);
            }
        });
    }


    @Override
    public int getItemLayout(int viewTyoe) {
        return R.layout.item_cartoon_in_fragment;
    }

    @Override
    public void bindItemData(ItemCartoonInFragmentBinding itemDataBinding, CartoonModel info, int position) {
        itemDataBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info is the item bound at this position; a click opens its detail screen.
                CartoonDetailActivity.into(mActivity, info);
            }
        });
        itemDataBinding.setModel(info);
        // test_img is passed as the fallback image.
        ToolUtils.loadImageNomal(itemDataBinding.civCartoon, info.cartoon_image, R.drawable.test_img);
    }

    /**
     * Does nothing until onViewCreated has assigned recyclerView; after that it repeats the
     * request with the stored ids and sort code.
     */
    @Override
    public void getList() {
        if (recyclerView != null) {
            getDatas(curTcId, curTcTagId);
        }
    }


    /**
     * Stores the ids first so later sort changes reuse them, then requests the list with the sort
     * code, the inherited page value and the current member's id.
     */
    public void getDatas(int tc_id, int tc_tag_id) {
        curTcId = tc_id;
        curTcTagId = tc_tag_id;
        new CartoonModel().cartoon_list(curTcId, curTcTagId, "", curPaiXu, page, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                // swipeLayout is null before onViewCreated, hence the null checks in each
                // callback.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(true);
                }
            }

            @Override
            public void successful(Object ob) {
                ArrayList<CartoonModel> repair = (ArrayList<CartoonModel>) ob;
                // Hands the result to the base class before the refresh spinner is stopped.
                loadDatas(repair);
                if (swipeLayout != null) {
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void failed(ResultsModel rb) {
                // A failed request is passed to loadMoreFailed, and the spinner is stopped as on
                // success.
                loadMoreFailed();
                if (swipeLayout != null) {
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * The model is stored in the arguments bundle under "ViewPagerModel" and read back in
     * onViewCreated, so it survives when the framework recreates the fragment.
     */
    public static Fragment newInstance(ViewPagerModel viewPagerModel) {
        Bundle args = new Bundle();
        args.putSerializable("ViewPagerModel", viewPagerModel);
        CartoonsSecondFragment fragment = new CartoonsSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; binding is read later in onViewCreated and onActivityCreated.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_cartoons_second, null, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPagerModel viewPagerModel = (ViewPagerModel) getArguments().getSerializable("ViewPagerModel");
        recyclerView = binding.recycler;
        // Three columns; the spacing decoration below is given the same count.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                3, getResources().getDimensionPixelSize(R.dimen.dp_3), true));
        // swipeLayout and emptyView are set before the first getDatas so its StartOp can show the
        // spinner.
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        // The first load uses the ids from the arguments and sort code 0.
        getDatas(viewPagerModel.tc_id, viewPagerModel.tc_tag_id);
    }

}
