/*
 * Builds the expression page: a country strip and an advert banner above a tab layout and a pager
 * with two child lists, single expressions and albums, inside an app bar with pull-to-refresh. On
 * creation it sets up the tabs and pager, then requests the country data; when that returns,
 * setCoutry fills the strip and banner, selects the first country and asks both children to load.
 * Picking a country stores it in the public curCountryModel and refreshes both children, while
 * pull-to-refresh refreshes only the visible one.
 */
package com.torrato.aomeijia.ui.expression;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentExpressionBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.AdvModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.CountryModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.HomePageModel;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.AoManPagerAdapter;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.torrato.aomeijia.ui.expression.activity.SearchInExpressionActivity;
import com.torrato.aomeijia.ui.expression.fragment.WExpressionFragmentNew;
import com.torrato.aomeijia.ui.expression.fragment.WExpressionsFragmentNew;
import com.umeng.analytics.MobclickAgent;

import foundation.base.fragment.BaseFragment;
import foundation.widget.convenientbanner.CBViewHolderCreator;
import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.convenientbanner.OnItemClickListener;
import foundation.widget.recyclerView.swiperefreshlayout.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpressionFragment extends BaseFragment
{

    public FragmentExpressionBinding binding;

    ConvenientBanner banner;

    ImageViewPagerIndicator countryIndictor;

    /**
     * These are kept alongside mFragments so that the refresh, offset and country listeners call
     * the same instances the pager shows.
     */
    WExpressionFragmentNew expressionFragment;
    WExpressionsFragmentNew expressionsFragment;

    private List<Fragment> mFragments;
    private AoManPagerAdapter mPagerAdapter;

    /**
     * This is the country picked in the strip. It becomes the first entry once data loads and
     * stays null before that or when the list is empty.
     */
    public CountryModel curCountryModel;

    /**
     * Holds the country response, including the country list and the banner's adv_list; it is null
     * until getDatas succeeds.
     */
    CountryModel cmList;

    @Override
    protected View onCreateContentView()
    {
        // Inflated against _containerLayout for layout params but not attached (false), leaving
        // attachment to whoever receives the returned root.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout
                .fragment_expression, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setTitle("表情");
        setRightImage(R.drawable.search_white);
        binding.firstSelect.addTab(binding.firstSelect.newTab().setText("表情单品"));
        binding.firstSelect.addTab(binding.firstSelect.newTab().setText("表情专辑"));

        mFragments = new ArrayList<>();

        expressionFragment = new WExpressionFragmentNew();
        expressionsFragment = new WExpressionsFragmentNew();

        mFragments.add(expressionFragment);
        mFragments.add(expressionsFragment);

        mPagerAdapter = new AoManPagerAdapter(getChildFragmentManager(), mFragments, AoManPagerAdapter.FROM_EXPRESSION);
        binding.aomanPager.setAdapter(mPagerAdapter);
        // Links tab selection and page swipes to each other. Pager index 0 is expressionFragment
        // and index 1 is expressionsFragment, which the listeners below test through
        // getCurrentItem.
        binding.firstSelect.setupWithViewPager(binding.aomanPager);

        banner = binding.viewpageVp;
        ToolUtils.setIndicator(binding.firstSelect, 20, 20);
        countryIndictor = binding.indicatorVi;
        // The banner height is 0.5333 (8/15) of the screen width, so a 1080 px wide screen gives a
        // banner about 576 px high.
        banner.setLayoutParams(new LinearLayout.LayoutParams(MainActivity.mSrceenWidth,
                (int) (MainActivity.mSrceenWidth * 0.5333333333333333)));

        // The request starts after both child fragments exist, because setCoutry later calls
        // getList on them.
        getDatas();

        binding.refreshSwipe.setIsProceeConflict(true);
        binding.refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {

            @Override
            public void onRefresh()
            {
                if (binding.aomanPager.getCurrentItem() == 0)
                {
                    expressionFragment.goRefreshing();
                } else
                {
                    expressionsFragment.goRefreshing();
                }
                // The outer spinner is cleared right after the child's refresh is triggered,
                // without waiting for it.
                if (binding.refreshSwipe.isRefreshing())
                    binding.refreshSwipe.setRefreshing(false);
            }

        });

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                // Outer pull-to-refresh is allowed only while the app bar is fully expanded
                // (offset 0) and the current page's emotionPreview is not moving. While it is
                // moving, the enabled state is left as it was.
                if (binding.refreshSwipe != null)
                {
                    if (binding.aomanPager.getCurrentItem() == 0)
                    {
                        if (expressionFragment.emotionPreview != null)
                        {
                            if (!expressionFragment.emotionPreview.isMove)
                            {
                                binding.refreshSwipe.setEnabled(verticalOffset >= 0);
                            }
                        }
                    } else if (binding.aomanPager.getCurrentItem() == 1)
                    {
                        if (expressionsFragment.emotionPreview != null)
                        {
                            if (!expressionsFragment.emotionPreview.isMove)
                            {
                                binding.refreshSwipe.setEnabled(verticalOffset >= 0);
                            }
                        }
                    }
                    // The children's own swipe layouts stay off while any part of viewpageVpLL is
                    // still on screen. With a 600 px header, offset -200 leaves 400 px visible, so
                    // they are disabled; at -600 they are enabled.
                    if (verticalOffset <= 0)
                    {
                        if (binding.viewpageVpLL.getHeight() > -verticalOffset)
                        {
                            expressionFragment.swipeLayout.setEnabled(false);
                            expressionsFragment.swipeLayout.setEnabled(false);
                        } else
                        {
                            expressionFragment.swipeLayout.setEnabled(true);
                            expressionsFragment.swipeLayout.setEnabled(true);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name, so the analytics page session
        // spans the time from resume to pause.
        MobclickAgent.onPageStart("表情页面"); //统计页面
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("表情页面");
    }

    @Override
    protected void goNext()
    {
        // Opens the expression search screen with an empty keyword.
        SearchInExpressionActivity.into(mActivity, "");
    }

    private void getDatas()
    {

        HomePageModel homePageModel = new HomePageModel();
        // StartOp shows the loading indicator, and both success and failure hide it. On failure
        // nothing else is set up, so the strip and banner stay empty and the child lists are not
        // asked to load.
        homePageModel.country(new BaseModel.BaseModelIB()
        {
            @Override
            public void StartOp()
            {
                showLoading();
            }

            @Override
            public void successful(Object returnObject)
            {
                // A null result leaves cmList null and skips setCoutry.
                cmList = (CountryModel) returnObject;
                hideLoading();
                if (cmList != null)
                {
                    setCoutry();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel)
            {
                hideLoading();
            }
        });
    }

    private void setCoutry()
    {
        // Shows six country tabs at a time, with titles taken from cmList.country.
        countryIndictor.setVisibleTabCount(6);
        countryIndictor.setTabItemTitles(cmList.country);
        countryIndictor.setOnItemClickListener(new ImageViewPagerIndicator.OnItemClickListener()
        {
            @Override
            public void onItemClick(int postion)
            {
                // Selecting a country stores it and reloads both child lists, not only the visible
                // one.
                if (cmList != null)
                {
                    curCountryModel = cmList.country.get(postion);
                    expressionFragment.goRefreshing();
                    expressionsFragment.goRefreshing();
                }

            }
        });

        // The banner advances on its own every 5000 ms.
        banner.startTurning(5000);
        banner.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {

                // The banner position indexes adv_list directly, the same list passed to setPages
                // below.
                AdvModel advModel = cmList.adv_list.get(position);
                goJump(advModel);
            }
        });
        this.banner.setPages(new CBViewHolderCreator<CountryImageHolderView>()
        {
            @Override
            public CountryImageHolderView createHolder()
            {
                return new CountryImageHolderView();
            }
        }, cmList.adv_list).setPageIndicator(new int[]{R.drawable.shape_point_white, R.drawable.shape_point_white_light}).setPageIndicatorAlign
                (ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // With an empty country list, curCountryModel stays as it was (null on first load), but
        // both children still load.
        if (cmList.country.size() > 0)
            curCountryModel = cmList.country.get(0);

        if (expressionFragment != null)
        {
            expressionFragment.getList();
        }

        if (expressionsFragment != null)
        {
            expressionsFragment.getList();
        }
    }

    private void goJump(AdvModel advModel)
    {
        // adv_originaltype picks the destination and adv_originalid the item: 3 opens a book, 5 a
        // cartoon, 6 an expression album, 7 a single expression and 8 the custom-emoji screen; any
        // other type does nothing. For example, type 5 with id 42 builds a CartoonModel with tc_id
        // "42".
        switch (advModel.adv_originaltype)
        {
            case 3:
                BookModel book = new BookModel();
                book.bc_id = String.valueOf(advModel.adv_originalid);
                BookIntroduceActivity.into(mActivity, book);
                break;
            case 5:
                CartoonModel cartoon = new CartoonModel();
                cartoon.tc_id = String.valueOf(advModel.adv_originalid);
                CartoonDetailActivity.into(mActivity, cartoon);
                break;
            case 6:
                EmoticonModel exepres = new EmoticonModel();
                exepres.emoticon_id = advModel.adv_originalid;
                ExpressionsIntroduceActivity.into(mActivity, exepres);
                break;
            case 7:
                ExpressionModel mExepres = new ExpressionModel();
                mExepres.expression_id = advModel.adv_originalid;
                ExpressionDetailAcitivity.into(mActivity, mExepres);
                break;
            case 8:
                CustomEmojisActivity.startActivity(mActivity, advModel.adv_originalid);
                break;
            default:
                break;
        }
    }
}
