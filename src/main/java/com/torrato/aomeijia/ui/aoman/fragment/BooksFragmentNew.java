/*
 * Builds a two-level book browser: a TabLayout of book classes fetched from the server and, under
 * it, a row of tag tabs whose pages are BooksSecondFragment lists in a ViewPager.
 * onActivityCreated wires the listeners first and then requests the classes. TabLayout selects the
 * first tab as soon as it is added, so onTabSelected fills the tag row and the pager through
 * setSendTabDatas. The tag row and the pager stay in step both ways: picking a tag moves the
 * pager, and swiping selects the tag, each asking the shown page to load the current bc_id and
 * bc_tag_id. The cur* and bc_* fields hold that shared selection.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentBooksNewBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookClassModel;
import com.torrato.aomeijia.model.aimeijianew.BookClassTagModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.ui.aoman.TopToolView;
import com.torrato.aomeijia.ui.aoman.ViewPagerModel;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BooksFragmentNew extends BaseFragment {
    public FragmentBooksNewBinding binding;
    BooksPagerAdapter mPagerAdapter;
    private ArrayList<BookClassModel> bookClassList;


    /**
     * Edge flags read by onPageScrolled: isFirstPage and isLastPage follow the selected page, and
     * isDragPage is true only while the user drags. The canJump flags let each edge action fire
     * once per gesture, until the pager goes idle again.
     */
    private boolean isLastPage = false, isFirstPage = true;
    private boolean isDragPage = false;
    private boolean canJumpLastPage = true, canJumpFirstPage = true;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initDatas must run before getBookKinds, because the fetch callback adds names to
        // fSelectStr and adds tabs whose selection listener uses mPagerAdapter.
        initDatas();
        getBookKinds();
    }

    private void initDatas() {
        fSelectStr = new ArrayList<>();
        mPagerAdapter = new BooksPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(mPagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so swiping back across
        // recent tags reuses their fragments instead of recreating them.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.firstSelect.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //这里我都是通过position来获取的
                int position = tab.getPosition();
                // The tab index matches the index in bookClassList because getBookKinds adds the
                // tabs in list order.
                curBookModel = bookClassList.get(position);
                curBcTagList = curBookModel.bc_tag;//获得位置对应的书标签
                bc_id = curBookModel.bc_id;
                // Switching class rebuilds both the tag row and the pager pages from that class's
                // tags.
                setSendTabDatas(curBcTagList);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.secondSelect.setItemSelectListener(new TopToolView.OnselectItemListener() {
            @Override
            public void selectItem(int i) {           //第二排tag基本代码逻辑
                // i is the tag index, which is also the page index because setSendTabDatas creates
                // one page per tag in the same order.
                BookClassTagModel bookClassTagModel = curBcTagList.get(i);//获得位置对应的二级书标签
                bc_tag_id = bookClassTagModel.bc_tag_id;
                binding.viewPager.setCurrentItem(i);
                // instantiateItem returns the fragment already held for that page or creates it,
                // giving a reference on which to request the list for the chosen class and tag.
                BooksSecondFragment item = (BooksSecondFragment) mPagerAdapter.instantiateItem(binding.viewPager, i);
                item.getDatas(bc_id, bc_tag_id);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires when the user drags beyond the last page: the pager cannot move, so the
                // pixel offset stays 0 during the drag. For example, with 4 tags and page 3 shown,
                // a left drag calls goNextTag once, and canJumpLastPage then blocks repeats until
                // the scroll goes idle.
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpLastPage) {
                    canJumpLastPage = false;
                    goNextTag();
                }
                // Same test for dragging back past page 0.
                if (isFirstPage && isDragPage && positionOffsetPixels == 0 && canJumpFirstPage) {
                    canJumpFirstPage = false;
                    goUpTag();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Recomputes the edge flags for the new page. With 3 tags, position 2 sets
                // isLastPage and position 0 sets isFirstPage; with a single tag, both are true.
                isLastPage = position == curBcTagList.size() - 1;
                isFirstPage = position == 0;
                // Keeps the tag row highlighting the swiped-to page, then loads that page's list
                // for the current class and tag.
                binding.secondSelect.setCurrentSelect(position);
                bc_tag_id = curBcTagList.get(position).bc_tag_id;
                BooksSecondFragment item = (BooksSecondFragment) mPagerAdapter.instantiateItem(binding.viewPager, position);
                item.getDatas(bc_id, bc_tag_id);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE; going
                // idle re-arms both edge actions for the next drag.
                isDragPage = state == 1;
                if (state == 0) {
                    if (!canJumpFirstPage) {
                        canJumpFirstPage = true;
                    }
                    if (!canJumpLastPage) {
                        canJumpLastPage = true;
                    }
                }
            }
        });
        binding.viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                }
                // Returning false leaves every touch event to the ViewPager's own handling.
                return false;
            }
        });
    }

    private void goUpTag() {
        //到达标签第一页后继续拖动，目前只打印日志
        Log.d("", "已经是第一页拉--------------------------");
    }

    private void goNextTag() {
        //到达标签最后一页后继续拖动，目前只打印日志
        Log.d("", "已经是最后一页拉------------------------");
    }

    /**
     * The selected class, its tags, and the class names used as first-row tab texts; filled by
     * getBookKinds and the tab listener.
     */
    BookClassModel curBookModel;
    ArrayList<BookClassTagModel> curBcTagList;
    List<String> fSelectStr;

    @Override
    protected View onCreateContentView() {
        // Inflated without a parent. binding must be set here, before onActivityCreated, because
        // initDatas uses it throughout.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.fragment_books_new, null, false);
        return binding.getRoot();
    }

    /**
     * Ids of the selected class and tag that are passed to each page's getDatas; both stay 0 until
     * the class list arrives.
     */
    int bc_id = 0;
    int bc_tag_id = 0;

    private void getBookKinds() {
        new BookModel().book_class_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // A null result leaves the screen without tabs. Adding the first tab selects it,
                // which runs onTabSelected for class 0 before the lines below set the same state
                // again. An empty class list adds no tabs and leaves both ids at 0.
                bookClassList = (ArrayList<BookClassModel>) object;
                if (bookClassList != null) {
                    for (int i = 0; i < bookClassList.size(); i++) {
                        fSelectStr.add(bookClassList.get(i).bc_name);
                    }
                    for (int i = 0; i < fSelectStr.size(); i++) {
                        binding.firstSelect.addTab(binding.firstSelect.newTab().setText(fSelectStr.get(i)));
                    }
                    if (bookClassList.size() > 0) {
                        curBcTagList = bookClassList.get(0).bc_tag;
                        curBookModel = bookClassList.get(0);
                        bc_id = curBookModel.bc_id;
                        // A class may have no tags, in which case bc_tag_id keeps its previous
                        // value.
                        if (curBcTagList.size() > 0) {
                            bc_tag_id = curBcTagList.get(0).bc_tag_id;
                        }
                    }

                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Shows the server's error message as a toast, and the class row stays empty.
                showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

    /**
     * A null list changes nothing, so the previous tag row and pages stay in place.
     */
    private void setSendTabDatas(ArrayList<BookClassTagModel> bc_tag) {
        if (bc_tag != null) {
            List<String> sSelectStr = new ArrayList<>();
            List<ViewPagerModel> viewPagerModels = new ArrayList<>();
            // An empty tag list hides the row and leaves the pager with no pages.
            binding.secondSelect.setVisibility(bc_tag.size() == 0 ? View.GONE : View.VISIBLE);

            if (binding.secondSelect.getChildCount() > 0) {
                binding.secondSelect.removeAllViews();
            }
            for (int i = 0; i < bc_tag.size(); i++) {
                sSelectStr.add(bc_tag.get(i).bc_tag_name);
                ViewPagerModel viewPagerModel = new ViewPagerModel();
                viewPagerModel.bc_tag_id = bc_tag.get(i).bc_tag_id;
                viewPagerModel.bc_id = bc_tag.get(i).bc_id;
                viewPagerModels.add(viewPagerModel);
            }
            for (int i = 0; i < sSelectStr.size(); i++) {
                binding.secondSelect.addTextTab(sSelectStr.get(i));
            }
            if (binding.secondSelect.getVisibility() == View.VISIBLE) {
                binding.secondSelect.setCurrentSelect(0);
            }
            // Replaces the pager pages last, after the row is rebuilt, so tag i and page i refer
            // to the same tag.
            mPagerAdapter.setList(viewPagerModels);
        }
    }

    /**
     * Pager adapter holding one ViewPagerModel per tag of the selected class.
     */
    public class BooksPagerAdapter extends FragmentPagerAdapter {
        private List<ViewPagerModel> list = new ArrayList<>();

        public BooksPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setList(List<ViewPagerModel> list) {
            // Copies the given models into its own list instead of keeping the caller's list, then
            // asks the pager to refresh.
            if (this.list.size() > 0) {
                this.list.clear();
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop all current pages, so switching
            // class rebuilds them from the new list.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            ViewPagerModel m = list.get(position);
            // Packs bc_id into the high 32 bits and bc_tag_id into the low 32 bits, masking the
            // tag id so a negative value cannot spill into the class bits. For example, bc_id 3
            // and bc_tag_id 7 give 3·2^32 + 7 = 12884901895. FragmentPagerAdapter tags its
            // fragments with this id, so a page for a different class or tag gets a new fragment
            // instead of reusing one left at the same position.
            return ((long) m.bc_id << 32) | (m.bc_tag_id & 0xffffffffL);
        }

        @Override
        public Fragment getItem(int position) {
            return BooksSecondFragment.newInstance(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
