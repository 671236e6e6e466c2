/*
 * Shows a comic screen: on setup it requests comic category labels, and once they arrive it fills
 * a ViewPager with one CartoonsSecondFragmentNew per category and links the tab strip to it. A
 * page listener tracks whether the user is dragging and whether page 0 is current. From that it
 * clears the static canJump flag and sets CartoonsSecondFragmentNew.goJump when scrolling stops.
 * The toolbar's next action opens search in comic mode.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentCartoonBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonClassModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.ui.aoman.fragment.CartoonsSecondFragmentNew;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//漫画页面
public class CartoonListActivity extends BaseActivity {

    ArrayList<CartoonClassModel> cartoonClassList;//标签
    public FragmentCartoonBinding binding;
    /**
     * Static, so one value is shared by every instance and readable from other classes; the
     * listener here only ever sets it to false.
     */
    public static boolean canJump = true;
    /**
     * True only while the pager reports the dragging state.
     */
    boolean isDrag;
    /**
     * Starts true because the pager opens on page 0 and onPageSelected does not fire for the
     * initial page.
     */
    boolean isFirst = true;

    public static void into(Activity activity) {
        Intent intent = new Intent(activity, CartoonListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("漫画");
        showBack();
        getCartoonKinds();
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On page 0, a zero offset during a drag means the page has not moved, as when
                // pulling toward the left edge where no earlier page exists.
                if (isFirst && isDrag && positionOffset == 0 && canJump) {
                    canJump = false;
                }
            }
            @Override
            public void onPageSelected(int position) {
                isFirst = position == 0;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                isDrag = state == ViewPager.SCROLL_STATE_DRAGGING;
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so this runs each time a scroll or drag
                // settles.
                if (state == 0) {
                    CartoonsSecondFragmentNew.goJump = true;
                }
            }
        });
    }

    @Override
    protected void goNext() {
        super.goNext();
        SearchActivity.into(this, "", SearchActivity.FROM_CARTOON);
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_cartoon, null, false);
        // Keeps two pages on each side of the current one alive instead of the default one.
        binding.viewPager.setOffscreenPageLimit(2);
        return binding.getRoot();
    }

    /*
       获取漫画标签数据
    */
    private void getCartoonKinds() {
        new CartoonModel().cartoon_class_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                // Unchecked cast: the success callback is expected to deliver the label list.
                cartoonClassList = (ArrayList<CartoonClassModel>) o;
                if (null != cartoonClassList) {
                    // The adapter is attached only after data arrives, so a null result leaves the
                    // pager empty.
                    binding.viewPager.setAdapter(new MyAadapter(getSupportFragmentManager(), cartoonClassList));
                    binding.firstSelect.setupWithViewPager(binding.viewPager);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

    public class MyAadapter extends FragmentPagerAdapter {
        private List<CartoonClassModel> list;

        public MyAadapter(FragmentManager fm, List<CartoonClassModel> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is held yet.
            return CartoonsSecondFragmentNew.newInstance(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager uses these titles as the tab labels.
            return list.get(position).tc_name;
        }
    }

}
