/*
 * Shows two pages in a ViewPager, books at index 0 and cartoons at index 1, and keeps them in step
 * with a radio-group tab bar. Checking a tab moves the pager, and selecting a page checks the
 * matching tab. The static flags isGoCartoon and come let other code ask for the cartoon page;
 * onResume acts on each flag once and then clears it. The app bar's scroll offset is passed to an
 * optional OnCanRefresh listener. onActivityCreated must call initFragment before it adds
 * listeners, because mPager is only assigned there.
 */
package com.torrato.aomeijia.ui.aoman;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentResourcesBinding;
import com.torrato.aomeijia.ui.aoman.activity.SearchActivity;
import com.torrato.aomeijia.ui.aoman.fragment.BooksFragment;
import com.torrato.aomeijia.ui.aoman.fragment.CartoonFragment;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AoManFragment extends BaseFragment implements View.OnClickListener {
    public FragmentResourcesBinding binding;
    private ViewPager mPager;//页卡内容
    private List<Fragment> mFragments; // Fragment数组界面
    private AoManPagerAdapter pagerAdapter;
    /**
     * When true, the next onResume checks the second tab, shows page 1 and then resets the flag,
     * so each request causes one jump.
     */
    public static boolean come = false;

    public static boolean isGoCartoon;// 跳转到漫画页标志

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_resources, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the jump, so a later resume leaves the page the user chose
        // alone.
        if (isGoCartoon) {
            isGoCartoon = false;
            binding.aomanPager.setCurrentItem(1);
        }

		if(come){
			((RadioButton)binding.aomanRg.getChildAt(1)).setChecked(true);
			mPager.setCurrentItem(1);
			come =  false;
		}
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.ivSearch.setOnClickListener(this);
        initFragment();
        binding.aomanRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Tabs are matched by their shown text, so the layout labels must equal these
                // strings exactly; any other text leaves the pager unchanged. The search icon is
                // shown only on the cartoon page.
                RadioButton rb = (RadioButton) getView().findViewById(radioGroup.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("书刊")) { // 书刊
                    mPager.setCurrentItem(0);
                    binding.ivSearch.setVisibility(View.GONE);
                } else if (rb.getText().toString().equals("漫画")) {
                    mPager.setCurrentItem(1);
                    binding.ivSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The position is used as a child index, so the radio group's children must be
            // RadioButtons in page order. Checking the tab fires onCheckedChanged, which calls
            // setCurrentItem on the page that is already current.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) binding.aomanRg.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once scrolling settles, this sets canJump on the fragment of the page not shown:
                // BooksFragment when page 1 is current, and CartoonFragment when page 0 is
                // current.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (mPager.getCurrentItem() == 1) {
                        BooksFragment.canJump = true;
                    } else if (mPager.getCurrentItem() == 0) {
                        CartoonFragment.canJump = true;
                    }
                }
            }
        });
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (onCanRefresh != null) {
                    // The offset is 0 when the app bar is fully expanded and negative as it
                    // collapses, so refresh is allowed only when fully expanded.
                    if (i >= 0) {
                        onCanRefresh.canRefresh();
                    } else {
                        onCanRefresh.canNotRefresh();
                    }
                }
            }
        });

    }

    /**
     * May stay null; offset changes are then ignored.
     */
    OnCanRefresh onCanRefresh;

    public void setOnCanRefresh(OnCanRefresh canRefresh) {
        this.onCanRefresh = canRefresh;
    }

    public interface OnCanRefresh {
        void canRefresh();

        void canNotRefresh();
    }

    CartoonFragment cartoonsFragment;
    BooksFragment booksFragment;

    private void initFragment() {
        booksFragment = new BooksFragment();
        cartoonsFragment = new CartoonFragment();
        mPager = binding.aomanPager;
        mFragments = new ArrayList<>();
        mFragments.add(booksFragment);
        mFragments.add(cartoonsFragment);
        // fromType 0 matches neither adapter constant, so both page titles are empty strings.
        pagerAdapter = new AoManPagerAdapter(getChildFragmentManager(), mFragments, 0);
        mPager.setAdapter(pagerAdapter);
    }


    /**
     * Only the search icon is handled. It opens the search screen with an empty query and the
     * cartoon source type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // 搜索 Type 2
                SearchActivity.into(mActivity, "", SearchActivity.FROM_CARTOON);
                break;
        }
    }
}
