/*
 * Builds a tab strip and pager of child wallpaper lists for one wallpaper class. It reads an index
 * and a serialized BaseWallpaperModel from its arguments and takes the class at that index. It
 * makes one WallpaperClassChildFragment per tag, each given the class id and tag id. A class with
 * no tags gets a single page with tag id "0", and the tab strip is hidden. Titles and fragments go
 * into two parallel lists, which the inner adapter reads by the same index.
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
import com.torrato.aomeijia.ui.recommended.model.BaseWallpaperModel;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WallpaperClassFragment extends BaseFragment {


    /**
     * Filled by WallpaperClassFragment_ViewBinding; set back to null by its unbind.
     */
    @BindView(R.id.slding_class_tab)
    SlidingTabLayout slding_class_tab;
    @BindView(R.id.vp_child)
    ViewPager vp_child;
    /**
     * Tab titles; entry i names the page in fragmentList entry i, and this list's size is the page
     * count.
     */
    List<String> stringList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    BaseWallpaperModel baseWallpaperModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_wallpaper_class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Index into getDatas() of the class to show, defaulting to 0; for example, position 2
        // with a class holding three tags yields three tabs.
        int position = bundle.getInt("position", 0);
        baseWallpaperModel = (BaseWallpaperModel) bundle.getSerializable("data");
        // With no "data" argument, no adapter is set and the pager stays empty.
        if (baseWallpaperModel == null) {
            return;
        }
        // Clearing first keeps tabs from doubling if onActivityCreated runs again on this
        // instance.
        stringList.clear();
        fragmentList.clear();
        // An empty getDatas() also leaves the pager without an adapter.
        if (baseWallpaperModel.getDatas().size() > 0) {
            if (baseWallpaperModel.getDatas().get(position).getWc_tag().size() > 0){
                for (int i = 0; i < baseWallpaperModel.getDatas().get(position).getWc_tag().size(); i++) {
                    stringList.add(baseWallpaperModel.getDatas().get(position).getWc_tag().get(i).getWc_tag_name());
                    WallpaperClassChildFragment wallpaperClassChildFragment = new WallpaperClassChildFragment();
                    Bundle setBundle = new Bundle();
                    setBundle.putString("wc_id", baseWallpaperModel.getDatas().get(position).getWc_tag().get(i).getWc_id());
                    setBundle.putString("wc_tag_id", baseWallpaperModel.getDatas().get(position).getWc_tag().get(i).getWc_tag_id());
                    wallpaperClassChildFragment.setArguments(setBundle);
                    fragmentList.add(wallpaperClassChildFragment);
                }
            }else {
                // No tags: a single hidden tab showing the whole class
                stringList.add("11");
                slding_class_tab.setVisibility(View.GONE);
                WallpaperClassChildFragment wallpaperClassChildFragment = new WallpaperClassChildFragment();
                Bundle setBundle = new Bundle();
                // Appending "" turns the id into a String, whatever its declared type.
                setBundle.putString("wc_id", baseWallpaperModel.getDatas().get(position).getWc_id()+"");
                setBundle.putString("wc_tag_id", "0");
                wallpaperClassChildFragment.setArguments(setBundle);
                fragmentList.add(wallpaperClassChildFragment);
            }
            InformationAdapter shoppingCartOrderAdapter = new InformationAdapter(getChildFragmentManager());
            // Keeps two pages on each side of the current one alive, so nearby child fragments are
            // not torn down while swiping.
            vp_child.setOffscreenPageLimit(2);
            vp_child.setAdapter(shoppingCartOrderAdapter);
            // The tab strip reads titles through getPageTitle, so it is attached only after the
            // adapter is set.
            slding_class_tab.setViewPager(vp_child);
        }
    }

    /**
     * Serves the prebuilt fragments and titles by index and creates nothing itself.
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
         * An empty body replaces FragmentPagerAdapter's default, which detaches the page's
         * fragment, so every child fragment stays attached once added.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
