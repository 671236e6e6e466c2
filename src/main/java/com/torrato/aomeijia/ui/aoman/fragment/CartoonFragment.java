/*
 * Shows cartoon categories as tabs over a ViewPager, with one CartoonsSecondFragmentNew page per
 * category. The categories are fetched when the activity is created, and the pager adapter and tab
 * strip are set up only when that request succeeds. A page-change listener tracks whether the
 * first tab is selected and whether the user is dragging. A drag on the first tab then switches
 * the parent AoManFragment's pager to its first page, guarded by the static canJump flag.
 * onCreateContentView must run before onActivityCreated, since the binding it creates is used
 * there.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentCartoonBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonClassModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.ui.aoman.AoManFragment;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CartoonFragment extends BaseFragment {
    public FragmentCartoonBinding binding;
    public MyAadapter myAadapter;
    ArrayList<CartoonClassModel> cartoonClassList;
    boolean isFirst;
    boolean isDrag;

    /**
     * Static and shared by every instance: it is cleared after one switch so later scroll
     * callbacks don't switch again, and this class never sets it back to true.
     */
    public static boolean canJump = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getCartoonKinds();
        // No adapter is set yet at this point, so the current item is 0 and isFirst starts true.
        isFirst = binding.viewPager.getCurrentItem() == 0;
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // dragging past the first tab switches the parent pager back to its first page
                if (isFirst && isDrag && positionOffset == 0 && canJump) {
                    canJump = false;
                    AoManFragment aoManFragment = (AoManFragment) getParentFragment();
                    // The cast requires this fragment to be hosted as a child of AoManFragment.
                    aoManFragment.binding.aomanPager.setCurrentItem(0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // isFirst starts from the initial page and is updated here on each page
                // selection.
                isFirst = position == 0;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager's dragging state and 0 its idle state; once idle, the
                // static goJump flag on the page fragments is set back to true.
                isDrag = state == 1;
                if (state == 0) {
                    CartoonsSecondFragmentNew.goJump = true;
                }
            }
        });
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_cartoon, null, false);
        // Keeps two pages on each side alive, so nearby category pages are not rebuilt on every
        // swipe.
        binding.viewPager.setOffscreenPageLimit(2);
        return binding.getRoot();
    }


    private void getCartoonKinds() {

        new CartoonModel().cartoon_class_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                cartoonClassList = (ArrayList<CartoonClassModel>) object;
                // A null result leaves the pager without an adapter, so no tabs appear; a failure
                // only shows a toast.
                if (cartoonClassList != null) {
                    myAadapter = new MyAadapter(getChildFragmentManager(), cartoonClassList);
                    binding.viewPager.setAdapter(myAadapter);
                    // Called after the adapter is set, so the tab titles come from getPageTitle.
                    binding.firstSelect.setupWithViewPager(binding.viewPager);
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                showToast(resultsModel.getErrorMsg().toString());
            }
        });

    }


    /**
     * getItem creates a new page fragment for the category at that position, and each tab title is
     * the category's tc_name.
     */
    public class MyAadapter extends FragmentPagerAdapter {

        private List<CartoonClassModel> list;


        public MyAadapter(FragmentManager fm, List<CartoonClassModel> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return CartoonsSecondFragmentNew.newInstance(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).tc_name;
        }

    }

}
