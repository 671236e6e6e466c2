/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per element in list order,
 * and gives titles based on the fromType constant.
 */
package com.torrato.aomeijia.ui.aoman;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AoManPagerAdapter extends FragmentPagerAdapter {

    public static final int FROM_BOOK_INTRODUCE = 1;
    public static final int FROM_EXPRESSION = 2;
    private List<Fragment> fragments;
    /**
     * Values other than FROM_BOOK_INTRODUCE and FROM_EXPRESSION, such as 0, give every page an
     * empty title.
     */
    private int fromType; // 表情 || 书刊详情

    public AoManPagerAdapter(FragmentManager fm, List<Fragment> fragments, int fromType) {
        super(fm);
        // The list is stored without copying, so the page count follows later changes made by the
        // caller.
        this.fragments = fragments;
        this.fromType = fromType;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only for positions 0 and 1; every other position or type falls through to
        // the empty string.
        if (fromType == FROM_BOOK_INTRODUCE) { // from 书刊
            if (position == 0) {
                return "目录";
            } else if (position == 1) {
                return "评论";
            }
        } else if (fromType == FROM_EXPRESSION) { // from 表情
            if (position == 0) {
                return "表情单品";
            } else if (position == 1) {
                return "表情专辑";
            }
        }
        return "";
    }
}
