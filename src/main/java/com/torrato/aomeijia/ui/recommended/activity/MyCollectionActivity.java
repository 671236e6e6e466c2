/*
 * Shows the user's collection across seven category tabs and drives a shared edit mode over them.
 * The activity owns the toolbar and bottom-bar views, tracks the current page in position, and
 * tells the page fragments what to do by posting MessageEvent(type, position, flag) on EventBus.
 * Type -1 is edit on or off, 1 is select all, 2 is delete and 3 is share. It listens for
 * MessageEvent types 4 and 10 and for IsRefreshModel to update its own views. Switching pages or
 * tabs always ends edit mode first.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.recommended.fragment.BaseExpressionFragment;
import com.torrato.aomeijia.ui.recommended.fragment.BooksFragment;
import com.torrato.aomeijia.ui.recommended.fragment.CartoonFragment;
import com.torrato.aomeijia.ui.recommended.fragment.ExpressionFragment;
import com.torrato.aomeijia.ui.recommended.fragment.ExpressionPackageFragment;
import com.torrato.aomeijia.ui.recommended.fragment.VideoFragment;
import com.torrato.aomeijia.ui.recommended.fragment.WallpaperFragment;
import com.torrato.aomeijia.ui.recommended.model.IsRefreshModel;
import com.torrato.aomeijia.ui.recommended.model.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.slding_tab)
    SlidingTabLayout slding_tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.iv_selected_all_img)
    ImageView iv_selected_all_img;
    /**
     * Same pairing rule as in the adapter below: index i of stringList titles the fragment at
     * index i of fragmentList, and getCount counts the titles.
     */
    private List<String> stringList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the page that edit-mode events apply to. It is updated only in onPageSelected,
     * after the event for the page being left has been posted.
     */
    private int position;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_collection);
    }
    /**
     * True outside edit mode and false while editing. onEdit clears it, and reset and onResume set
     * it back. It is public and static, so it can be read without a reference to this activity.
     */
    public static boolean isgo = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so this check prevents
        // that error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initSldingTab();
        // Starts outside edit mode. position is set to 0 to match the pager's first page.
        reset();
        position = 0;
    }


    @Override
    protected void onResume() {
        // Returning to this screen always counts as being outside edit mode, even if the edit bar
        // was showing before.
        isgo = true;
        super.onResume();
        MobclickAgent.onPageStart("我的收藏页面"); // 统计页面
        MobclickAgent.onResume(this);  // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的收藏页面");
        MobclickAgent.onPause(this);
    }




    private void initSldingTab() {
        stringList.add("书刊");
        stringList.add("漫画");
        stringList.add("表情包");
        stringList.add("表情");
        stringList.add("自定义表情");
        stringList.add("视频");
        stringList.add("壁纸");
        fragmentList.add(new BooksFragment());
        fragmentList.add(new CartoonFragment());
        fragmentList.add(new ExpressionPackageFragment());
        fragmentList.add(new ExpressionFragment());
        fragmentList.add(new BaseExpressionFragment());
        fragmentList.add(new VideoFragment());
        fragmentList.add(new WallpaperFragment());
        InformationAdapter shoppingCartOrderAdapter = new InformationAdapter(getSupportFragmentManager());
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(shoppingCartOrderAdapter);
        slding_tab.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The parameter is named p so that position still holds the old page here. Leaving
            // page 2 for page 3, for example, posts (-1, 2, false) and only then sets position to
            // 3.
            @Override
            public void onPageSelected(int p) {
                // leave edit mode on the page being left
                EventBus.getDefault().post(new MessageEvent(-1, position, false));
                reset();
                position = p;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        slding_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Here position is the tapped tab's index, because the parameter shadows the
                // field. The field itself is left for onPageSelected to update.
                EventBus.getDefault().post(new MessageEvent(-1, position, false));
                reset();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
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
     * Restores the toolbar to its non-edit look. It posts no event, so callers that need the
     * fragments to leave edit mode must post one themselves.
     */
    private void reset() {
        isgo = true;
        iv_edit.setVisibility(View.VISIBLE);
        tv_cancle.setVisibility(View.GONE);
        layout_bottom.setVisibility(View.GONE);
        iv_selected_all_img.setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_edit)
    void onEdit() {
        // The cancel label's visibility is the record of whether edit mode is on. Its visible
        // state means the user is leaving edit mode.
        if (tv_cancle.getVisibility() == View.VISIBLE) {
            isgo = true;
            iv_edit.setVisibility(View.VISIBLE);
            tv_cancle.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
            EventBus.getDefault().post(new MessageEvent(-1, position, false));
        } else {
            isgo = false;
            iv_edit.setVisibility(View.GONE);
            tv_cancle.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.VISIBLE);
            // Entering edit mode tells the current page to show its selection controls.
            EventBus.getDefault().post(new MessageEvent(-1, position, true));
        }
    }

    @OnClick(R.id.layout_selected_all)
    void onSelectedAll() {
        // The check image's visibility records whether select-all is on. Each tap flips it and
        // posts type 1 with the new state.
        if (iv_selected_all_img.getVisibility() == View.VISIBLE) {
            iv_selected_all_img.setVisibility(View.GONE);
            EventBus.getDefault().post(new MessageEvent(1, position, false));
        } else {
            iv_selected_all_img.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent(1, position, true));
        }
    }

    @OnClick(R.id.layout_delete)
    void onDelete() {
        // Delete and share, types 2 and 3, carry no flag. The page at position acts on its own
        // selection.
        EventBus.getDefault().post(new MessageEvent(2, position, false));
    }

    @OnClick(R.id.layout_share)
    void onShare() {
        Log.d(TAG, "onShare: -------->"+position);
        EventBus.getDefault().post(new MessageEvent(3, position, false));
    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the subscriber methods stop receiving events
        // once the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(MessageEvent message) {
        if (message != null) {
            // Type 4 lets a page set the select-all check directly, for example to match its own
            // selection state.
            if (message.getType() == 4) {
                if (message.getRevealView()) {
                    iv_selected_all_img.setVisibility(View.VISIBLE);
                } else {
                    iv_selected_all_img.setVisibility(View.GONE);
                }
            }
            // Type 10 restores the toolbar through reset without posting another event.
            if (message.getType() == 10) {
                reset();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(IsRefreshModel message) {
        if (message != null) {
            // true leaves edit mode and false enters it, mirroring onEdit's two branches and
            // sending the same -1 events. Unlike onEdit, this handler does not change isgo.
            if (message.isrefresh()) {
                iv_edit.setVisibility(View.VISIBLE);
                tv_cancle.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.GONE);
                EventBus.getDefault().post(new MessageEvent(-1, position, false));
            } else {
                iv_edit.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new MessageEvent(-1, position, true));
            }


        }
    }
}
