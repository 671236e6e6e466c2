/*
 * Shows one tag's cartoons in a three-column grid, with pull-to-refresh at the top and load-more
 * at the bottom. The class and tag ids come from the argument bundle. goRefreshing resets to page
 * 1 and calls getDatas, which requests one page using those ids and the static curPaiXu. Results
 * are appended to CartoonModelList and the new page goes to loadDatas. loadDatas rebuilds or
 * extends MyAdapter, switches between the grid and the empty view, and advances page. Tapping a
 * cell hands the accumulated list, the position, the ids, the sort and the last loaded page to the
 * detail screen.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentCartoonsThirdNewBinding;
import com.torrato.aomeijia.databinding.ItemCartoonInFragmentBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonClassTagModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.AoManFragment;
import com.torrato.aomeijia.ui.aoman.CartoonListModel;
import com.torrato.aomeijia.ui.aoman.activity.CartoonListDetailNewActivity;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import foundation.base.fragment.BaseFragment;
import foundation.util.GridSpacingItemDecoration;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class CartoonsThirdFragmentNew extends BaseFragment {


    /**
     * Values of curStatus: REFRESH replaces the shown list, LOADMORE appends to it.
     */
    public static final int REFRESH = 22;
    public static final int LOADMORE = 23;
    /**
     * Static and shared by every list page; the sort buttons of CartoonsSecondFragmentNew set it
     * before triggering a reload.
     */
    public static int curPaiXu = 0;
    /**
     * Next page to request, starting at 1; loadDatas increments it after each page it shows.
     */
    public int page = 1;
    MyAdapter baseAdapter;
    public int curStatus = REFRESH;
    FragmentCartoonsThirdNewBinding binding;
    /**
     * Every cartoon loaded since the last refresh; the tap handler passes it to the detail screen
     * via cartoonListModel.
     */
    ArrayList<CartoonModel> CartoonModelList = new ArrayList<>();
    /**
     * Static: the first instance to resume while it is true reloads and clears it, so other
     * instances do not reload.
     */
    public static boolean isRefresh;

    public static Fragment newInstance(CartoonClassTagModel model) {

        Bundle args = new Bundle();
        args.putSerializable("CartoonClassTagModel", model);
        CartoonsThirdFragmentNew fragment = new CartoonsThirdFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            goRefreshing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Glide's clearMemory must run on the main thread, hence the check; any exception is
            // printed and ignored.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(getActivity()).clearMemory();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AoManFragment parentFragment = new AoManFragment();
        parentFragment.setOnCanRefresh(new AoManFragment.OnCanRefresh() {
            @Override
            public void canRefresh() {
                binding.swipeLayout.setEnabled(true);
            }

            @Override
            public void canNotRefresh() {
                binding.swipeLayout.setEnabled(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cartoons_third_new, _containerLayout, false);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setNestedScrollingEnabled(false);
        binding.recycler.setLayoutManager(layoutManager);
        // Three columns with dp_3 spacing, edges included, matching the layout manager's span
        // count.
        binding.recycler.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_3), true));
        ((SimpleItemAnimator) binding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        ToolUtils.setEmptyView(binding.emptyView, "咦？好像什么都没有", R.drawable.default_img);
        // Tapping the empty view reloads from page 1.
        binding.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goRefreshing();
            }
        });
        return binding.getRoot();
    }

    /**
     * Both ids are filled from the argument model in onViewCreated before the first request; tag
     * id 0 is the value the placeholder tag carries.
     */
    int curTcId = 0;
    int curTcTagId = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("", "onViewCreated---------------------------");
        CartoonClassTagModel model = (CartoonClassTagModel) getArguments().getSerializable("CartoonClassTagModel");
        curTcId = model.tc_id;
        curTcTagId = model.tc_tag_id;
        //首次自动进行网络加载
        if (binding.swipeLayout != null) {
            // TOP resets page to 1 and replaces the list. BOTTOM keeps page, which already points
            // one past the last page shown.
            binding.swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
            binding.swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                    if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
                        curStatus = REFRESH;
                        page = 1;
                        getDatas();
                    } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
                        curStatus = LOADMORE;
                        getDatas();
                    }
                }
            });
        }
        // The first load starts as soon as the view exists, without waiting for a pull.
        goRefreshing();
    }

    /**
     * Reused on every cell tap; it holds a reference to CartoonModelList, not a copy made here.
     */
    CartoonListModel cartoonListModel = new CartoonListModel();

    private void getDatas() {
        // The search text is always empty here, and the member id comes from the current member in
        // DatasStore.
        new CartoonModel().cartoon_list(curTcId, curTcTagId, "", curPaiXu, page, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                if (binding.swipeLayout != null) {
                    binding.swipeLayout.setRefreshing(true);
                }
            }

            @Override
            public void successful(Object tag) {

                ArrayList<CartoonModel> modelList = (ArrayList<CartoonModel>) tag;

                // Clearing on refresh before appending keeps CartoonModelList in step with the
                // adapter. An empty later page still appends nothing.
                if (curStatus == REFRESH) {
                    CartoonModelList.clear();
                }
                CartoonModelList.addAll(modelList);

                cartoonListModel.list = CartoonModelList;

                loadDatas(modelList);
                if (binding.swipeLayout != null) {
                    if (binding.swipeLayout.isRefreshing()) {
                        binding.swipeLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void failed(ResultsModel model) {
                if (binding.swipeLayout != null) {
                    if (binding.swipeLayout.isRefreshing()) {
                        binding.swipeLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    public void loadDatas(ArrayList<CartoonModel> datas) {
        // On refresh, a new adapter replaces the old one so no stale rows remain.
        if (curStatus == REFRESH) {
            baseAdapter = null;
        }
        if (baseAdapter == null) {
            baseAdapter = new MyAdapter();
            // Without a recycler the method returns before the empty check and before page is
            // advanced.
            if (binding.recycler == null) {
                return;
            }
            binding.recycler.setAdapter(baseAdapter);
        }

        // The empty view shows only for an empty first page. An empty page 3, for example, keeps
        // the grid and earlier rows.
        if (page == 1 && (datas == null || datas.size() <= 0)) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }


        // A later empty page shows a toast and leaves page unchanged, so the next bottom pull asks
        // for the same page again.
        if (page != 1 && (datas == null || datas.size() <= 0)) {
            showToast("没有更多数据了~");
            if (binding.swipeLayout != null) {
                if (binding.swipeLayout.isRefreshing()) {
                    binding.swipeLayout.setRefreshing(false);
                }
            }
        } else {
            if (curStatus == REFRESH) {
                baseAdapter.clear();
                baseAdapter.addInfos(datas);
                baseAdapter.notifyDataSetChanged();
            }
            if (curStatus == LOADMORE) {
                baseAdapter.addInfos(datas);
                baseAdapter.notifyItemRangeChanged(0, 1);
            }

            if (binding.swipeLayout != null) {
                if (binding.swipeLayout.isRefreshing()) {
                    binding.swipeLayout.setRefreshing(false);
                }
            }
            // Example: a refresh shows page 1 and leaves page at 2, so the next bottom pull
            // requests page 2.
            page++;
        }
    }

    /**
     * Views change only when both the swipe layout and the empty view exist.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            if (binding.swipeLayout != null) {
                if (binding.emptyView != null) {
                    binding.swipeLayout.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (binding.swipeLayout != null) {
                if (binding.emptyView != null) {
                    binding.swipeLayout.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the spinner at once, before the request's StartOp does the same.
     */
    public void goRefreshing() {
        page = 1;
        curStatus = REFRESH;
        if (binding.swipeLayout != null) {
            binding.swipeLayout.setRefreshing(true);
        }
        getDatas();
    }

    /**
     * Binds each cartoon to item_cartoon_in_fragment and opens the detail screen on tap.
     */
    class MyAdapter extends IViewDataRecyclerAdapter<CartoonModel, ItemCartoonInFragmentBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_cartoon_in_fragment;
        }

        @Override
        protected void bindData(ItemCartoonInFragmentBinding binding, final CartoonModel info, final int position) {

            binding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time. page - 1 is the last page shown,
                    // because loadDatas has already advanced page past it.
                    cartoonListModel.positon = position;
                    cartoonListModel.curTcId = curTcId;
                    cartoonListModel.curTcTagId = curTcTagId;
                    cartoonListModel.searchStr = "";
                    cartoonListModel.curPaiXu = curPaiXu;
                    cartoonListModel.page = page - 1;
                    CartoonListDetailNewActivity.into(mActivity, cartoonListModel);
                }
            });

            binding.setModel(info);
            ToolUtils.loadImageNomalManhua(binding.civCartoon, info.cartoon_image, R.drawable.text_img_manhua);
        }

    }


}
