/*
 * Lists custom expressions for a selected country, with an advert banner and a country tab strip
 * above a grid that can be pulled to refresh or to load more. getDatas loads the country list and
 * adverts, and setCoutry fills the tabs and banner and selects the first country. Each country
 * change or top pull runs goRefreshing, which resets paging and calls getList. getList fetches one
 * page for curCountryModel and hands it to loadDatas, which rebuilds or extends the grid adapter
 * and advances page. page, curStatus and listRequestId are shared by these calls, and replies to
 * superseded requests are dropped.
 */
package com.torrato.aomeijia.ui.domyself.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentDoMyselfNewBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.AdvModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.CountryModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.HomePageModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.domyself.activity.SearchActivityInDiy;
import com.torrato.aomeijia.ui.domyself.adapter.EmotionPreview;
import com.torrato.aomeijia.ui.domyself.adapter.GridviewAdapter;
import com.torrato.aomeijia.ui.expression.CountryImageHolderView;
import com.torrato.aomeijia.ui.expression.ImageViewPagerIndicator;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;

import foundation.base.fragment.BaseFragment;
import foundation.widget.convenientbanner.CBViewHolderCreator;
import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.convenientbanner.OnItemClickListener;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 自定义表情
 */
public class DoMyselfFragmentNew extends BaseFragment {
    /**
     * curStatus value meaning the next loaded page replaces the grid contents.
     */
    public final static int REFRESH = 22;
    /**
     * curStatus value meaning the next loaded page is appended to the existing adapter.
     */
    public final static int LOADMORE = 23;
    FragmentDoMyselfNewBinding binding;
    GridviewAdapter baseAdapter;
    public SuperSwipeRefreshLayout swipeLayout;
    /**
     * Next page number to request; reset to 1 by a refresh and incremented after each page that
     * loadDatas accepts.
     */
    public int page = 1;
    public int curStatus = REFRESH;

    ConvenientBanner banner;
    ImageViewPagerIndicator countryIndictor;

    /**
     * Country list plus the banner's advert list, as returned by country_diy; null until that
     * request succeeds.
     */
    CountryModel cmList;

    /**
     * Country whose expressions are shown; while this is null, getList only stops the spinner.
     */
    CountryModel curCountryModel;

