/*
 * Shows a three-tab message screen. A sliding tab strip is linked to a ViewPager whose adapter
 * serves fragments, with titles and fragments held in two lists indexed by position. The tabs are
 * filled once in onCreate, and the back icon closes the activity.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.recommended.fragment.CommentFragment;
import com.torrato.aomeijia.ui.recommended.fragment.PraiseFragment;
import com.torrato.aomeijia.ui.recommended.fragment.SystemNoticeFragment;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {


    @BindView(R.id.slding_tab)
    SlidingTabLayout slding_tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;



    /**
     * Titles and fragments share an index: entry i of stringList labels the fragment at index i of
     * fragmentList. getCount uses only the title list, so adding a title without a fragment would
     * make getItem go out of range.
     */
    private List<String> stringList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_messages);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSldingTab();
    }

    private void initSldingTab() {
        stringList.add("系统通知");
        stringList.add("评论");
        stringList.add("赞");
        fragmentList.add(new SystemNoticeFragment());
        fragmentList.add(new CommentFragment());
        fragmentList.add(new PraiseFragment());
        InformationAdapter shoppingCartOrderAdapter = new InformationAdapter(getSupportFragmentManager());
        // With a limit of 2 and three pages, every page stays attached from any position. From
        // page 0, pages 1 and 2 are within range, and from page 1, pages 0 and 2 are.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(shoppingCartOrderAdapter);
        // Linked after setAdapter, since the tab strip takes its count and titles from the pager's
        // adapter.
        slding_tab.setViewPager(viewpager);
    }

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


        // Fragments are kept alive; nothing is destroyed here
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }


    /**
     * Bound to the back icon; closes the screen.
     */
    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }


}
