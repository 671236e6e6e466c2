/*
 * Shows the tags of one book class as a TabLayout over a MyViewPager, created through newInstance
 * with the BookClassModel as its argument. onViewCreated builds one page per tag, falling back to
 * a single tag with bc_tag_id 0 when the class has none. It hides the tab row when the first tab
 * has no text. Each page is a recommend list or a BooksThirdFragmentNew, chosen by bc_id. Dragging
 * past the last tag moves the parent fragment's pager to its next page, guarded by the static
 * goJump flag.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.BookClassModel;
import com.torrato.aomeijia.model.aimeijianew.BookClassTagModel;
import com.torrato.aomeijia.ui.aoman.MyViewPager;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BooksSecondFragmentNew extends BaseFragment {

    TabLayout tabLayout;
    public MyViewPager viewPager;
    ArrayList<BookClassTagModel> bc_tag;
    public MyAadapter myAadapter;
    /**
     * isLast follows the selected page, and isDrag is true only while the user drags; both feed
     * the edge test in onPageScrolled.
     */
    boolean isLast, isDrag;
    /**
     * Static, so one jump clears it for every instance of this fragment at once; this class only
     * ever sets it to false.
     */
    public static boolean goJump = true;

    public static Fragment newInstance(BookClassModel bookClassModel) {
        Bundle args = new Bundle();
        args.putSerializable("BookClassModel", bookClassModel);
        BooksSecondFragmentNew fragment = new BooksSecondFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_books_second_new, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) view.findViewById(R.id.first_select);
        viewPager = (MyViewPager) view.findViewById(R.id.view_pager);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        BookClassModel bookClassModel = (BookClassModel) getArguments().getSerializable("BookClassModel");
        bc_tag = bookClassModel.bc_tag;
        // A class with no tags still gets one page: a tag carrying the class's bc_id and bc_tag_id
        // 0, added to the bc_tag list read from the arguments.
        if (bc_tag.size() == 0){
            BookClassTagModel bookClassTagModel = new BookClassTagModel();
            bookClassTagModel.bc_id = bookClassModel.bc_id;
            bookClassTagModel.bc_tag_id = 0;
            bc_tag.add(bookClassTagModel);
        }
        myAadapter = new MyAadapter(getChildFragmentManager(), bc_tag);
        viewPager.setAdapter(myAadapter);
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle. The list
        // always holds at least one entry here, so tab 0 exists.
        tabLayout.setupWithViewPager(viewPager);
        ToolUtils.setIndicator(tabLayout, 10, 10);
        // An empty title on the first tab hides the whole tab row.
        CharSequence text = tabLayout.getTabAt(0).getText();
        if (TextUtils.isEmpty(text)) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        // With one tag, page 0 is already the last, so the edge jump is armed from the start.
        isLast = bc_tag.size() - 1 == viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset stays 0 while the user drags past the last page, because the
                // pager cannot move. The parent pager then advances by one, and clearing goJump
                // blocks further jumps.
                if (isLast && isDrag && positionOffset == 0 && goJump == true) {
                    goJump = false;
                    int currentItem = ((BooksFragment) (getParentFragment())).binding.viewPager.getCurrentItem();
                    ((BooksFragment) (getParentFragment())).binding.viewPager.setCurrentItem(currentItem + 1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                isLast = bc_tag.size() - 1 == position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING; any other state clears isDrag.
                isDrag = state == 1;
            }
        });

    }

    public class MyAadapter extends FragmentPagerAdapter {
        private List<BookClassTagModel> list;

        public MyAadapter(FragmentManager fm, List<BookClassTagModel> list) {
            super(fm);
            // Keeps the caller's list itself, which is the same bc_tag list the fragment may have
            // added a placeholder to.
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // A tag with bc_id 0 shows the recommend list; any other tag gets a
            // BooksThirdFragmentNew built from that tag.
            return list.get(position).bc_id == 0 ? BooksThirdFragmentRecommend.newInstance() : BooksThirdFragmentNew.newInstance(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).bc_tag_name;
        }
    }
}
