/*
 * Tabbed pager of book categories. onCreateContentView inflates the binding, and onActivityCreated
 * then fetches the category list. On success it builds MyAadapter with one BooksSecondFragmentNew
 * per category and links the firstSelect tabs to the pager. A page listener watches for the user
 * dragging beyond the last category, then switches the parent AoManFragment's aomanPager to item
 * 1. The static canJump and BooksSecondFragmentNew.goJump flags are shared across instances and
 * gate these jumps.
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
import com.torrato.aomeijia.databinding.FragmentBooksBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookClassModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.ui.aoman.AoManFragment;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class BooksFragment extends BaseFragment {
    public FragmentBooksBinding binding;
    public MyAadapter myAadapter;

    private ArrayList<BookClassModel> bookClassList;
    /**
     * Static, so it is shared by every instance; this class only ever sets it to false, when the
     * jump fires.
     */
    public static boolean canJump = true;
    /**
     * isDrag is true while the pager state is dragging; isLast is true while the last category is
     * showing.
     */
    boolean isDrag, isLast;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getBookKinds();

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the last page there is no next page, so a drag leaves the offset at 0.
                // canJump stops the repeated scroll callbacks from switching more than once, and
                // the parent must be an AoManFragment.
                if (isLast && isDrag && positionOffset == 0 && canJump) {
                    canJump = false;
                    ((AoManFragment) getParentFragment()).binding.aomanPager.setCurrentItem(1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // isLast starts from the page first shown and is updated here on each page
                // selection.
                isLast = bookClassList.size() - 1 == position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1 is ViewPager's dragging state and 0 is idle; reaching idle reopens goJump for
                // the child fragments.
                isDrag = state == 1;
                if (state == 0) BooksSecondFragmentNew.goJump = true;
            }
        });

    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.fragment_books, null, false);
        // Keeps two pages on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(2);

        return binding.getRoot();
    }

    private void getBookKinds() {
        new BookModel().book_class_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                // The result is cast unchecked; a null result leaves the pager without an adapter.
                bookClassList = (ArrayList<BookClassModel>) o;
                if (bookClassList != null) {
                    myAadapter = new MyAadapter(getChildFragmentManager(), bookClassList);
                    binding.viewPager.setAdapter(myAadapter);
                    // With a single category, size - 1 = 0 equals the current item, so isLast is
                    // true before any swipe.
                    isLast = bookClassList.size() - 1 == binding.viewPager.getCurrentItem();
                    binding.firstSelect.setupWithViewPager(binding.viewPager);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Failures only show the server's error message as a toast.
                showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

    /**
     * FragmentPagerAdapter keeps created fragments, so getItem builds each category's fragment
     * once per fragment manager; the bc_name titles become the tab labels through
     * setupWithViewPager.
     */
    public class MyAadapter extends FragmentPagerAdapter {
        private List<BookClassModel> list;

        public MyAadapter(FragmentManager fm, List<BookClassModel> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return BooksSecondFragmentNew.newInstance(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).bc_name;
        }
    }
}
