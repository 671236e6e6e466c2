/*
 * Shows one cartoon class as a strip of tabs over a pager, with one list fragment per tag of that
 * class, plus a row of radio buttons that sets a shared sort value and reloads the visible list.
 * The class model arrives through the argument bundle written by newInstance. onViewCreated builds
 * MyAadapter over the class's tag list and links the TabLayout to the pager. A page-change
 * listener tracks whether the last tag page is showing and whether the user is dragging; a drag
 * past that page moves the outer pager forward once, gated by the static goJump flag. The sort
 * buttons write CartoonsThirdFragmentNew.curPaiXu, which list fragments read on their next
 * request.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.graphics.drawable.Drawable;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.CartoonClassModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonClassTagModel;
import com.torrato.aomeijia.ui.aoman.MyViewPager;
import com.torrato.aomeijia.ui.aoman.activity.CartoonListActivity;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CartoonsSecondFragmentNew extends BaseFragment {

    /**
     * Static, so it is shared by all instances; this class only clears it, right after it advances
     * the outer pager.
     */
    public static boolean goJump = true;
    /**
     * True only while the pager's scroll state is dragging; onPageScrollStateChanged keeps it
     * current.
     */
    boolean isDrag;
    /**
     * True when the selected page is the last tag page.
     */
    boolean isLast;

    ArrayList<CartoonClassTagModel> tc_tag;

    public MyAadapter myAadapter;
    /**
     * Per-button direction flags: each click flips the flag of the pressed button, and shen copies
     * the flipped value to choose the arrow drawn.
     */
    boolean zan = true;
    boolean shen;
    boolean re = true;
    boolean xin = true;
    boolean zimu = true;

    /**
     * The model is stored under the key that onViewCreated reads back, so the fragment must be
     * created here for that read to succeed.
     */
    public static Fragment newInstance(CartoonClassModel tc_id) {

        Bundle args = new Bundle();
        args.putSerializable("CartoonClassModel", tc_id);
        CartoonsSecondFragmentNew fragment = new CartoonsSecondFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cartoons_second_new, container, false);
    }

    TabLayout tabLayout;
    public MyViewPager viewPager;
    RadioGroup thirdSelect;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.first_select);
        viewPager = view.findViewById(R.id.view_pager);
        thirdSelect = view.findViewById(R.id.third_select);
        // Keeps two pages on each side of the current one alive, so nearby tag lists are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);

        CartoonClassModel model_id = (CartoonClassModel) getArguments().getSerializable("CartoonClassModel");
        tc_tag = model_id.tc_tag;
        // With no tags, one placeholder tag with the class id and tag id 0 is added to the model's
        // own list, so the pager still has one page.
        if (tc_tag.size() == 0) {
            CartoonClassTagModel model_tag = new CartoonClassTagModel();
            model_tag.tc_id = model_id.tc_id;
            model_tag.tc_tag_id = 0;//不存在
            tc_tag.add(model_tag);
        }

        myAadapter = new MyAadapter(getChildFragmentManager(), tc_tag);
        viewPager.setAdapter(myAadapter);
        tabLayout.setupWithViewPager(viewPager);

        ToolUtils.setIndicator(tabLayout, 10, 10);
        // Only the first tab's text is checked, so the strip hides when that tag has no name. Tab
        // 0 always exists because the list was made non-empty above.
        if (TextUtils.isEmpty(tabLayout.getTabAt(0).getText())) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        // Computed here because onPageSelected does not fire for the page shown first; with one
        // tag, 0 == 0 makes it true at once.
        isLast = tc_tag.size() - 1 == viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging on the last page with offset 0, the inner pager cannot move. The
                // outer pager (the parent fragment's, or else the activity's) moves one item
                // forward instead.
                if (isLast && isDrag && positionOffset == 0 && goJump) {
                    goJump = false;

                    // The parent is cast to CartoonFragment and the activity to
                    // CartoonListActivity, so this fragment only works inside one of those two
                    // hosts.
                    if (getParentFragment() != null) {
                        int currentItem = ((CartoonFragment) getParentFragment()).binding.viewPager.getCurrentItem();
                        ((CartoonFragment) getParentFragment()).binding.viewPager.setCurrentItem(currentItem + 1);
                    } else {
                        int currentItem = ((CartoonListActivity) getActivity()).binding.viewPager.getCurrentItem();
                        ((CartoonListActivity) getActivity()).binding.viewPager.setCurrentItem(currentItem + 1);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // isLast starts from the page first shown and is updated here on each page
                // selection.
                isLast = tc_tag.size() - 1 == position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isDrag = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
        // Every child of the group is treated as a RadioButton; a child of another type would
        // throw a ClassCastException on click.
        for (int i = 0; i < thirdSelect.getChildCount(); i++) {
            thirdSelect.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton rb = (RadioButton) v;
                    // Each known label toggles its own flag and sets curPaiXu to one of two values
                    // in turn. For this label, the first press sets 3 and the flag becomes false;
                    // the next press sets 7 and the flag becomes true. Unknown label text changes
                    // neither curPaiXu nor shen.
                    if (rb.getText().toString().equals("点赞")) {
                        if (zan) {
                            zan = false;
                            CartoonsThirdFragmentNew.curPaiXu = 3;
                        } else {
                            zan = true;
                            CartoonsThirdFragmentNew.curPaiXu = 7;
                        }
                        shen = zan;
                    } else if (rb.getText().toString().equals("评论")) {
                        if (re) {
                            re = false;
                            CartoonsThirdFragmentNew.curPaiXu = 2;
                        } else {
                            re = true;
                            CartoonsThirdFragmentNew.curPaiXu = 6;
                        }
                        shen = re;
                    } else if (rb.getText().toString().equals("按时间顺序")) {
                        if (xin) {
                            xin = false;
                            CartoonsThirdFragmentNew.curPaiXu = 1;
                        } else {
                            xin = true;
                            CartoonsThirdFragmentNew.curPaiXu = 5;
                        }
                        shen = xin;
                    } else if (rb.getText().toString().equals("按字母顺序")) {
                        if (zimu) {
                            zimu = false;
                            CartoonsThirdFragmentNew.curPaiXu = 4;
                        } else {
                            zimu = true;
                            CartoonsThirdFragmentNew.curPaiXu = 8;
                        }
                        shen = zimu;
                    }
                    // RadioButton is checked before its click listener runs, so the pressed button
                    // gets the arrow and all others lose theirs. For example, the first press on
                    // any label leaves shen false and shows down_red.
                    for (int i = 0; i < thirdSelect.getChildCount(); i++) {
                        RadioButton bb = (RadioButton) thirdSelect.getChildAt(i);
                        if (bb.isChecked()) {
                            if (shen) {
                                // setCompoundDrawables draws using the drawable's own bounds;
                                // without setBounds the arrow would have zero size.
                                Drawable top = getResources().getDrawable(R.drawable.up_red);
                                /// 设置边界
                                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                                bb.setCompoundDrawables(null, null, top, null);
                            } else {
                                Drawable top = getResources().getDrawable(R.drawable.down_red);
                                /// 设置边界
                                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                                bb.setCompoundDrawables(null, null, top, null);
                            }
                        } else {
                            bb.setCompoundDrawables(null, null, null, null);
                        }
                    }

                    // Only the page the adapter last saw as primary reloads; other pages keep
                    // their old order until they next refresh.
                    if (myAadapter != null && myAadapter.getCurrentFragment() != null) {
                        myAadapter.getCurrentFragment().goRefreshing();
                    }
                }
            });
        }

    }

    /**
     * Creates a CartoonsThirdFragmentNew per tag and remembers the page the pager reports as
     * primary, so sort clicks can reload it.
     */
    public class MyAadapter extends FragmentPagerAdapter {

        CartoonsThirdFragmentNew mCurrentFragment;//标记当前显示的fragment

        private List<CartoonClassTagModel> list;

        public MyAadapter(FragmentManager fm, List<CartoonClassTagModel> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only when no fragment already exists for the
            // position.
            return CartoonsThirdFragmentNew.newInstance(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab text that the TabLayout takes from the pager.
            return list.get(position).tc_tag_name;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this on each update with the page being shown. The cast holds
            // because getItem creates only CartoonsThirdFragmentNew pages.
            mCurrentFragment = (CartoonsThirdFragmentNew) object;
            super.setPrimaryItem(container, position, object);
        }

        // 返回当前显示的Fragment
        public CartoonsThirdFragmentNew getCurrentFragment() {
            return mCurrentFragment;
        }

    }

}