    /**
     * Counter bumped for each list request; a callback whose captured id no longer matches belongs
     * to an older request and is ignored, so a slow earlier reply cannot overwrite the grid after
     * a quick country switch.
     */
    private int listRequestId;


    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_do_myself_new, _containerLayout, false);
        ToolUtils.setEmptyView(binding.emptyView, "咦？好像什么都没有", R.drawable.default_img);
        swipeLayout = binding.swipeLayout;
        // Both pulls are allowed at start; the app bar listener below narrows this while the
        // header is scrolled.
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // 下拉刷新
                if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
                    curStatus = REFRESH;
                    page = 1;
                    // A pull-down restarts from the first page, while a pull-up keeps page as
                    // loadDatas last advanced it.
                    getList();
                } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {//上拉加载
                    curStatus = LOADMORE;
                    getList();
                }
            }
        });

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (swipeLayout != null) {
                    // AppBarLayout reports 0 when fully expanded and a negative offset once
                    // scrolled up, so pull-down refresh works only with the header fully showing;
                    // otherwise only bottom loading remains.
                    if (verticalOffset >= 0)
                        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
                    else swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTTOM);
                }
            }
        });


        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("自定义表情");
        setRightImage(R.drawable.search_white);


        banner = binding.viewpageVp;
        countryIndictor = binding.indicatorVi;
        // The banner height is 0.5333 times the screen width, for example about 576 px on a screen
        // 1080 px wide, and the cast truncates it to whole pixels.
        LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(MainActivity.mSrceenWidth, (int) (0.5333333333333333 * MainActivity.mSrceenWidth));
        banner.setLayoutParams(bannerLayoutParams);


        // Both run at once: goRefreshing usually finds no country yet, so getList only clears the
        // spinner, and the first real page is requested from setCoutry once the countries arrive.
        getDatas();
        goRefreshing();
    }


    public void getList() {
        if (curCountryModel == null) {
            if (swipeLayout != null && swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            return;
        }
        int country_id = curCountryModel.country_id;
        final int requestId = ++listRequestId;
        new ExpressionModel().emoticon_expressiondiy_list(page, DatasStore.getCurMember().member_id, "", country_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                if (requestId != listRequestId) return;
                // The model is expected to deliver a list of ExpressionDiyModel; the cast is
                // unchecked.
                ArrayList<ExpressionDiyModel> arrays = (ArrayList<ExpressionDiyModel>) object;
                loadDatas(arrays);
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }

            }

            @Override
            public void failed(ResultsModel err) {
                if (requestId != listRequestId) return;
                showToast(err.getErrorMsg().toString());
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * In refresh mode the adapter is discarded so a new one is built from this page alone; in
     * load-more mode it is kept and the page is appended. Example: a refresh returns 12 items,
     * giving a new adapter of 12 and page 2; a load-more returns 12, so addInfos brings it to 24
     * and page to 3; a load-more returning none shows a toast and page stays 3.
     */
    public void loadDatas(ArrayList<ExpressionDiyModel> array) {

        if (curStatus == REFRESH) {
            baseAdapter = null;
        }
        if (baseAdapter == null) {
            baseAdapter = new GridviewAdapter(mActivity, array, GridviewAdapter.FROM_DIY);
            if (binding.gridview == null) return;
            binding.gridview.setAdapter(baseAdapter);
            // One preview object is registered for long-press, touch and click, so all three grid
            // gestures go through it.
            EmotionPreview preview = new EmotionPreview(mActivity, baseAdapter, binding.swipeLayout, 3);
            binding.gridview.setOnItemLongClickListener(preview);
            binding.gridview.setOnTouchListener(preview);
            binding.gridview.setOnItemClickListener(preview);
        }
        // An empty first page swaps the grid for the empty view; a page with items, or any later
        // page, shows the grid.
        if (page == 1 && (array == null || array.size() <= 0)) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }

        // An empty later page means the end was reached: page is not advanced, so the next pull-up
        // asks for the same page again.
        if (page != 1 && (array == null || array.size() <= 0)) {
            showToast("没有更多数据了~");
            if (swipeLayout != null && swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        } else {
            // In refresh mode the array was already passed to the new adapter's constructor, so it
            // is added here only in load-more mode.
            if (curStatus == LOADMORE) {
                baseAdapter.addInfos(array);
            }
            baseAdapter.notifyDataSetChanged();
            if (swipeLayout != null && swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            // This also runs for an empty first page, so page moves to 2 even then.
            page++;
        }
    }

    @Override
    protected void goNext() {
        SearchActivityInDiy.into(mActivity, "");
    }


    private void getDatas() {
        new HomePageModel().country_diy(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                cmList = (CountryModel) object;
                hideLoading();
                // A null result leaves the tabs and banner empty, and no list is ever requested.
                if (cmList != null) {
                    setCoutry();
                }
            }

            @Override
            public void failed(ResultsModel err) {
                hideLoading();
            }
        });
    }


    private void setCoutry() {
        // Six tabs are visible at once; tapping one switches curCountryModel and reloads from page
        // 1.
        countryIndictor.setVisibleTabCount(6);
        countryIndictor.setTabItemTitles(cmList.country);
        countryIndictor.setOnItemClickListener(new ImageViewPagerIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                if (cmList != null) {
                    curCountryModel = cmList.country.get(postion);
                    goRefreshing();
                }
            }
        });

        // Banner pages turn every 3000 ms.
        banner.startTurning(3000);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes adv_list, the same list passed to setPages below.
                AdvModel advModel = cmList.adv_list.get(position);
                goJump(advModel);
            }
        });
        banner.setPages(new CBViewHolderCreator<CountryImageHolderView>() {
            @Override
            public CountryImageHolderView createHolder() {
                return new CountryImageHolderView();
            }
        }, cmList.adv_list).setPageIndicator(new int[]{R.drawable.shape_point_white, R.drawable.shape_point_white_light}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Selecting the first country here triggers the first real list load; with no countries,
        // the grid is never filled.
        if (cmList.country.size() > 0) {
            curCountryModel = cmList.country.get(0);
            goRefreshing();
        }
    }

    private void goJump(AdvModel advModel) {
        // adv_originaltype picks which detail screen opens for adv_originalid: types 3 and 5 pass
        // the id as a string inside a new model, 6 and 7 set it directly on a model, 8 passes it
        // to CustomEmojisActivity, and any other type does nothing.
        switch (advModel.adv_originaltype) {
            case 3: {
                BookModel bookModel = new BookModel();
                bookModel.bc_id = String.valueOf(advModel.adv_originalid);
                BookIntroduceActivity.into(mActivity, bookModel);
            }
            break;
            case 5: {
                CartoonModel cartoonModel = new CartoonModel();
                cartoonModel.tc_id = String.valueOf(advModel.adv_originalid);
                CartoonDetailActivity.into(mActivity, cartoonModel);
            }
            break;
            case 6: {
                EmoticonModel emoticonModel = new EmoticonModel();
                emoticonModel.emoticon_id = advModel.adv_originalid;
                ExpressionsIntroduceActivity.into(mActivity, emoticonModel);
            }
            break;
            case 7: {
                ExpressionModel expressionModel = new ExpressionModel();
                expressionModel.expression_id = advModel.adv_originalid;
                ExpressionDetailAcitivity.into(mActivity, expressionModel);
            }
            break;
            case 8: {
                CustomEmojisActivity.startActivity(mActivity, advModel.adv_originalid);
            }
            break;
        }
    }

    /**
     * Visibility changes only when both views exist; the grid and the empty view are shown one at
     * a time.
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
     * Resets to a first-page refresh, shows the spinner, then fetches; called on start, on a
     * country tab tap and when setCoutry picks the first country.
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
