/*
 * Works like the tab-and-pager screen for books (page 0) and cartoons (page 1), but has no static
 * jump flags and no refresh listener. currentItem records the selected page. A touch listener on
 * the pager uses it to spot a long leftward swipe while the cartoon page is showing. Visits to the
 * screen are reported to Umeng analytics as a page, starting in onResume and ending in onPause.
 */
package com.torrato.aomeijia.ui.aoman;

import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentAoManBinding;
import com.torrato.aomeijia.ui.aoman.fragment.BooksFragmentNew;
import com.torrato.aomeijia.ui.aoman.fragment.CartoonsFragmentNew;
import com.umeng.analytics.MobclickAgent;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AoManFragmentNew extends BaseFragment {
    public FragmentAoManBinding binding;
    private ViewPager mPager;//页卡内容
    private List<Fragment> mFragments; // Fragment数组界面
    private AoManPagerAdapter pagerAdapter;
    /**
     * Updated only in onPageSelected; it starts at 0 to match the pager's first page.
     */
    int currentItem = 0;


    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_ao_man, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragment();
        binding.aomanRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Matched by label text, as in the older screen; the search icon is shown only on
                // the cartoon tab.
                RadioButton rb = (RadioButton) getView().findViewById(radioGroup.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("书刊")) { // 书刊
                    mPager.setCurrentItem(0);
                    binding.ivSearch.setVisibility(View.GONE);
                } else if (rb.getText().toString().equals("漫画")) {
                    mPager.setCurrentItem(1);
                    binding.ivSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                ((RadioButton) binding.aomanRg.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        // Returns false so the ViewPager still handles the gesture itself; this listener only
        // watches the down and up points.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            float startX, endX;


            float startY, endY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = motionEvent.getX();
                        endY = motionEvent.getY();
                        // Screen width is read from the default display on each finger lift.
                        WindowManager windowManager = (WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);
                        Point point = new Point();
                        windowManager.getDefaultDisplay().getSize(point);
                        int width = point.x;
                        // Integer division sets the limit: on a 1080 px wide screen it is 270, so
                        // the finger must move left at least 270 px. Page 1 is the last page, so
                        // this catches a swipe that cannot turn the page.
                        if (currentItem == 1 && startX - endX >= width / 4) {
                            goNextTag();
                        }
                        break;
                }
                return false;
            }
        });


    }

    private void goNextTag() {
        showToast("hahah");
    }

    BooksFragmentNew booksFragmentNew;
    CartoonsFragmentNew cartoonsFragmentNew;

    private void initFragment() {
        booksFragmentNew = new BooksFragmentNew();
        cartoonsFragmentNew = new CartoonsFragmentNew();
        mPager = binding.aomanPager;
        mFragments = new ArrayList<>();
        mFragments.add(booksFragmentNew);
        mFragments.add(cartoonsFragmentNew);
        pagerAdapter = new AoManPagerAdapter(getChildFragmentManager(), mFragments, 0);
        mPager.setAdapter(pagerAdapter);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, so each visible span counts as one
        // page visit.
        MobclickAgent.onPageEnd("微漫页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("微漫页面");
    }
}
