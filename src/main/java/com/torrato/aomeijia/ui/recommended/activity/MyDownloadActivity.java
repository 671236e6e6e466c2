/*
 * Hosts the download screen: a two-page ViewPager of fragments kept in step with a
 * SegmentTabLayout, plus an edit mode with select-all and delete controls. The activity does not
 * change the pages' data itself. Each toolbar action and each page change posts a MessageEvent
 * carrying an action code, the current page index and a flag. The pages answer over the same
 * EventBus with MessageEvent or IsRefreshModel to drive the select-all image and the edit
 * controls. The current mode is read back from view visibility rather than a separate field, so
 * visibility changes and posted events must stay paired.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.fragment.DownloadNumFragment;
import com.torrato.aomeijia.ui.recommended.fragment.MyDownloadFragment;
import com.torrato.aomeijia.ui.recommended.model.IsRefreshModel;
import com.torrato.aomeijia.ui.recommended.model.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownloadActivity extends BaseActivity {
    @BindView(R.id.segmenttablayout)
    SegmentTabLayout segmenttablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_selected_all_img)
    ImageView iv_selected_all_img;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    /**
     * Static, so it is shared by every instance and readable without one; it is set false only
     * when onEdit turns edit mode on, and back to true when onEdit leaves it, on a tab tap and on
     * a page change.
     */
    public static boolean isgo = true;
    /**
     * Titles are indexed by page position, so their order must match mFragments.
     */
    private String[] mTitles = {"离线观看", "下载记录"};
    /**
     * Built once in initSegmentTabLayout; the adapter hands out these same instances.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the page on screen, starting at 0; it is sent with every posted event so
     * subscribers know which page the action targets.
     */
    int position;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_download);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a repeat register call from throwing, since EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        position = 0;
        // This uses the bound views, so it must come after super.onCreate.
        initSegmentTabLayout();

        // The notice appears only on the first visit, because the flag is cleared right after
        // show() whether or not the button is tapped.
        if (DatasStore.isFirstInDown()) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您下载的壁纸和漫画会保存到手机")
                    .setCancelable(true)
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            DatasStore.setIsFirstInDown(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的下载页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的下载页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Wires pager and tabs both ways: a tab tap moves the pager, and any change to a new page, by
     * tap or swipe, updates the tab, so both paths end in onPageSelected.
     */
    private void initSegmentTabLayout() {
        mFragments.add(new MyDownloadFragment());
        mFragments.add(new DownloadNumFragment());
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        segmenttablayout.setTabData(mTitles);
        segmenttablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MyDownloadActivity.this.viewpager.setCurrentItem(position);
                isgo = true;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change drops edit mode: the views return to the non-edit state and a
                // type -1 event with false is posted for the new page, so a page never inherits
                // the other page's edit state.
                MyDownloadActivity.this.position = position;
                isgo = true;
                // Needed for swipes, so the highlighted tab follows the pager.
                segmenttablayout.setCurrentTab(MyDownloadActivity.this.position);
                EventBus.getDefault().post(new MessageEvent(-1, MyDownloadActivity.this.position, false));
                iv_edit.setVisibility(View.VISIBLE);
                tv_cancle.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewpager.setCurrentItem(0);
    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }

    /**
     * Toggles edit mode, using tv_cancle's visibility as the current state, where visible means
     * edit mode is on. Example: a tap while tv_cancle is gone sets isgo false, shows the cancel
     * text and bottom bar, and posts type -1 with true for the current position.
     */
    @OnClick(R.id.layout_edit)
    void onEdit() {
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
            EventBus.getDefault().post(new MessageEvent(-1, position, true));
        }
    }

    /**
     * Toggles the select-all image, again using its visibility as the state, and posts type 1 with
     * the new checked value; a page can also set this image directly through a type 4 event.
     */
    @OnClick(R.id.layout_selected_all)
    void onSelectedAll() {
        if (iv_selected_all_img.getVisibility() == View.VISIBLE) {
            iv_selected_all_img.setVisibility(View.GONE);
            EventBus.getDefault().post(new MessageEvent(1, position, false));
        } else {
            iv_selected_all_img.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent(1, position, true));
        }
    }

    /**
     * 重置
     */
    public void reset() {
        layout_bottom.setVisibility(View.GONE);
    }

    /**
     * Posts type 2 for the current page; the activity does no removal itself.
     */
    @OnClick(R.id.layout_delete)
    void onDelete() {
        EventBus.getDefault().post(new MessageEvent(2, position, false));
    }

    /**
     * Unregistering stops EventBus from holding the finished activity, and any playing video is
     * released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GSYVideoPlayer.releaseAllVideos();
    }

    /**
     * getItem returns the prebuilt fragments from mFragments rather than new ones, so the page
     * count of 2 and the titles come from the two parallel arrays.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Only type 4 is handled here, letting a page set the select-all image; every other type is
     * ignored, including the -1, 1 and 2 events this activity posts and receives itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(MessageEvent message) {
        if (message == null) {
            return;
        }
        if (message.getType() == 4) {
            if (message.getRevealView()) {
                iv_selected_all_img.setVisibility(View.VISIBLE);
            } else {
                iv_selected_all_img.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A page reports the mode through IsRefreshModel: true restores the non-edit views and false
     * shows the edit views, and each branch echoes a type -1 event for the current page. Unlike
     * onEdit, this leaves isgo unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(IsRefreshModel message) {
        if (message == null) {
            return;
        }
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

    /**
     * When the back key closes a full-screen video, playback resumes and the key is consumed so
     * the activity stays open; otherwise the default back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GSYVideoPlayer.backFromWindowFull(this)) {
                GSYVideoManager.instance().onResume();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
