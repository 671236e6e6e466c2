/*
 * Shows cartoons under a two-level filter: a tab row of categories fetched from the server, a row
 * of tags for the chosen category, and a ViewPager holding one CartoonsSecondFragment per tag.
 * Choosing a category rebuilds the tag row and the pager's page list. Choosing a tag or swiping to
 * a page fetches that page's list for the current tc_id and the page's tc_tag_id. The selected
 * category, its tags and the two ids are kept in fields that all the listeners share. Positions in
 * the tag row, curTcTagList and the adapter's list line up one for one, because setSendTabDatas
 * builds all three from the same tag list.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentCartoonNewBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonClassModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonClassTagModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.ui.aoman.TopToolView;
import com.torrato.aomeijia.ui.aoman.ViewPagerModel;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CartoonsFragmentNew extends BaseFragment {


    public FragmentCartoonNewBinding binding;
    /**
     * Categories from the last successful fetch; tab positions in firstSelect index straight into
     * it, since tabs are added in the same order.
     */
    ArrayList<CartoonClassModel> cartoonClassList;
    /**
     * Tags of the selected category; an index coming from the tag row is used directly on it.
     */
    ArrayList<CartoonClassTagModel> curTcTagList;
    /**
     * Category names in fetch order, used as the tab labels.
     */
    List<String> fSelectStr;

    //当前选中的类别
    CartoonClassModel curCartoonModel;

    //当前选中类别下的标签id
    int tc_id = 0;
    /**
     * Starts at 0, is set from the first tag of the first category, then from each tag or page
     * picked.
     */
    int tc_tag_id = 0;
    CartoonPagerAdapter mPagerAdapter;

    /**
     * initDatas runs first so that fSelectStr, the adapter and the tab listener exist before the
     * category request can answer.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDatas();
        getCartoonKinds();
    }

    @Override
    protected View onCreateContentView() {
        // Inflated with no parent and not attached; initDatas reads binding, so it depends on this
        // having run first.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_cartoon_new, null, false);
        return binding.getRoot();
    }


    /**
     * Wires the pager and the three listeners; none of them loads data until categories arrive and
     * a tab is selected.
     */
    private void initDatas() {

        fSelectStr = new ArrayList<>();
        mPagerAdapter = new CartoonPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(mPagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so swiping back does not
        // recreate nearby tag pages.
        binding.viewPager.setOffscreenPageLimit(5);


        binding.firstSelect.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs were added in cartoonClassList order, so the tab position is also the
                // category index; for example the third tab picks cartoonClassList.get(2).
                int position = tab.getPosition();
                curCartoonModel = cartoonClassList.get(position);
                curTcTagList = curCartoonModel.tc_tag;
                tc_id = curCartoonModel.tc_id;
                // Rebuilds the tag row and pager for the new category; tc_tag_id keeps its old
                // value until a tag or page is picked.
                setSendTabDatas(curTcTagList);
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
            public void selectItem(int i) {
                CartoonClassTagModel cartoonClassTagModel = curTcTagList.get(i);
                tc_tag_id = cartoonClassTagModel.tc_tag_id;
                binding.viewPager.setCurrentItem(i);
                // instantiateItem returns the page the adapter already holds for this position, or
                // builds it, so the page exists before getDatas is called on it.
                CartoonsSecondFragment item = (CartoonsSecondFragment) mPagerAdapter.instantiateItem(binding.viewPager, i);
                item.getDatas(tc_id, tc_tag_id);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the tag row in step with a swipe, then loads the page with the tag id
                // stored at that position in the adapter's list.
                binding.secondSelect.setCurrentSelect(position);
                tc_tag_id = mPagerAdapter.list.get(position).tc_tag_id;
                CartoonsSecondFragment item = (CartoonsSecondFragment) mPagerAdapter.instantiateItem(binding.viewPager, position);
                item.getDatas(tc_id, tc_tag_id);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Fetches the category list; on success it fills the tab row and preselects the first category
     * and tag, on failure it shows the error text as a toast.
     */
    private void getCartoonKinds() {

        new CartoonModel().cartoon_class_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object ob) {
                // Assigned before any tab is added, so onTabSelected can index it as soon as a tab
                // becomes selected.
                cartoonClassList = (ArrayList<CartoonClassModel>) ob;
                if (cartoonClassList != null) {
                    for (int i = 0; i < cartoonClassList.size(); i++) {
                        fSelectStr.add(cartoonClassList.get(i).tc_name);
                    }
                    for (int i = 0; i < fSelectStr.size(); i++) {
                        binding.firstSelect.addTab(binding.firstSelect.newTab().setText(fSelectStr.get(i)));
                    }
                    // With an empty list no category is chosen and tc_id and tc_tag_id stay 0.
                    if (cartoonClassList.size() > 0) {
                        curTcTagList = cartoonClassList.get(0).tc_tag;
                        curCartoonModel = cartoonClassList.get(0);
                        tc_id = curCartoonModel.tc_id;
                        if (curTcTagList != null && curTcTagList.size() > 0) {
                            tc_tag_id = curTcTagList.get(0).tc_tag_id;
                        }

                    }
                }
            }

            @Override
            public void failed(ResultsModel rb) {
                showToast(rb.getErrorMsg().toString());
            }
        });
    }

    /**
     * A null list leaves the tag row and pager unchanged; an empty list hides the tag row and
     * leaves the pager with no pages.
     */
    private void setSendTabDatas(ArrayList<CartoonClassTagModel> currentList) {
        if (currentList != null) {
            List<String> sSelectStr = new ArrayList<>();
            List<ViewPagerModel> viewPagerModels = new ArrayList<>();
            binding.secondSelect.setVisibility(currentList.size() == 0 ? View.GONE : View.VISIBLE);
            // Old tag views are dropped so the row holds only this category's tags.
            if (binding.secondSelect.getChildCount() > 0) {
                binding.secondSelect.removeAllViews();
            }
            for (int i = 0; i < currentList.size(); i++) {
                sSelectStr.add(currentList.get(i).tc_tag_name);
                ViewPagerModel viewPagerModel = new ViewPagerModel();
                viewPagerModel.tc_tag_id = currentList.get(i).tc_tag_id;
                // Each page takes tc_id from its own tag model, not from curCartoonModel.
                viewPagerModel.tc_id = currentList.get(i).tc_id;
                viewPagerModels.add(viewPagerModel);
            }
            for (int i = 0; i < sSelectStr.size(); i++) {
                binding.secondSelect.addTextTab(sSelectStr.get(i));
            }
            // Selects the first tag only when at least one exists, since the row is hidden
            // otherwise.
            if (binding.secondSelect.getVisibility() == View.VISIBLE) {
                binding.secondSelect.setCurrentSelect(0);
            }
            // Set last, after the tag row is built, so page positions match tag positions.
            mPagerAdapter.setList(viewPagerModels);
        }
    }

    /**
     * Keeps its own page list; setList replaces the contents and tells the pager to refresh.
     */
    public class CartoonPagerAdapter extends FragmentPagerAdapter {
        private List<ViewPagerModel> list = new ArrayList<>();

        public CartoonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setList(List<ViewPagerModel> list) {
            if (this.list.size() > 0) {
                this.list.clear();
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Reporting every page as gone makes notifyDataSetChanged drop all current pages and build
         * new ones for the new list.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // Identifies a page by its category and tag, so pages of another category are not
            // reused for the same position.
            ViewPagerModel model = list.get(position);
            // For tc_id 2 and tc_tag_id 5 this gives (2 << 32) | 5 = 8589934597; the mask stops a
            // negative tag id from filling the upper 32 bits.
            return ((long) model.tc_id << 32) | ((long) model.tc_tag_id & 0xffffffffL);
        }


        @Override
        public Fragment getItem(int position) {

            // Each page receives its ViewPagerModel through the newInstance arguments.
            return CartoonsSecondFragment.newInstance(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
