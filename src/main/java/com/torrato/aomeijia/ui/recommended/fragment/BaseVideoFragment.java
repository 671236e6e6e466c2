/*
 * Builds a tab strip and a ViewPager of BaseVideoChildFragment pages for one category taken from
 * the serialized BaseVideoModel argument. The position argument picks the category in getDatas().
 * Each of its tags becomes one tab titled with the tag name, plus one child fragment given that
 * tag's vc_id and vc_tag_id. A category with no tags gets a single page with tag id "0", and the
 * tab strip is hidden. stringList and fragmentList are filled in step, and InformationAdapter
 * reads both by the same index, so they must stay the same length.
 */
package com.torrato.aomeijia.ui.recommended.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.recommended.model.BaseVideoModel;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * -------------------------------------------------
 * 名    称 视频之下的ViewPager
 */

public class BaseVideoFragment extends BaseFragment {

    @BindView(R.id.slding_class_tab)
    SlidingTabLayout slding_class_tab;
    @BindView(R.id.vp_child)
    ViewPager vp_child;
    /**
     * Category data from the arguments; if it is null or holds no categories, the pager gets no
     * adapter.
     */
    BaseVideoModel baseVideoModel;
    List<String> stringList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_wallpaper_class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Index into getDatas(); defaults to 0 when the argument is missing.
        int position = bundle.getInt("position", 0);
        baseVideoModel = (BaseVideoModel) bundle.getSerializable("data");
        // Both lists are cleared first so a repeated onActivityCreated on this instance does not
        // add duplicate tabs and pages.
        stringList.clear();
        fragmentList.clear();
        if (baseVideoModel != null && baseVideoModel.getDatas().size() > 0) {
            if (baseVideoModel.getDatas().get(position).getVc_tag().size() > 0) {
                for (int i = 0; i < baseVideoModel.getDatas().get(position).getVc_tag().size(); i++) {
                    stringList.add(baseVideoModel.getDatas().get(position).getVc_tag().get(i).getVc_tag_name());
                    BaseVideoChildFragment baseVideoChildFragment = new BaseVideoChildFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("vc_id",baseVideoModel.getDatas().get(position).getVc_tag().get(i).getVc_id());
                    bundle1.putString("vc_tag_id",baseVideoModel.getDatas().get(position).getVc_tag().get(i).getVc_tag_id());
                    baseVideoChildFragment.setArguments(bundle1);
                    fragmentList.add(baseVideoChildFragment);
                }
                // The child fragment manager keeps the pages tied to this fragment rather than to
                // the activity.
                InformationAdapter shoppingCartOrderAdapter = new InformationAdapter(getChildFragmentManager());
                // Keeps two pages on each side of the current one alive, so neighbouring lists
                // stay loaded while swiping.
                vp_child.setOffscreenPageLimit(2);
                vp_child.setAdapter(shoppingCartOrderAdapter);
                // The tab strip is bound after the adapter is set, so it can read the titles from
                // getPageTitle.
                slding_class_tab.setViewPager(vp_child);
            }else {
                // One page for the whole category; its title is not seen because the tab strip is
                // hidden below.
                stringList.add("11");
                BaseVideoChildFragment baseVideoChildFragment = new BaseVideoChildFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("vc_id",baseVideoModel.getDatas().get(position).getVc_id());
                // Tag id "0" passes the non-empty check in BaseVideoChildFragment and parses to 0.
                bundle2.putString("vc_tag_id","0");
                baseVideoChildFragment.setArguments(bundle2);
                fragmentList.add(baseVideoChildFragment);
                InformationAdapter shoppingCartOrderAdapter = new InformationAdapter(getChildFragmentManager());
                vp_child.setOffscreenPageLimit(2);
                vp_child.setAdapter(shoppingCartOrderAdapter);
                slding_class_tab.setViewPager(vp_child);
                slding_class_tab.setVisibility(View.GONE);
            }
            // Only prints page events to standard output; it changes no state.
            vp_child.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    System.out.println("mmmvp_child+onPageScrolled:" + position);
                }

                @Override
                public void onPageSelected(int position) {

                    System.out.println("mmmvp_child+onPageSelected:" + position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    System.out.println("mmmvp_child+onPageScrollStateChanged:" + state);
                }
            });
        }
    }

    /**
     * Serves titles and fragments by index from the two parallel lists; getCount follows
     * stringList.
     */
    class InformationAdapter extends FragmentPagerAdapter {


        public InformationAdapter(FragmentManager fm) {
            super(fm);

        }
       
        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }

        @Override
        public int getCount() {
            return stringList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * The superclass is not called here, so pages that leave the offscreen range are not
         * detached from the FragmentManager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
